/*
 * Wraps a Resources so that getDisplayMetrics returns a copy whose density fields DensityManager
 * sets for one Mode, leaving the base untouched. The companion keeps one wrapper per Mode and
 * ignores the base passed for a Mode that is already cached.
 */
package com.evmevik.frame.base.fitter

import android.content.res.Resources
import android.util.DisplayMetrics
import java.util.WeakHashMap

class FitResources(
    val mode: Mode,
    resources: Resources
) : Resources(
    resources.assets,
    resources.displayMetrics,
    resources.configuration
) {

    /**
     * Computed once on first read, so a later cache clear in DensityManager does not refresh it.
     */
    private val metrics by lazy {
        val metrics = DisplayMetrics()
        metrics.setTo(super.getDisplayMetrics())
        DensityManager.applyToMetrics(metrics, mode)
        metrics
    }

    @Suppress("unused")
    override fun getDisplayMetrics(): DisplayMetrics = metrics

    companion object FitResourcesCache {
        private val cache = WeakHashMap<Mode, Resources>()

        fun getOrCreate(mode: Mode, base: Resources): Resources {
            var resources = cache[mode]
            if (resources == null) {
                resources = FitResources(mode, base)
                cache[mode] = resources
            }
            return resources
        }

        fun clear() {
            cache.clear()
        }
    }
}
