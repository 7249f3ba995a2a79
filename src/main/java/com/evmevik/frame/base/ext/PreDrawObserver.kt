/*
 * Runs block on view just before drawing, once unless persistent is set; view, block and observer
 * are lateinit and must all be assigned before the listener is registered.
 */
package com.evmevik.frame.base.ext

import android.view.View
import android.view.ViewTreeObserver

private class PreDrawObserver : ViewTreeObserver.OnPreDrawListener {
    lateinit var view: View
    lateinit var block: View.() -> Unit
    var persistent = false
    lateinit var observer: ViewTreeObserver
    override fun onPreDraw(): Boolean {
        view.block()
        if (!persistent) {
            // A stored observer that is no longer alive cannot remove listeners, so the view's
            // current observer is used instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
        }
        return true
    }
}
