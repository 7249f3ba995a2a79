/*
 * Middle slot of the app bar. It is tagged with the mid id and given a MATCH_PARENT width;
 * AppBarMidAlignItem extends it to narrow that span.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import ids.AppBarIds
import app.layout.ConfigHolder

/**
 * 标题栏中间区域
 */
open class AppBarMidItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarItem(context, attrs, defStyleAttr) {

    init {
        id = AppBarIds.mid
    }

    override fun createLayoutParams(): RelativeLayout.LayoutParams {
        super.createLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT
        ConfigHolder.instance.ensureInitialized()
        throw NullPointerException()
    }

}
