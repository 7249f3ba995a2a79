/*
 * End section of the app bar. It packs its children toward its end edge and anchors itself to the
 * parent's end with the configured end spacing, keeping the base vertical centering.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import com.evmevik.frame.base.config.Config
import com.evmevik.frame_base.R

/**
 * 右侧容器：靠父布局末端，竖直居中。
 */
class EndLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    init {
        id = R.id.app_bar_end
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    /**
     * These rules are added after the base rules, so the vertical centering and the status-bar
     * offset stay in place.
     */
    override fun createCenteredParams(): RelativeLayout.LayoutParams {
        return super.createCenteredParams().apply {
            // 水平靠右
            addRule(RelativeLayout.ALIGN_PARENT_END)
            // 右侧边距统一
            marginEnd = Config.appBar().layout.endSpace
        }
    }
}
