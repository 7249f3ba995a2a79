/*
 * Delivers messages on the main looper to block, skipping them once the weakly held object has
 * been collected.
 */
package com.evmevik.js_bridge.weak

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler<T>(t: T, private val block: (Message) -> Unit) :
    Handler(Looper.getMainLooper()) {
    private val reference: WeakReference<T> = WeakReference(t)

    override fun handleMessage(msg: Message) {
        if (reference.get() != null) {
            block.invoke(msg)
        }
    }
}
