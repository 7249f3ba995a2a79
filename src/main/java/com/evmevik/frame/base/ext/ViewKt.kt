/*
 * View helpers, centred on doOnApplyWindowInsets, which lets several callbacks share the view's
 * single insets listener. The first call installs one listener and stores it, together with a
 * callback list, in view tags; later calls only append to that list. On dispatch, callbacks run in
 * registration order, each receiving the insets returned by the previous one and a fresh copy of
 * the padding captured at the first call. One-shot callbacks remove themselves after running.
 */
package com.evmevik.frame.base.ext

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tags.ViewTags
import app.util2.KeyboardUtils

public fun View.doOnApplyWindowInsets(
    persistent: Boolean = true,
    l: (view: View, insets: WindowInsetsCompat, PaddingValues) -> WindowInsetsCompat,
) {
    // This padding is used only if this call installs the listener, so later calls see the padding
    // from the first registration.
    val initialPadding = PaddingValues(this.paddingStart,
        this.paddingTop, this.paddingEnd, this.paddingBottom)
    val lis = getTag(ViewTags.listener)
    if (lis !is OnApplyWindowInsetsListener) {
        val listeners = ArrayList<(view: View, insets: WindowInsetsCompat, PaddingValues) -> WindowInsetsCompat>()
        val tag = object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat):
                    WindowInsetsCompat {
                var compat = insets
                // Iterates a copy so that non-persistent listeners can drop themselves while running.
                listeners.toList().forEach { listener ->
                    compat = listener(v, compat, PaddingValues(initialPadding))
                }

                // With an empty list, the incoming insets are returned unchanged.
                return compat
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(this, tag)



        setTag(ViewTags.listener, tag)
        setTag(ViewTags.listeners, listeners)
    }

    // Non-persistent callbacks are wrapped so that the wrapper removes itself by identity before
    // running l, so it never runs twice, even if l throws.
    val entry: (view: View, insets: WindowInsetsCompat, PaddingValues) -> WindowInsetsCompat = if (persistent) l else
        object : (View, WindowInsetsCompat, PaddingValues) -> WindowInsetsCompat {
            override fun invoke(view: View, insets: WindowInsetsCompat, padding: PaddingValues): WindowInsetsCompat {
                // Runs once, then drops itself from the view's list.
                (view.getTag(ViewTags.listeners) as? MutableList<(view: View, insets: WindowInsetsCompat, PaddingValues) -> WindowInsetsCompat>)?.remove(this)
                return l(view, insets, padding)
            }
        }
    (getTag(ViewTags.listeners) as? MutableList<(view: View, insets: WindowInsetsCompat, PaddingValues) -> WindowInsetsCompat>)?.add(entry)

    // Requests a new dispatch so the added callback runs, deferring until the view is attached.
    requestInsetsWhenAttached(this)
}

public fun View?.ensureId() {
    this ?: return
    if (id == View.NO_ID) {
        id = View.generateViewId()
    }
}

public inline fun View?.setGone() {
    this ?: return
    if (this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
}

public inline fun View.hideKeyboard(immediately:Boolean = true) {
    KeyboardUtils.hideKeyboard(this,immediately)
}

internal fun requestInsetsWhenAttached(view: View) {
    if (ViewCompat.isAttachedToWindow(view)) {
        ViewCompat.requestApplyInsets(view)
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

}

public inline fun View.setHeight(height: Int) {
    // A view without layout params is left as is; reassigning the params makes the change take
    // effect.
    val params = this.layoutParams ?: return
    params.height = height
    this.layoutParams = params
}

public inline fun View.setWidth(width: Int) {
    val params = this.layoutParams ?: return
    params.width = width
    this.layoutParams = params
}

public inline fun View?.setVisible() {
    this ?: return
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}
