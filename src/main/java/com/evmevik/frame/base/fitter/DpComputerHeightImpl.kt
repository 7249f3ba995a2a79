/*
 * Density from height alone: height over shortBase in landscape or longBase otherwise, times
 * config.ratio, computed once at construction.
 */
package com.evmevik.frame.base.fitter

/**
 * 宽高比例缩放适配，不关注宽
 */
internal class DpComputerHeightImpl : ScaleDpComputer() {
    private val scale =
        if (width > height) {
            (height / config.shortBase) * config.ratio
        } else {
            (height / config.longBase) * config.ratio
        }

    override val density: Float
        get() = scale
}
