/*
 * Reports the screen width and height in pixels, using display metrics below Android R and the
 * current window's bounds from R on.
 */
package com.evmevik.common.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var width = 0
        val metrics = DisplayMetrics()
        // Before R the size comes from the default display's DisplayMetrics. From R on it is the
        // current window's bounds, so the two paths can report different numbers on the same
        // device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val display = windowManager.defaultDisplay
            display.getMetrics(metrics)
            width = metrics.widthPixels
        } else {
            val windowMetrics = windowManager.currentWindowMetrics
            width = windowMetrics.bounds.width()
        }
        return width
    }

    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var height = 0
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val display = windowManager.defaultDisplay
            display.getMetrics(metrics)
            height = metrics.heightPixels
        } else {
            val windowMetrics = windowManager.currentWindowMetrics
            height = windowMetrics.bounds.height()
        }
        return height
    }
}
