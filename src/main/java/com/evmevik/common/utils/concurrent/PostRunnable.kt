/*
 * Runs a task under a 30-second watchdog, then posts an optional callback. The task is taken out
 * of ThreadManager.pending first, and any exception from it is caught; in debug mode it is
 * rethrown on the main thread through PostErrorRunnable. The watchdog is cancelled when the task
 * returns. A task that ends in 10 seconds never trips it, while one taking 45 seconds does.
 */
package com.evmevik.common.utils.concurrent

import android.os.Debug
import android.os.Handler
import android.os.Looper

internal class PostRunnable(
    private val task: Runnable,
    private val callback: Runnable?,
    private val sameLooper: Boolean,
    private val looper: Looper
) : Runnable {
    override fun run() {
        // Watchdog that fails on the main thread if the task is still running after 30 seconds
        val warning: Runnable? = if (ThreadManager.backHandler != null) object : Runnable {
            override fun run() {
                val handler = ThreadManager.mainHandler
                if (handler != null) {
                    handler.post(
                        object : Runnable {
                            override fun run() {
                                if (!Debug.isDebuggerConnected()) {
                                    throw RuntimeException(
                                        "这里使用了ThreadManager.post函数运行了一个超过30s的任务，" +
                                                "请查看这个任务是否是非常耗时的任务，或者存在死循环，或者存在死锁，" +
                                                "或者存在一直卡住线程的情况，如果存在上述情况请解决或者使用ThreadManager.execute函数放入线程池执行该任务。",
                                        Throwable(task.toString())
                                    )
                                }
                            }
                        }
                    )
                }
            }
        } else null
        // backHandler is a mutable field, so it is read and checked again before the watchdog is
        // armed.
        if (ThreadManager.backHandler != null && warning != null) {
            val handler = ThreadManager.backHandler
            if (handler != null) {
                handler.postDelayed(warning, (30 * 1000).toLong())
            }
        }
        // The task leaves pending before it starts, so a running task is no longer counted there.
        synchronized(ThreadManager.pending) { ThreadManager.pending.remove(task) }
        try {
            task.run()
        } catch (error: Throwable) {
            // Outside debug mode the error is dropped, and the watchdog cleanup and callback still
            // run.
            if (ThreadManager.debugMode) {
                val handler = ThreadManager.mainHandler
                if (handler != null) {
                    handler.post(PostErrorRunnable(error))
                }
            }
        }
        if (ThreadManager.backHandler != null && warning != null) {
            val handler = ThreadManager.backHandler
            if (handler != null) {
                handler.removeCallbacks(warning)
            }
        }
        if (callback != null) {
            // When sameLooper is false and the looper is not the main one, the callback goes to
            // that looper; in every other case it goes to the main handler.
            if (!sameLooper && looper != ThreadManager.mainHandler?.looper) {
                Handler(looper).post(callback)
            } else {
                val handler = ThreadManager.mainHandler
                if (handler != null) {
                    handler.post(callback)
                }
            }
        }
    }
}
