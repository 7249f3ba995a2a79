package com.evmevik.frame.base.ext

import android.view.View
import android.view.ViewGroup

fun ViewGroup.forEach(action: (child: View) -> Unit) {
    // Holds the last index; with no children it is -1 and the loop runs zero times.
    val childCount = childCount - 1
    for (i in 0..childCount) {
        action(getChildAt(i))
    }
}

/**
 * Builds the range 0 until childCount once, before the first step: like forEach, it reads
 * childCount once.
 */
public inline fun ViewGroup.forEachChild(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        val v = getChildAt(i)
        action(v)
    }
}
