/*
 * Maps a screen's densityDpi to a bucket; resolve gives the same mapping as fromDensityDpi.
 */
package com.evmevik.frame.base.util

import android.util.DisplayMetrics

/**
 * Screen density buckets; UN_KNOW when the dpi is below the lowest bucket.
 */
enum class DensityLevel {
    UN_KNOW, LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI;

    companion object {
        /**
         * Tests from the highest threshold down, so the first match is the largest bucket at or
         * below the dpi: 400 dpi lies between DENSITY_XHIGH (320) and DENSITY_XXHIGH (480) and
         * gives XHDPI, and anything below DENSITY_LOW (120) gives UN_KNOW.
         */
        fun fromDensityDpi(densityDpi: Int): DensityLevel = when {
            densityDpi >= DisplayMetrics.DENSITY_XXXHIGH -> XXXHDPI
            densityDpi >= DisplayMetrics.DENSITY_XXHIGH -> XXHDPI
            densityDpi >= DisplayMetrics.DENSITY_XHIGH -> XHDPI
            densityDpi >= DisplayMetrics.DENSITY_HIGH -> HDPI
            densityDpi >= DisplayMetrics.DENSITY_MEDIUM -> MDPI
            densityDpi >= DisplayMetrics.DENSITY_LOW -> LDPI
            else -> UN_KNOW
        }

        fun resolve(densityDpi: Int): DensityLevel = fromDensityDpi(densityDpi)
    }
}
