/*
 * Overrides the density fields of display metrics so that layouts scale to a design size from
 * ConfigHolder's fit config. init must run first: it copies the application metrics, clears both
 * metric caches on a configuration change with positive font scale, and registers a callback that
 * reapplies density on each activity resume. getMetricsFor builds one cached DisplayMetrics per
 * Mode, and the apply functions copy only density, densityDpi and scaledDensity from it, leaving
 * pixel sizes unchanged.
 */
package com.evmevik.frame.base.fitter

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.ArrayMap
import android.util.DisplayMetrics
import app.layout.ConfigHolder
import kotlin.math.min

object DensityManager {

    lateinit var appResources: Resources
    /**
     * A copy of the application's real metrics, which DEFAULT mode and the font ratio in
     * getMetricsFor read.
     */
    private val appMetrics = DisplayMetrics()
    private val metricsCache = ArrayMap<Mode, DisplayMetrics>()
    /**
     * Non-null after the first init, so later calls do not register a second resume callback.
     */
    private var activityCallbacks: ResumeFitCallbacks? = null

    fun applyToContext(
        context: Context,
        mode: Mode = ConfigHolder.getFitConfig().mode
    ) {
        applyToResources(context.resources, mode)
    }

    fun applyToResources(
        res: Resources,
        mode: Mode
    ) {
        applyToMetrics(res.displayMetrics, mode)
    }

    fun applyToMetrics(
        displayMetrics: DisplayMetrics,
        mode: Mode
    ) {
        val metrics = getMetricsFor(mode)
        displayMetrics.density = metrics.density
        displayMetrics.densityDpi = metrics.densityDpi
        displayMetrics.scaledDensity = metrics.scaledDensity
    }

    /**
     * Example: widthPx 1080 over widthDp 360 gives density 3.0 and densityDpi 160 × 3 = 480; toInt
     * truncates, so 2.7 gives 432.
     */
    fun getMetricsFor(mode: Mode): DisplayMetrics {
        val cache = metricsCache[mode]
        if (cache != null) {
            return cache
        }
        val config = ConfigHolder.getFitConfig()
        val density = when (mode) {
            Mode.DEFAULT -> appMetrics.density
            Mode.FULL_SCREEN ->
                min(
                        config.widthPx / config.widthDp,
                        config.heightPx / config.heightDp
                )
            Mode.WIDTH -> config.widthPx / config.widthDp
            Mode.HEIGHT -> config.heightPx / config.heightDp
        }
        val densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
        // Keeps the user's font scale: app scaledDensity 3.3 over density 3.0 is 1.1, so a new
        // density of 2.5 gives 2.75.
        val scaledDensity = appMetrics.scaledDensity / appMetrics.density * density
        return DisplayMetrics()
            .apply {
                this.density = density
                this.densityDpi = densityDpi
                this.scaledDensity = scaledDensity
            }
            .also { metricsCache[mode] = it }
    }

    fun init(application: Application) {
        appResources = application.resources
        appMetrics.setTo(appResources.displayMetrics)
        application.registerComponentCallbacks(
            object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // 系统字体改变后会通知
                    if (newConfig.fontScale > 0) {
                        appResources = application.resources
                        appMetrics.setTo(appResources.displayMetrics)
                        // Both caches hold values derived from the old metrics, so they are
                        // rebuilt on the next lookup.
                        metricsCache.clear()
                        FitResources.clear()
                    }
                }

                override fun onLowMemory() {}
            }
        )
        if (activityCallbacks == null) {
            application.registerActivityLifecycleCallbacks(
                ResumeFitCallbacks().also { activityCallbacks = it }
            )
        }
    }
}
