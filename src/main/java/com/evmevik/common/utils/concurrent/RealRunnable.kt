/*
 * Hands a task to a looper and posts the fallback to the given handler once the task finishes
 * there. With no task, the fallback runs at once on the calling thread.
 */
package com.evmevik.common.utils.concurrent

import android.os.Handler
import android.os.Looper

internal class RealRunnable(
    private val task: Runnable?,
    private val sameLooper: Boolean,
    private val looper: Looper,
    private val handler: Handler,
    private val fallback: Runnable
) : Runnable {
    // Runs the task on the chosen looper, then posts the follow-up to the given handler
    override fun run() {
        if (task != null) {
            // When sameLooper is true or the looper is the main one, the task goes through
            // ThreadManager.mainHandler; any other looper gets a new Handler built on it.
            if (sameLooper || looper == ThreadManager.mainHandler?.looper) {
                val handler = ThreadManager.mainHandler
                if (handler != null) {
                    handler.post(object : Runnable {
                        override fun run() {
                            task.run()
                            this@RealRunnable.handler.post(fallback)
                        }
                    })
                }
            } else {
                val handler = Handler(looper)
                handler.post(object : Runnable {
                    override fun run() {
                        task.run()
                        this@RealRunnable.handler.post(fallback)
                    }
                })
            }
        } else {
            fallback.run()
        }
    }
}
