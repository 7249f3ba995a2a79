/*
 * Function object that appends each view it is given to the end of deque.
 */
package com.evmevik.frame.base.ext

import android.view.View
import java.util.ArrayDeque

private class ViewCollector(private val deque: ArrayDeque<View>) : (View) -> Unit {
    override fun invoke(p1: View) {
        deque.addLast(p1)
    }
}
