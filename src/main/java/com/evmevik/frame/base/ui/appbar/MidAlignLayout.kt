/*
 * Middle section that stretches between the start and end sections instead of across the whole
 * bar.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.evmevik.frame_base.R

/**
 * 用于填充剩余的空间
 *
 */
class MidAlignLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MidLayout(context, attrs, defStyleAttr) {


    override fun createCenteredParams(): RelativeLayout.LayoutParams {
        return super.createCenteredParams().apply {
            // StartLayout and EndLayout set these two ids in their init blocks.
            addRule(RelativeLayout.END_OF, R.id.app_bar_start)
            addRule(RelativeLayout.START_OF, R.id.app_bar_end)
        }
    }
}
