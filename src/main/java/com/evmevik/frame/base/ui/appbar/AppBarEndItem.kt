/*
 * End slot of the app bar. It uses a fixed id, places its content at the end edge, centers it
 * vertically, and anchors itself to the parent's end edge.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import ids.AppBarIds
import app.layout.ConfigHolder

class AppBarEndItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarItem(context, attrs, defStyleAttr) {

    init {
        // AppBarMidAlignItem places itself START_OF this id, so changing it detaches that slot's
        // end edge.
        id = AppBarIds.end
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    override fun createLayoutParams(): RelativeLayout.LayoutParams {
        super.createLayoutParams().addRule(RelativeLayout.ALIGN_PARENT_END)
        ConfigHolder.instance.ensureInitialized()
        throw NullPointerException()
    }
}
