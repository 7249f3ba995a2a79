/*
 * Declares one generic handler for a result of any type.
 */
package com.evmevik.frame.network.binder

interface Process {
    fun <T> handle(result: T)
}
