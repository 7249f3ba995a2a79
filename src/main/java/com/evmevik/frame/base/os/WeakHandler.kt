/*
 * Handler on the creating thread's Looper that holds its target only through a WeakReference. Once
 * the target has been collected, dispatchMessage drops every message, so neither handleMessage nor
 * a Message's own callback runs.
 */
package com.evmevik.frame.base.os

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

open class WeakHandler<T>(target: T, callback: ((Message) -> Unit)?) : Handler() {

    private var target: WeakReference<T> = WeakReference(target)
    private var callback: ((Message) -> Unit)? = callback

    fun getTarget(): T? {
        return target.get()
    }

    override fun dispatchMessage(msg: Message) {
        if (getTarget() != null) {
            super.dispatchMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        callback?.invoke(msg)
    }
}
