/*
 * Holds screen-fit settings: design size, density, mode and ratio, with the actual screen size
 * read at construction. build runs its init block after the screen fields are set, so the block
 * can override them. Derived values divide design pixels by density: the defaults give 1080/3 =
 * 360 and 1920/3 = 640.
 */
package com.evmevik.frame.base.config

import com.evmevik.frame.base.fitter.Mode
import com.evmevik.frame.base.util.Screen

class FitConfig private constructor() {

    /**
     * 适配的基准：宽或高
     */
    var mode = Mode.WIDTH
    var designWidth = 1080f
    var designHeight = 1920f

    var screenWidth: Int
    var screenHeight: Int

    // 设备的density
    var density = 3f

    /**
     * Runs before any build block, so the screen width and height start as the real values from
     * Screen.
     */
    init {
        Screen.also {
            screenWidth = it.getScreenWidth()
            screenHeight = it.getScreenHeight()
        }
    }

    // 设计尺寸按 density 换算后的值
    val designWidthDp: Float
        get() = designWidth / density

    val designHeightDp: Float
        get() = designHeight / density

    // 默认适配模式，即 mode
    val defaultMode: Mode
        get() = mode

    // 缩放系数，按比例放大或缩小适配结果
    var ratio = 1f

    // 短边、长边的设计尺寸（dp）
    val shortBase: Float
        get() = designWidthDp
    val longBase: Float
        get() = designHeightDp

    companion object {
        fun build(init: FitConfig.() -> Unit): FitConfig = FitConfig().apply(init)
    }
}
