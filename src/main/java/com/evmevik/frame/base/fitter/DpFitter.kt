/*
 * Keeps one DpComputer per Mode: computerFor returns the cached instance, or builds one for that
 * mode, stores it and returns it, so each computer's scale is worked out once and reused by later
 * calls.
 */
package com.evmevik.frame.base.fitter

import android.util.ArrayMap

internal class DpFitter {
    companion object {
        private val computers = ArrayMap<Mode, DpComputer>()

        @JvmStatic
        internal fun computerFor(mode: Mode): DpComputer {
            return computers[mode] ?: when (mode) {
                Mode.DEFAULT -> DpComputerImpl()
                Mode.WIDTH -> DpComputerWidthImpl()
                Mode.HEIGHT -> DpComputerHeightImpl()
                Mode.FULL_SCREEN -> DpComputerFullScreenImpl()
            }.also {
                computers[mode] = it
            }
        }
    }
}
