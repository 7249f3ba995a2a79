/*
 * Base class for DpComputer types that multiply dp by a density the subclass provides and pass the
 * result to DpScaler. width and height are read once, when the instance is built.
 */
package com.evmevik.frame.base.fitter

import com.evmevik.frame.base.config.Config
import com.evmevik.frame.base.config.FitConfig

abstract class ScaleDpComputer : DpComputer {

    val config: FitConfig
        get() = Config.fitConfig
    val width = config.screenWidth
    val height = config.screenHeight

    override fun intDpToPixels(dp: Int): Int {
        return dpToPixels(density * dp)
    }

    override fun dpToPixels(dp: Float): Int {
        return DpScaler.scale(this, dp)
    }

    abstract val density: Float

}
