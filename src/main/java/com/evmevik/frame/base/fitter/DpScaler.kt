/*
 * Rounds a float pixel size half up: 2.5f becomes 3, 2.4f becomes 2.
 */
package com.evmevik.frame.base.fitter

/**
 * Turns a scaled size into whole pixels, rounding half up.
 */
internal object DpScaler {
    fun scale(computer: DpComputer, px: Float): Int = (px + 0.5f).toInt()
}
