/*
 * Makes the status bar transparent below API 30. The layout-fullscreen flag lets content extend
 * behind the bar, and enabling system bar background drawing lets the color take effect.
 */
package com.evmevik.frame.base.os.window.status

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

internal class StatusBarOptImpl : StatusBarOpt {

    override fun applyTo(window: Window) {
        window.apply {
            decorView.addSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }

    // Adds the given flags to the view's current system UI visibility
    private fun View.addSystemUiVisibility(flags: Int) {
        // OR-ing with the current value keeps any visibility flags already set on the view.
        systemUiVisibility = flags or systemUiVisibility
    }

}
