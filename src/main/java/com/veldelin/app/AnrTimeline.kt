/*
 * Records timestamped startup events tagged with pid and uptime. Until flushPending is called,
 * each event goes to logcat and only the latest 32 are kept in a buffer; after that, every event
 * goes straight to a LogBridge sink. timedBlock wraps a call with begin and end events and logs
 * its duration.
 */
package com.veldelin.app

import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.annotation.MainThread
import log.LogBridge

@MainThread
object AnrTimeline {
    /**
     * Stays false until the first flushPending call; after that, events skip logcat and the
     * buffer.
     */
    private var directMode = false
    private val pendingEvents = ArrayDeque<String>()
    private val logSink = LogBridge()

    fun logEvent(owner: String, event: String, details: String = "") {
        val payload = buildString {
            append("pid=")
            append(Process.myPid())
            append(" uptimeMs=")
            append(SystemClock.uptimeMillis())
            append(" owner=")
            append(owner)
            append(" event=")
            append(event)
            append(" ")
            append(details)
        }
        if (directMode) {
            logSink.info("AnrTimeline", payload)
        } else {
            Log.i("AnrTimeline", payload)
            // Keep at most the 32 latest events until flushPending() is called.
            if (pendingEvents.size == 32) {
                pendingEvents.removeFirst()
            }
            pendingEvents.addLast(payload)
        }
    }

    fun flushPending() {
        if (directMode) return
        directMode = true
        // Drains in insertion order, so the sink receives the oldest buffered event first.
        while (pendingEvents.isNotEmpty()) {
            logSink.info("AnrTimeline", pendingEvents.removeFirst())
        }
    }

    fun <T> timedBlock(owner: String, name: String, block: () -> T): T {
        val startedAt = SystemClock.uptimeMillis()
        logEvent(owner, "$name.begin")
        try {
            val result = block()
            logEvent(
                owner = owner,
                event = "$name.end",
                details = "durationMs=${SystemClock.uptimeMillis() - startedAt} outcome=ok"
            )
            return result
        } catch (t: Throwable) {
            logEvent(
                owner = owner,
                event = "$name.end",
                details = "durationMs=${SystemClock.uptimeMillis() - startedAt} outcome=throw error=${t.javaClass.simpleName}"
            )
            throw t
        }
    }
}
