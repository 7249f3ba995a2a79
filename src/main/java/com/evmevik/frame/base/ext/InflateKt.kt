/*
 * Two small extensions: layout inflation with no parent, and id assignment before a callback.
 */
package com.evmevik.frame.base.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * Inflates the layout with no parent, so the caller adds it where it wants.
 */
fun Context.inflate(@LayoutRes layoutId: Int): View = LayoutInflater.from(this).inflate(layoutId, null)

/**
 * Gives the view a generated id when it has none, then hands it to block.
 */
inline fun View.ensureViewId(block: (View) -> Unit) {
    // The id is set first, so block can rely on it.
    ensureId()
    block(this)
}
