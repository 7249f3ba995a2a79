/*
 * Builds one shared ThreadPoolExecutor on first use and returns it from getExecutor. Pool sizes
 * come from the CPU count, and work waits in a 100-slot queue. Threads are made by
 * CommonThreadFactory with numbered names.
 */
package com.evmevik.common.utils.concurrent

import com.evmevik.common.utils.DeviceUtils
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

object ThreadPoolProvider {

    /**
     * With getCpuCount() at 8 this is 10 with a core size of 5; at 2 it is 5 with a core size of
     * 2.
     */
    private val maxPoolSize = max(DeviceUtils.getCpuCount() + 2, 5)

    private val executorLazy =lazy {
        // Extra threads beyond the core size start only when the queue is full. At the maximum
        // thread count, the oldest queued task is discarded to admit the new one.
        val executor = ThreadPoolExecutor(
            maxPoolSize.div(2).coerceAtLeast(2),
            maxPoolSize,
            30L,
            TimeUnit.SECONDS,
            ArrayBlockingQueue(100),
            CommonThreadFactory(),
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
        // Core threads also exit after 30 idle seconds, so an idle pool can shrink to zero.
        executor.allowCoreThreadTimeOut(true)
        executor
    }

    fun getExecutor(): ExecutorService {
        return getThreadPoolExecutor()
    }

    private fun getThreadPoolExecutor(): ThreadPoolExecutor {
        return executorLazy.value
    }

    class CommonThreadFactory : ThreadFactory {

        private val group: ThreadGroup
        private val threadNumber: AtomicInteger = AtomicInteger(1)
        private val namePrefix: String

        companion object {
            private val POOL_NUMBER = AtomicInteger(1)
        }

        init {
            val securityManager = System.getSecurityManager()
            group = if (securityManager != null) {
                securityManager.threadGroup
            } else {
                Thread.currentThread().threadGroup
            }
            namePrefix =
                "common-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-"
        }

        /**
         * Stack size 0 requests the default. Each thread is made non-daemon with normal priority,
         * whatever the creating thread had.
         */
        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }
    }
}
