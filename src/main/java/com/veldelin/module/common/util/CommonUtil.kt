/*
 * Schedules Runnables on one lazily started background HandlerThread and tags each message with a
 * caller id, so pending tasks can be cancelled by that id. It also holds an enabled flag that this
 * code only stores and returns.
 */
package com.veldelin.module.common.util

import android.os.HandlerThread
import android.os.Message

object CommonUtil {

    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: BackgroundHandler? = null

    private var enabled = false

    fun setEnabled(value: Boolean) {
        this.enabled = value
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun postDelayed(task: Runnable, taskId: Int, delay: Long) {
        ensureBackgroundThread()
        val msg = Message()
        with(msg) {
            what = taskId
            obj = task
        }
        backgroundHandler?.sendMessageDelayed(msg, delay)
    }

    /**
     * Before the first postDelayed the handler is still null, so this call does nothing.
     */
    fun cancelMessages(taskId: Int) {
        backgroundHandler?.removeMessages(taskId)
    }

    private fun ensureBackgroundThread() {
        if (backgroundThread == null) {
            val thread = HandlerThread("HalaBackgroundThread").apply {
                start()
            }
            this.backgroundThread = thread
            this.backgroundHandler = BackgroundHandler(thread.looper)
        }
    }

}
