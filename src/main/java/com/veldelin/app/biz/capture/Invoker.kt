/*
 * Forwards a detected screenshot path to the channel method on_screen_captured. Calls that arrive
 * within one second of the last accepted one are dropped, and delivery always happens on the main
 * thread.
 */
package com.veldelin.app.biz.capture

import android.os.Handler
import android.os.Looper
import com.lorvetor.feature_common_base.utils.PLog
import com.lorvetor.library_service.channel.ChannelManager

internal object Invoker {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastInvokeTimestamp: Long = 0

    fun dispatchCapture(path: String) {
        val time = System.currentTimeMillis()
        PLog.info(
            "CaptureObserver",
            "invoke() called: time = $time, lastTime = $lastInvokeTimestamp"
        )
        // For example, if a call is accepted at 10000 ms, a call at 10800 is dropped and one at
        // 11000 passes. Dropped calls leave the timestamp unchanged.
        if (time - lastInvokeTimestamp < 1000) return
        PLog.info("CaptureObserver", "invoked successfully")
        lastInvokeTimestamp = time

        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendCaptureEvent(path)
        } else {
            mainHandler.post {
                sendCaptureEvent(path)
            }
        }

    }

    private fun sendCaptureEvent(path: String?) {
        ChannelManager.instance.callMethod(
            "on_screen_captured",
            mapOf("path" to path),
            null
        )
    }
}
