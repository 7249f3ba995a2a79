/*
 * API 30+ status bar setup: it enables system bar background drawing and sets a transparent color,
 * without the layout-fullscreen visibility flag used below API 30.
 */
package com.evmevik.frame.base.os.window.status

import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
internal class StatusBarOptImpl30 : StatusBarOpt {

    override fun applyTo(window: Window) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }

}
