/*
 * Default loading-state view: on construction it inflates the loading_view layout and adds it as a
 * child that fills this RelativeLayout on both axes.
 */
package com.evmevik.frame.base.ui.decor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evmevik.frame.base.ext.inflate
import com.evmevik.frame.base.util.LayoutParamsFactory
import com.evmevik.frame_base.R

/**
 * 简单Loading视图，默认Loading状态布局视图
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        context.inflate(R.layout.loading_view).also {
            //add view to center
            addView(it, LayoutParamsFactory
            .newRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                // Keeps the inflated content centred if it ever ends up smaller than this view.
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
    }

}
