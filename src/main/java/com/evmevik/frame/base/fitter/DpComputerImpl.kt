/*
 * Density equals config.ratio, whatever the screen size.
 */
package com.evmevik.frame.base.fitter

/**
 * 直接获取缩放比例，不关注大小
 */
internal class DpComputerImpl : ScaleDpComputer() {
    private val scale = config.ratio

    override val density: Float
        get() = scale
}
