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
