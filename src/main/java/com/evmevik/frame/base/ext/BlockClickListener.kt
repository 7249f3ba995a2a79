package com.evmevik.frame.base.ext

import android.view.View

/**
 * Routes single clicks to the block, invoked through withRipple.
 */
private class BlockClickListener : SingleClickListener() {
    lateinit var block: View.() -> Unit
    override fun onSingleClick(v: View) {
        v.withRipple(block)
    }
}
