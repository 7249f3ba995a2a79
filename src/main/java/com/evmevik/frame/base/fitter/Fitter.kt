/*
 * Scales a Resources object's display metrics so that dp values follow a design size taken from
 * Config.fitConfig. It does this by overwriting density, densityDpi and scaledDensity. register
 * has to run first: it copies the application's metrics into baseMetrics, which DEFAULT mode and
 * the font ratio depend on. getMetrics builds one DisplayMetrics per Mode and caches it. fit and
 * fitResources both end in fitMetrics, which copies the cached values onto the target. A
 * configuration change empties this cache and FitResources.
 */
package com.evmevik.frame.base.fitter

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.ArrayMap
import android.util.DisplayMetrics
import com.evmevik.frame.base.config.Config

object Fitter {

    lateinit var appResources: Resources

    private var lifecycleCallbacks: ActivityLifecycleCallbackImpl? = null
    private val baseMetrics = DisplayMetrics()
    /**
     * Holds one computed DisplayMetrics per Mode; only density, densityDpi and scaledDensity are
     * set in each.
     */
    private val metricsCache = ArrayMap<Mode, DisplayMetrics>()

    fun fit(context: Context, mode: Mode = Config.fitConfig.mode) {
        fitResources(context.resources, mode)
    }

    fun fitResources(res: Resources, mode: Mode) {
        fitMetrics(res.displayMetrics, mode)
    }

    fun fitMetrics(displayMetrics: DisplayMetrics, mode: Mode) {
        val metrics = getMetrics(mode)
        displayMetrics.apply {
            density = metrics.density
            densityDpi = metrics.densityDpi
            scaledDensity = metrics.scaledDensity
        }
    }

    fun getMetrics(mode: Mode): DisplayMetrics {
        val cached = metricsCache[mode]
        if (cached != null) return cached
        val config = Config.fitConfig
        // For example, screenWidth 1080 and designWidthDp 360 give density 3.0 in WIDTH mode.
        // FULL_SCREEN takes the smaller ratio so the whole design fits on both axes.
        val density = when (mode) {
            Mode.WIDTH -> config.screenWidth.toFloat() / config.designWidthDp
            Mode.HEIGHT -> config.screenHeight.toFloat() / config.designHeightDp
            Mode.FULL_SCREEN -> {
                val wScale = config.screenWidth.toFloat() / config.designWidthDp
                val hScale = config.screenHeight.toFloat() / config.designHeightDp
                if (wScale < hScale) wScale else hScale
            }
            Mode.DEFAULT -> baseMetrics.density
        }
        // DENSITY_DEFAULT is 160, so a density of 3.0 gives 480; any fraction is cut off by toInt.
        val densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
        // Keeps the font scale: a base of 3.3/3.0 is a ratio of 1.1, so a new density of 2.0 gives
        // a scaledDensity of 2.2.
        val scaledDensity = baseMetrics.scaledDensity / baseMetrics.density * density
        val metrics = DisplayMetrics()
        metrics.density = density
        metrics.densityDpi = densityDpi
        metrics.scaledDensity = scaledDensity
        metricsCache[mode] = metrics
        return metrics
    }

    fun register(application: Application) {
        appResources = application.resources
        // setTo copies the field values rather than keeping a reference, so later fitting of the
        // application's metrics object does not write into baseMetrics.
        baseMetrics.setTo(appResources.displayMetrics)
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (newConfig.fontScale > 0) {
                    appResources = application.resources
                    baseMetrics.setTo(appResources.displayMetrics)
                    // Cached metrics were computed from the old base values, so they are dropped
                    // here and rebuilt on the next getMetrics call.
                    metricsCache.clear()
                    FitResources.clear()
                }
            }

            override fun onLowMemory() {

            }
        })
        val globalCallback = lifecycleCallbacks
        // The activity lifecycle callback is only added on the first register call.
        if (globalCallback == null) {
            lifecycleCallbacks = ActivityLifecycleCallbackImpl().also {
                application.registerActivityLifecycleCallbacks(it)
            }
        }
    }
}
