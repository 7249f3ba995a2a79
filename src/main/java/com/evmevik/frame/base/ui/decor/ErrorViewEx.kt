package com.evmevik.frame.base.ui.decor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evmevik.frame.base.ext.ensureViewId
import com.evmevik.frame.base.ext.inflate
import com.evmevik.frame.base.ext.onSingleClick
import com.evmevik.frame.base.util.LayoutParamsFactory

abstract class ErrorViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** 重试按钮点击监听 */
    var listener: OnClickListener? = null

    init {
        // Subclasses must return a layout usable during the superclass constructor, because
        // inflation runs here before any subclass property is initialised.
        context.inflate(getLayoutId()).ensureViewId {
            //add view to center
            addView(it, LayoutParamsFactory
                    .newRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        // The child fills the parent with MATCH_PARENT sizes, so centring
                        // only matters if the inflated view is later resized.
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    })
        }
    }

    abstract fun getLayoutId():Int

    /**
     * 添加对应[view]点击监听事件
     */
    fun retryWith(view: View?) = view.onSingleClick {
        // The clicked view is ignored; the listener always receives this container, so one
        // listener works for any retry target.
        listener?.onClick(this@ErrorViewEx)
    }

}
