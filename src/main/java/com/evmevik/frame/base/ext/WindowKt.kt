/*
 * Applies the status bar setting held by WindowCompat.statusBar to this window.
 */
package com.evmevik.frame.base.ext

import android.view.Window
import com.evmevik.frame.base.os.window.WindowCompat

fun Window.flatStatusBar() {
    WindowCompat.statusBar.applyTo(this)
}
