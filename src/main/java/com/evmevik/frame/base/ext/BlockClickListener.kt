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

/**
 * Runs block after the press feedback has been drawn.
 */
internal fun View.withRipple(block: View.() -> Unit) {
    post { block() }
}

/**
 * Clicks closer than 500 ms to the last accepted one are dropped; a null view is left alone.
 */
fun View?.onSingleClick(block: View.() -> Unit) {
    this ?: return
    setOnClickListener(BlockClickListener().also { it.block = block })
}
