/*
 * Calls onSuccess with a non-null receiver and sends any Throwable it throws to onFailed.
 */
@file:JvmName("SafeKt")

package com.evmevik.goldeneye.utils

fun <T> T?.safeLet(onSuccess: (T) -> Unit = {}, onFailed: (Throwable) -> Unit = {}) {
    // A null receiver calls neither callback.
    if (this == null) return
    try {
        onSuccess(this)
    } catch (error: Throwable) {
        onFailed(error)
    }
}
