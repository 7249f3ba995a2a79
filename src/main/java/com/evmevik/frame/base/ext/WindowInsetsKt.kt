/*
 * Reads the bottom and top system-bar insets, using the typed insets API on Android R and newer
 * and the older system-window fields below it.
 */
package com.evmevik.frame.base.ext

import android.os.Build
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.evmevik.frame.base.util.sdkAtLeast

inline val WindowInsetsCompat.systemBottom: Int
    get() = if (sdkAtLeast(Build.VERSION_CODES.R)) {
        getInsets(WindowInsets.Type.systemBars()).bottom
    } else {
        systemWindowInsetBottom
    }

inline val WindowInsetsCompat.systemTop: Int
    get() = if (sdkAtLeast(Build.VERSION_CODES.R)) {
        getInsets(WindowInsets.Type.systemBars()).top
    } else {
        systemWindowInsetTop
    }
