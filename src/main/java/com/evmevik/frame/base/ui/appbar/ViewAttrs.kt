package com.evmevik.frame.base.ui.appbar

import android.view.View

/**
 * 用于传递自定义 View 属性
 */
class ViewAttrs : BaseAttrs() {
    /**
     * Exposed as a plain field to Java callers.
     */
    @JvmField
    var view: View? = null
    fun setView(v: View?) {
        // 自定义 View 配置
        this.view = v
    }
}
