/*
 * Scale that fits both screen sides: the short side is divided by shortBase, the long side by
 * longBase, and the smaller ratio times config.ratio is kept, computed once at construction. With
 * width 2400, height 1080, longBase 640 and shortBase 360, the ratios are 3.75 and 3.0, so density
 * is 3.0 × ratio.
 */
package com.evmevik.frame.base.fitter

/**
 * 全屏适配，取宽、高缩放比例中较小的一个
 */
internal class DpComputerFullScreenImpl : ScaleDpComputer() {
    private val scale =
        if (width > height) {
            var scaleWidth: Float = (width / config.longBase)
            val scaleHeight: Float = (height / config.shortBase)
            if (scaleWidth >= scaleHeight) {
                scaleWidth = scaleHeight
            }
            scaleWidth * config.ratio
        } else {
            // A square screen, where width equals height, takes this portrait branch.
            var scaleWidth: Float = (width / config.shortBase)
            val scaleHeight: Float = (height / config.longBase)
            if (scaleWidth >= scaleHeight) {
                scaleWidth = scaleHeight
            }
            scaleWidth * config.ratio
        }

    override val density: Float
        get() = scale
}
