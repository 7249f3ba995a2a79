/*
 * Static factories that build plain, LinearLayout and RelativeLayout params from a width and a
 * height, each given in pixels or as a MATCH_PARENT or WRAP_CONTENT constant.
 */
package com.evmevik.frame.base.util

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

object LayoutParamsFactory {

    @JvmStatic
    fun newLinearLayoutParams(width: Int, height: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(width, height)
    }

    @JvmStatic
    fun newRelativeLayoutParams(width: Int, height: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(width, height)
    }

    @JvmStatic
    fun newLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(width, height)
    }
}
