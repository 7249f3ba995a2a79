/*
 * Horizontal, centered container for one app-bar section that builds layout params from the shared
 * app-bar config. The params it builds for children all use the configured bar height, zero weight
 * and centered gravity. createCenteredParams builds the RelativeLayout params for the section
 * itself instead. Subclasses override it to add horizontal anchoring and margins on top of the
 * vertical centering and status-bar offset set here.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evmevik.frame.base.config.Config
import com.evmevik.frame.base.util.LayoutParamsFactory
import com.evmevik.frame_base.R

/**
 * 基础水平容器，子类只需要重写 createCenteredParams 以调整位置/外边距
 */
abstract class BaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * 公共部分：统一 isSquare 处理、weight、gravity 等
     */
    private fun getCommonLayoutParams(): LayoutParams {
        val config = Config.appBar()
        val height = config.layout.height
        // Square icons get a width equal to the bar height, so a height of 48 gives a 48x48 slot;
        // otherwise the width wraps content.
        val width = if (config.icon.isSquare) height else LayoutParams.WRAP_CONTENT
        val params = LayoutParamsFactory.newLinearLayoutParams(width, height)
        params.weight = 0f
        params.gravity = Gravity.CENTER
        return params
    }

    private fun getTextParams(): LayoutParams {
        val config = Config.appBar()
        val height = config.layout.height

        return LayoutParamsFactory.newLinearLayoutParams(
            width = LayoutParams.WRAP_CONTENT,
            height = height
        ).apply {
            gravity = Gravity.CENTER
            weight = 0f
            // Text params take their margins from the text config, while the icon and sized params
            // carry no margins.
            marginStart = config.text.padStartDp
            marginEnd = config.text.padEndDp
        }
    }

    /**
     * 宽度固定、高度取标题栏高度的参数
     */
    fun createSizedParams(sizeDp: Int): LayoutParams {
        val config = Config.appBar()
        val height = config.layout.height
        return LayoutParamsFactory.newLinearLayoutParams(
            width = sizeDp,
            height = height
        ).apply {
            gravity = Gravity.CENTER
            weight = 0f
        }
    }

    /**
     * 各子类差异：外部布局参数
     */
    open fun createCenteredParams(): RelativeLayout.LayoutParams {
        val config = Config.appBar()
        val height = config.layout.height
        // A configured height of 0 falls back to WRAP_CONTENT instead of giving the section a zero
        // height.
        val params = LayoutParamsFactory.newRelativeLayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            if (height == 0) RelativeLayout.LayoutParams.WRAP_CONTENT else height
        )
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        // When the status bar is enabled, the section is placed below the view with id
        // app_bar_status_bar.
        if (Config.statusBar().enabled) {
            params.addRule(RelativeLayout.BELOW, R.id.app_bar_status_bar)
        }
        return params
    }
}
