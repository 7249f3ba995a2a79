/*
 * Middle section of the app bar. It spans the full width, is inset by the configured start and end
 * spacing, and tags itself with the middle-section id.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.evmevik.frame.base.config.Config
import com.evmevik.frame_base.R

/**
 * 中间容器：宽度铺满，左右留出统一边距。
 */
open class MidLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    init {
        id = R.id.app_bar_mid
    }

    override fun createCenteredParams(): RelativeLayout.LayoutParams {

        return super.createCenteredParams().apply {
            // 填充中间剩余空间
            width = RelativeLayout.LayoutParams.MATCH_PARENT
            val config = Config.appBar()
            // The start margin uses leverSpace and the end margin uses endSpace, the same margins
            // StartLayout and EndLayout apply.
            marginStart = config.layout.leverSpace
            marginEnd = config.layout.endSpace
        }
    }
}
