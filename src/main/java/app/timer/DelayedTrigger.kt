/*
 * Repeating timer built on Handler messages: each delivered message calls the condition and
 * schedules the next message only if the condition returns true.
 */
package app.timer

import android.os.Handler
import android.os.Looper
import android.os.Message

open class DelayedTrigger(
    delay: Long, looper: Looper,
    private val callback: Condition
) {
    interface Condition {
        fun check(): Boolean
    }

    /**
     * Adds 50 ms to any positive delay and uses 50 ms otherwise, e.g. 1000 becomes 1050 and 0
     * becomes 50.
     */
    private val delayMillis = if (delay > 0) delay + 50 else 50
    private val handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Keeps rescheduling itself for as long as the condition holds
            if (callback.check()) scheduleDelayed()
        }
    }
    private val messageWhat = 0

    fun scheduleDelayed() {
        handler.sendEmptyMessageDelayed(messageWhat, delayMillis)
    }

    fun triggerNow() {
        // Fires early only when a tick is pending, so triggerNow does nothing once rescheduling
        // has stopped.
        if (handler.hasMessages(messageWhat)) {
            handler.removeMessages(messageWhat)
            handler.sendEmptyMessage(messageWhat)
        }
    }
}
