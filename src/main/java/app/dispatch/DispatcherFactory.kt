/*
 * Builds coroutine dispatchers backed by bounded thread pools that can be shut down, and hands out
 * a shared task dispatcher whose size follows the app's network config. createDispatcher makes a
 * ThreadPoolExecutor with a direct-handoff queue and caller-runs overflow, then wraps it in
 * CloseableDispatcher. CloseableDispatcher forwards work to that pool and reroutes any work the
 * pool rejects to Dispatchers.Default. taskDispatcher reads the configured limit on every call and
 * keeps one cached dispatcher, which is rebuilt whenever the limit changes.
 */
package app.dispatch

import app.netconfig.AppNetConfigHolder
import com.evmevik.cyvaren.base.utils.NetLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

object DispatcherFactory {

    /**
     * Closeable wrapper that keeps the executor reachable so it can be shut down and inspected;
     * scheduling itself goes to delegate.
     */
    class CloseableDispatcher(
        val delegate: CoroutineDispatcher,
        val executor: ThreadPoolExecutor,
        val schedulerName: String
    ) : CoroutineDispatcher(), Closeable {
        /**
         * Stops new work, waits up to 30 seconds for running tasks, then interrupts whatever is
         * left. If this thread is interrupted while waiting, it forces the shutdown and sets its
         * interrupt flag again so callers still see the interrupt.
         */
        override fun close() {
            executor.shutdown()
            try {
                if (!executor.awaitTermination(30, TimeUnit.SECONDS)) {
                    executor.shutdownNow()
                }
            } catch (e: InterruptedException) {
                executor.shutdownNow()
                Thread.currentThread().interrupt()
            }
        }

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            try {
                delegate.dispatch(context, block)
            } catch (e: RejectedExecutionException) {
                Dispatchers.Default.dispatch(context, block)
            }
        }

        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        override fun dispatchYield(context: CoroutineContext, block: Runnable) {
            try {
                delegate.dispatchYield(context, block)
            } catch (e: RejectedExecutionException) {
                Dispatchers.Default.dispatch(context, block)
            }
        }

        override fun isDispatchNeeded(context: CoroutineContext): Boolean {
            return delegate.isDispatchNeeded(context)
        }

        /**
         * Each figure is read separately from a live pool, so the fields of the snapshot may not
         * be consistent with one another.
         */
        override fun toString(): String {
            val active = executor.activeCount
            val poolSize = executor.poolSize
            val completed = executor.completedTaskCount
            val shutdown = executor.isShutdown
            return "CloseableCoroutineDispatcher[$schedulerName, active=$active, pool=$poolSize, completed=$completed, shutdown=$shutdown]"
        }
    }

    fun createDispatcher(
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveNanos: Long,
        schedulerName: String
    ): CloseableDispatcher {
        // 兜底：至少 1 个
        require(corePoolSize > 0) { "corePoolSize must be > 0" }
        // SynchronousQueue holds no tasks: each needs an idle or new thread up to maxPoolSize,
        // beyond which the handler runs it on the submitting thread (or rejects it once shut down).
        require(maxPoolSize >= corePoolSize) { "maxPoolSize must be >= corePoolSize" }

        // One counter per dispatcher, so threads are numbered from 1 upward, e.g.
        // TaskConsumeDispatcher-1, then TaskConsumeDispatcher-2.
        val threadCounter = AtomicInteger(0)
        val tf = ThreadFactory { runnable ->
            newThread(schedulerName, threadCounter, runnable)
        }

        val executor = ThreadPoolExecutor(
            /* corePoolSize     = */ corePoolSize,
            /* maximumPoolSize  = */ maxPoolSize,
            /* keepAliveTime    = */ keepAliveNanos,
            /* unit             = */ TimeUnit.NANOSECONDS,
            /* workQueue        = */ SynchronousQueue(),
            /* threadFactory    = */ tf,
            /* handler          = */ { r, e ->
                if (e.isShutdown) throw RejectedExecutionException("$schedulerName is shut down")
                r.run()
            }
        )

        // 预启动 + 允许核心线程超时
        executor.prestartCoreThread()
        // Core threads may also time out, so an idle pool shrinks to zero threads; this requires
        // keepAliveNanos above 0, or ThreadPoolExecutor throws IllegalArgumentException.
        executor.allowCoreThreadTimeOut(true)

        return CloseableDispatcher(
            delegate = executor.asCoroutineDispatcher(),
            executor = executor,
            schedulerName = schedulerName
        )
    }

    private fun newThread(
        schedulerName: String,
        threadCounter: AtomicInteger,
        runnable: Runnable
    ): Thread {
        val t = Thread(runnable, "$schedulerName-${threadCounter.incrementAndGet()}")
        // Daemon threads do not keep the JVM alive at exit.
        t.isDaemon = true
        t.priority = Thread.NORM_PRIORITY
        return t
    }

    /**
     * The cached dispatcher and the limit it was built for; both are read and written only inside
     * synchronized(this) in taskDispatcher.
     */
    private var cachedTaskDispatcher: CloseableDispatcher? = null
    private var cachedTaskLimit: Int? = null

    /**
     * With consumeTaskThreadLimit set, one executor per limit is built and reused
     * (1 core, up to limit threads, 60 s keep-alive); a limit below 1 fails createDispatcher's
     * require. Without a limit, Dispatchers.Default is returned.
     */
    val taskDispatcher: CoroutineDispatcher
        get() {
            val threadLimitConfig = AppNetConfigHolder.appNetConfig.threadLimitConfig
            return threadLimitConfig?.consumeTaskThreadLimit?.let { limit ->
                synchronized(this) {
                    // Reused only for the same limit: if the cache holds a pool built for 4 and
                    // the config now says 8, a new 8-thread pool replaces the cached one.
                    cachedTaskDispatcher?.takeIf { cachedTaskLimit == limit } ?: run {
                        NetLogger.info("CustomCoroutineDispatch", "consumeTaskThreadLimit: $limit")
                        createDispatcher(
                            1,
                            limit,
                            60.seconds.inWholeNanoseconds,
                            "TaskConsumeDispatcher"
                        ).also {
                            cachedTaskDispatcher = it
                            cachedTaskLimit = limit
                        }
                    }
                }
            } ?: Dispatchers.Default
        }
}
