/*
 * Screen-fit settings for a design draft, where widthDp and heightDp divide the design size by
 * density. With the defaults that gives 1080 / 3 = 360 and 1920 / 3 = 640, while widthPx and
 * heightPx come from ScreenUtils.
 */
package app.layout

import app.util2.ScreenUtils
import com.evmevik.frame.base.fitter.Mode

/**
 * 页面适配配置
 */
class FitConfig private constructor() {
    /** 屏幕密度 */
    var density: Float = 3f
    /** 设计稿宽度  默认 1080 */
    var designWidth: Float = 1080f
    /** 设计稿高度 默认 1920 */
    var designHeight: Float = 1920f
    /** 适配模式 */
    var mode: Mode = Mode.WIDTH
    /** 像素宽 */
    var widthPx: Int = ScreenUtils.getScreenWidth()
    /** 像素高 */
    var heightPx: Int = ScreenUtils.getScreenHeight()
    /** 宽度 dp */
    val widthDp: Float get() = (designWidth / density)
    /** 高度 dp */
    val heightDp: Float get() = (designHeight / density)

    companion object {
        // init runs after the defaults and screen sizes are set, so it can override any of them,
        // and the dp values follow the final fields.
        fun create(init: (FitConfig) -> Unit): FitConfig {
            val config = FitConfig()
            init(config)
            return config
        }
    }
}
