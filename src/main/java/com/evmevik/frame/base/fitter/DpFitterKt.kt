/*
 * Converts a whole-dp value to pixels through the cached computer for mode, which defaults to the
 * configured default mode.
 */
package com.evmevik.frame.base.fitter

import com.evmevik.frame.base.config.Config

/**
 * DP转PX大小
 */
fun Int.convertDp(mode: Mode = Config.instance.fitConfig.defaultMode): Int {
    return DpFitter.computerFor(mode).intDpToPixels(this)
}
