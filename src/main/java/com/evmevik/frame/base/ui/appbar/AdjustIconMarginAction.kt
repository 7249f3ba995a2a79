package com.evmevik.frame.base.ui.appbar

import android.view.View

/**
 * 业务：追加一个指定宽度的占位 View，用于调整图标间距
 */
internal fun BaseLayout.AdjustIconMarginAction(): (Int) -> Unit = {
    val spacingView = View(this.context)
    val iconLp = this.createSizedParams(it)
    this.addView(spacingView, iconLp)
}
