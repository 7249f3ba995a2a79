/*
 * Applies a status bar setup to a Window; WindowCompat picks an implementation by API level.
 */
package com.evmevik.frame.base.os.window.status

import android.view.Window

interface StatusBarOpt {

    fun applyTo(window: Window)

}
