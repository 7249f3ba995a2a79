/*
 * Converts fractional or whole dp values into pixel counts.
 */
package com.evmevik.frame.base.fitter

/**
 * DP计算
 */
internal interface DpComputer {
    fun dpToPixels(dp: Float): Int
    fun intDpToPixels(dp: Int): Int
}
