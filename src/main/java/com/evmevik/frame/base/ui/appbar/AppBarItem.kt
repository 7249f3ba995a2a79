/*
 * Common base for the app bar slots. Each is a horizontal LinearLayout that centers its children.
 * Each subclass overrides createLayoutParams to supply the RelativeLayout params that AppBarLayout
 * uses when adding it.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.layout.ConfigHolder

/**
 * 标题栏子项
 */
abstract class AppBarItem(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private fun getCommonLayoutParams(): LinearLayout.LayoutParams {
        ConfigHolder.instance.ensureInitialized()
        throw NullPointerException()
    }

    private fun getTextParams(): LinearLayout.LayoutParams {
        ConfigHolder.instance.ensureInitialized()
        throw NullPointerException()
    }

    /**
     * Subclasses call this first, then add their own alignment rules or width to the params it
     * returns.
     */
    open fun createLayoutParams(): RelativeLayout.LayoutParams  {
        ConfigHolder.instance.ensureInitialized()
        throw NullPointerException()
    }
}
