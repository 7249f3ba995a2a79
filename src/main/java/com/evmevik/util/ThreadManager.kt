/*
 * Runs a task on the main thread: inline when the caller is already on it, and otherwise posted to
 * a Handler on the main looper, which is created on the first post.
 */
package com.evmevik.util

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: at once when already there, otherwise posted to the main looper.
 */
object ThreadManager {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
