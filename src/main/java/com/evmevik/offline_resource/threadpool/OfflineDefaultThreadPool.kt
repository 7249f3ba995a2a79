/*
 * Holds one shared ExecutorService, built on the first getThreadPool call; the synchronized lazy
 * delegate gives concurrent first callers the same instance.
 */
package com.evmevik.offline_resource.threadpool

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

internal class OfflineDefaultThreadPool {
    companion object {
        private val cpuCount = Runtime.getRuntime().availableProcessors()
        /**
         * With 4 processors this is 9.
         */
        private val maxPoolSize = cpuCount * 2 + 1
        private val executor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val threadNumber = AtomicInteger(1)
            val s = System.getSecurityManager()
            val group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
            val threadFactory = object : ThreadFactory {
                override fun newThread(r: Runnable?): Thread {
                    // Threads are numbered from 1 upward.
                    return Thread(group, r,
                            "track" + " offline-pool-thread-" + threadNumber.getAndIncrement(), 0)
                }
            }
            // Five core threads; threads beyond five, up to maxPoolSize, start only once the
            // 128-slot queue is full.
            val tpe = ThreadPoolExecutor(5, max(5, maxPoolSize), 60L, TimeUnit.SECONDS,
                    LinkedBlockingDeque(128), threadFactory)
            // Core threads also stop after 60 idle seconds.
            tpe.allowCoreThreadTimeOut(true)
            // With the queue and all threads full, the oldest queued task is dropped and the new
            // one is retried.
            tpe.rejectedExecutionHandler = object : ThreadPoolExecutor.DiscardOldestPolicy() {
                override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
                    super.rejectedExecution(r, e)
                }
            }
            tpe
        }

        fun getThreadPool(): ExecutorService {
            return executor
        }
    }
}
