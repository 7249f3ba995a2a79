/*
 * Provides one process-wide thread pool, sized from the CPU count and created on the first read of
 * threadPool or executor. Its threads are named, non-daemon and run at normal priority. When the
 * bounded queue is full and every thread is busy, the oldest queued task is dropped to make room.
 */
package app.task

import com.evmevik.common.utils.DeviceUtils
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

object CommonPool {

    private val executorLazy = lazy {
        // Tasks start core threads first, then fill the 100-slot queue, then add threads up to
        // poolSize. For example, 4 CPUs give poolSize 6 and a core size of max(3, 2) = 3, while 1
        // CPU gives poolSize max(3, 5) = 5 and a core size of 2.
        ThreadPoolExecutor(
            max(poolSize / 2, 2), poolSize, 30L, TimeUnit.SECONDS, ArrayBlockingQueue<Runnable>(100), PoolThreadFactory(), ThreadPoolExecutor.DiscardOldestPolicy()
        ).apply {
            // Core threads also end after 30 seconds idle, so an unused pool shrinks to zero
            // threads.
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * Declared after executorLazy, but it is read only when the lazy block runs, which is after
     * the object has finished initializing.
     */
    private val poolSize = max(DeviceUtils.cpuCount() + 2, 5)

    val threadPool get() = executorLazy.value

    val executor: ExecutorService get() = threadPool


    private class PoolThreadFactory : ThreadFactory {

        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String

        init {
            val securityManager = System.getSecurityManager()
            group = if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
            // poolNumber is shared by every factory instance, so each factory gets its own prefix.
            namePrefix = "common-pool-${poolNumber.getAndIncrement()}-thread-"
        }

        override fun newThread(r: Runnable): Thread {
            return Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L).apply {
                if (isDaemon) isDaemon = false
                if (priority != Thread.NORM_PRIORITY) priority = Thread.NORM_PRIORITY
            }
        }

        companion object Marker {
            private val poolNumber = AtomicInteger(1)
        }

    }

}
