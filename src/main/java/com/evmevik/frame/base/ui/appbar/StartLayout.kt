/*
 * Start section of the app bar. It packs its children toward its start edge and is inset from the
 * bar's start by leverSpace.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import com.evmevik.frame.base.config.Config
import com.evmevik.frame_base.R

/**
 * 左侧容器：内容靠左，竖直居中。
 */
class StartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    init {
        id = R.id.app_bar_start
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * Only a start margin is added here; no horizontal alignment rule is set.
     */
    override fun createCenteredParams(): RelativeLayout.LayoutParams {
        return super.createCenteredParams().apply {
            // 左侧边距统一
            marginStart = Config.appBar().layout.leverSpace
        }
    }
}
