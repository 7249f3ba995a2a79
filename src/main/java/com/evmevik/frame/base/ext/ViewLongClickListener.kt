/*
 * Long-click listener that forwards to action, whose result tells whether the event was consumed.
 */
package com.evmevik.frame.base.ext

import android.view.View

private class ViewLongClickListener : View.OnLongClickListener {

    lateinit var action: (v: View) -> Boolean

    override fun onLongClick(v: View): Boolean {
        return action(v)
    }
}
