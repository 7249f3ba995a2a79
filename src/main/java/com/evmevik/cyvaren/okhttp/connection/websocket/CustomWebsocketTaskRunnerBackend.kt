/*
 * Supplies the OkHttp TaskRunner backend used for websocket tasks. When a persistent thread limit
 * is configured, createBackend returns this class over a bounded daemon thread pool. Otherwise it
 * returns OkHttp's own RealBackend. The custom backend hands tasks to its executor and blocks and
 * wakes the coordinator on the TaskRunner's own monitor. So, as with any Object.wait or notify,
 * the caller must hold that monitor.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import app.netconfig.AppNetConfigHolder
import com.evmevik.cyvaren.base.utils.NetLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.threadFactory

class CustomWebsocketTaskRunnerBackend(
    private val executor: ExecutorService
) : TaskRunner.Backend {
    override fun beforeTask(taskRunner: TaskRunner) {

    }

    override fun coordinatorNotify(taskRunner: TaskRunner) {
        (taskRunner as Object).notify()
    }

    override fun coordinatorWait(
        taskRunner: TaskRunner,
        nanos: Long
    ) {
        // The nanoseconds are split into the millisecond and nanosecond arguments that Object.wait
        // takes. For example, 2_500_000 ns becomes ms=2 and ns=500_000.
        val ms = nanos / 1_000_000L
        val ns = nanos - ms * 1_000_000L
        // The condition reduces to nanos > 0, so a zero or negative duration returns at once
        // without waiting.
        if (ms > 0L || nanos > 0L) {
            (taskRunner as Object).wait(ms, ns.toInt())
        }
    }

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    override fun nanoTime(): Long {
        return System.nanoTime()
    }

    companion object {
        fun createBackend(): TaskRunner.Backend {
            val config = AppNetConfigHolder.appNetConfig.threadLimitConfig
            val threadLimit = config?.persistentThreadLimit
            if (threadLimit != null) {
                NetLogger.info("CustomWebsocketTaskRunnerBackend", "persistent thread limit :$threadLimit")
                // The pool has one core thread and at most threadLimit threads, and idle extra
                // threads die after 60 s. A SynchronousQueue holds no tasks, so each task needs a
                // free or new thread. Once threadLimit threads are busy, the executor's default
                // policy rejects the task.
                return CustomWebsocketTaskRunnerBackend(
                    ThreadPoolExecutor(
                        1,
                        threadLimit,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue(),
                        threadFactory("CyvaRenWSTaskRunner", true)
                    )
                )
            } else {
                return TaskRunner.RealBackend(threadFactory("OkhttpWSTaskRunner", true))
            }
        }
    }
}
