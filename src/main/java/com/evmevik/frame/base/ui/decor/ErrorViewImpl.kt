/*
 * Error-state view: the base class inflates the error_view layout, and a tap anywhere on this view
 * fires the retry listener.
 */
package com.evmevik.frame.base.ui.decor

import android.content.Context
import android.util.AttributeSet
import com.evmevik.frame_base.R

/**
 * 错误状态布局视图，点击整个视图即触发重试
 */
class ErrorViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ErrorViewEx(context, attrs, defStyleAttr) {

    init {
        retryWith(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.error_view
    }

}
