/*
 * Click listener that forwards a click to onSingleClick only when more than 500 ms have passed
 * since the last forwarded click.
 */
package com.evmevik.frame.base.ext

import android.view.View

internal abstract class SingleClickListener : View.OnClickListener {

    companion object {

        private const val clickSpace = 500L

    }

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Dropped clicks leave lastClickTime unchanged. If the last accepted click was at 1000 ms,
        // clicks at 1400 and 1500 are ignored and a click at 1501 passes.
        if (currentTimeMillis - lastClickTime > clickSpace) {
            lastClickTime = currentTimeMillis
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)

}
