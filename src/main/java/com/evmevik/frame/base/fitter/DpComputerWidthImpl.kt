/*
 * Density from width alone: width over longBase in landscape or shortBase otherwise, times
 * config.ratio, computed once at construction.
 */
package com.evmevik.frame.base.fitter

/**
 * 宽度缩放比例适配，不关注高
 */
internal class DpComputerWidthImpl : ScaleDpComputer() {
    private val scale =
        if (width > height) {
            (width / config.longBase) * config.ratio
        } else {
            (width / config.shortBase) * config.ratio
        }

    override val density: Float
        get() = scale
}
