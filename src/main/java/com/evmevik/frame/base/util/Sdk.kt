/*
 * Two spellings of one API-level check: a plain function and an Int extension.
 */
package com.evmevik.frame.base.util

import android.os.Build

/**
 * True when the device runs the given API level or newer.
 */
fun sdkAtLeast(version: Int): Boolean = Build.VERSION.SDK_INT >= version

/**
 * Java sees the extension as isSdkAtLeast; 29.sdkAtLeast() is true on API 29 and later.
 */
@JvmName("isSdkAtLeast")
fun Int.sdkAtLeast(): Boolean = Build.VERSION.SDK_INT >= this
