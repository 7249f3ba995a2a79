/*
 * Runs a callback on a looper's thread after a delay, and schedules it again each time the
 * callback returns true.
 */
package com.evmevik.perfreport.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

class ScheduledCallback(ts: Long, looper: Looper, val callback: Callback) {
    interface Callback {
        fun onTick(): Boolean
    }
    /**
     * Zero or negative delays become 1 ms, so ts = 0 gives 1.
     */
    private val delayMs: Long = if (ts > 0) ts else 1
    val handler: Handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (callback.onTick()) {
                start()
            }
        }
    }
    private var messageWhat = 0
    fun start() {
        handler.sendEmptyMessageDelayed(messageWhat, delayMs)
    }
    fun flush() {
        // Only a tick that is already waiting is moved up to run at once; if none is queued,
        // nothing fires.
        if (handler.hasMessages(messageWhat)) {
            handler.removeMessages(messageWhat)
            handler.sendEmptyMessage(messageWhat)
        }
    }

}
