/*
 * Holds screen width, height and real height. They are read from the application's display metrics
 * and the real display size, once when the object initializes and again on each refreshMetrics
 * call. Status bar and navigation bar heights come lazily from Android dimension resources on
 * first access and are then cached. The nested Brightness object reads the system brightness
 * setting and rescales it to a 0–255 range using the device's configured maximum.
 */
package com.evmevik.frame.base.util

import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.Display
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.hardware.display.DisplayManagerCompat
import com.evmevik.frame.base.appContext
import com.evmevik.frame.base.ext.Res

/**
 * Screen object information
 */
object Screen {

    private var screenWidth = 0
    private var screenHeight = 0
    private var realScreenHeight = 0
    val densityLevel = DensityLevel.UN_KNOW

    fun getScreenHeight(): Int {
        return screenHeight
    }

    fun getRealScreenHeight(): Int {
        return realScreenHeight
    }

    fun getScreenWidth(): Int {
        return screenWidth
    }

    /**
     * Runs before the lazy properties declared below are set up, so refreshMetrics must not read
     * them.
     */
    init {
        refreshMetrics()
    }

    @Suppress("DEPRECATION")
    fun refreshMetrics() {
        appContext.resources.displayMetrics.also {
            screenWidth = it.widthPixels
            screenHeight = it.heightPixels
            DensityLevel.resolve(it.densityDpi)
        }
        val display: Display?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displayManager = DisplayManagerCompat.getInstance(appContext)
            val displays = displayManager.displays
            // Takes the first display from DisplayManagerCompat and falls back to WindowManager's
            // default display when the list is empty. Either WindowManager lookup throws if the
            // service is unavailable.
            display = if (displays.isNotEmpty()) {
                displays[0]
            } else {
                (ContextCompat.getSystemService(
                    appContext,
                    WindowManager::class.java
                ) ?: throw NullPointerException("not support system service class")).defaultDisplay
            }
        } else {
            display = (ContextCompat.getSystemService(
                appContext,
                WindowManager::class.java
            ) ?: throw NullPointerException("not support system service class")).defaultDisplay
        }
        val point = Point()
        // With a null display the point stays at 0,0, so realScreenHeight becomes 0.
        display?.getRealSize(point)
        realScreenHeight = point.y
    }

    /**
     * Computed once from the values at first access, and later refreshMetrics calls do not change
     * it. Example: screen height 2200, status bar 80 and real height 2400 give 2120, which differs
     * from 2400, so the result is true.
     */
    private val hasVirtualBar: Boolean by lazy {
        screenHeight - statusBarHeight != realScreenHeight
    }
    val statusBarHeight: Int by lazy {
        Res.Android.dimensionPixelSize(
            Res.Android.identifier("status_bar_height", Res.Type.DIMEN)
        )
    }

    private val navigationBarHeight: Int by lazy {
        Res.Android.dimensionPixelSize(
            Res.Android.identifier("navigation_bar_height", Res.Type.DIMEN)
        )
    }

    object Brightness {

        /**
         * Read once, when Brightness is first used.
         */
        private val maxBrightness = readMaxBrightness()

        /**
         * Scales raw values so the device maximum becomes 255. Example: with a maximum of 1023, a
         * raw 512 times 255/1023 (about 0.249) gives 127.6, which truncates to 127.
         */
        private fun normalize(i: Int): Int {
            return if (maxBrightness != 255) {
                (i * (255f / maxBrightness)).toInt()
            } else {
                i
            }
        }

        fun readMaxBrightness(): Int {
            try {
                val systemResources = Resources.getSystem()
                val resId: Int = systemResources.getIdentifier(
                    "config_screenBrightnessSettingMaximum"
                    , "integer"
                    , "android"
                )
                // getIdentifier returns 0 for a missing resource. That case and any exception fall
                // back to 255, which makes normalize return values unchanged.
                if (resId != 0) {
                    return systemResources.getInteger(resId)
                }
            } catch (_: Exception) {
            }
            return 255
        }

        object System {
            /**
             * to read the current brightness of system
             * @return read from System settings
             */
            fun readSystemBrightness(): Int {
                // Stays 0 when the brightness setting cannot be found.
                var currentBrightness = 0
                try {
                    currentBrightness = Settings.System.getInt(
                        appContext.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS
                    )
                    currentBrightness = normalize(currentBrightness)
                } catch (_: Settings.SettingNotFoundException) {
                }
                return currentBrightness
            }
        }

        object Window {

        }

    }
}
