/*
 * Collects keyed values into per-key lists and hands the whole buffer to a callback on a repeating
 * timer, alongside a second repeating idle callback. Both timers and enqueue's posted inserts run
 * on the given looper, so the buffer is only touched from that thread. start arms both timers, and
 * each tick reschedules itself while running is true. stop clears running and fires any pending
 * tick at once, which gives a final flush.
 */
package app.timer

import android.os.Handler
import android.os.Looper
import java.util.LinkedList

class BatchTimer<T>(
    primaryDelay: Long, secondaryDelay: Long,
    private val timerEventCallback: TimerEventCallback<T>,
    looper: Looper
) {
    private val buffer = LinkedHashMap<String, LinkedList<T>>()

    private val primaryTimer = object : DelayedTrigger(primaryDelay, looper,
        object : DelayedTrigger.Condition {
            override fun check(): Boolean {
                // The callback receives the live buffer, which is cleared right afterwards, so it
                // must copy anything it wants to keep.
                timerEventCallback.onFlush(buffer)
                buffer.clear()
                return running
            }
        }) {}

    private val secondaryTimer = object : DelayedTrigger(secondaryDelay, looper,
        object : DelayedTrigger.Condition {
            override fun check(): Boolean {
                timerEventCallback.onIdle()
                return running
            }
        }) {}

    private var running = false
    private val handler = Handler(looper)

    interface TimerEventCallback<T> {
        fun onFlush(events: Map<String, List<T>>)
        fun onIdle()
    }

    fun enqueue(parametersMap: Map<String, T>) {
        if (running.not()) return
        handler.post {
            // Example: enqueue({"a":1,"b":2}) then {"a":3} leaves a=[1,3] and b=[2], in first-seen
            // key order.
            for ((key, value) in parametersMap) {
                if (buffer.containsKey(key).not()) {
                    buffer[key] = LinkedList()
                }
                buffer[key]!!.add(value)
            }
        }
    }

    fun start() {
        running = true
        primaryTimer.scheduleDelayed()
        secondaryTimer.scheduleDelayed()
    }

    fun stop() {
        running = false
        primaryTimer.triggerNow()
        secondaryTimer.triggerNow()
    }
}
