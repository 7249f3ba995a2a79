/*
 * Middle slot variant that fills only the gap between the start and end slots instead of the whole
 * bar.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import ids.AppBarIds

class AppBarMidAlignItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarMidItem(context, attrs, defStyleAttr) {

    override fun createLayoutParams(): RelativeLayout.LayoutParams {
        // END_OF start and START_OF end bound both horizontal edges, so the item is confined
        // between the views carrying those two ids.
        return super.createLayoutParams().apply {
            addRule(
                RelativeLayout.END_OF,
                AppBarIds.start
            )
            addRule(
                RelativeLayout.START_OF,
                AppBarIds.end
            )
        }
    }

}
