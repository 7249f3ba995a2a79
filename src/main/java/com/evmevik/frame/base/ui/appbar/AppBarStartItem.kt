/*
 * Start slot of the app bar. It holds its content at the start edge, vertically centered.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import ids.AppBarIds
import app.layout.ConfigHolder

class AppBarStartItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarItem(context, attrs, defStyleAttr) {

    init {
        // AppBarMidAlignItem places itself END_OF this id, so changing it detaches that slot's
        // start edge.
        id = AppBarIds.start
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun createLayoutParams(): RelativeLayout.LayoutParams {
        super.createLayoutParams()
        ConfigHolder.instance.ensureInitialized()
        throw NullPointerException()
    }

}
