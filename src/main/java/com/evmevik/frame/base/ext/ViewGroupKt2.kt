package com.evmevik.frame.base.ext

import android.view.View
import android.view.ViewGroup

/**
 * Reads childCount on each step, so children added or removed in action change the iteration.
 */
public inline fun ViewGroup.forEachChild(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        val v = getChildAt(i)
        action(v)
    }
}
