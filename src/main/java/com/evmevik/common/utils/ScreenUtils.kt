/*
 * Measures the screen width and height in pixels for a context. It reads the current window bounds
 * on Android R and later, and the default display's metrics on earlier versions.
 */
package com.evmevik.common.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {

        fun getScreenWidth(context: Context): Int {
            val screenWidth: Int
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Created on every call but filled only by the pre-R branch.
            val metrics = DisplayMetrics()
            // WindowMetrics bounds cover the whole window, including areas under the system bars,
            // while the older DisplayMetrics size can leave out the navigation bar. The two
            // branches may therefore report different sizes on the same device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                screenWidth = windowMetrics.bounds.width()
            } else {
                windowManager.defaultDisplay.getMetrics(metrics)
                screenWidth = metrics.widthPixels
            }
            return screenWidth
        }

        fun getScreenHeight(context: Context): Int {
            val screenHeight: Int
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            // Height follows the same version split as the width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                screenHeight = windowMetrics.bounds.height()
            } else {
                windowManager.defaultDisplay.getMetrics(metrics)
                screenHeight = metrics.heightPixels
            }
            return screenHeight
        }

}
