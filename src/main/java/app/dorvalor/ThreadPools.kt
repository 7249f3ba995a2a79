/*
 * Lazily creates one shared ThreadPoolExecutor the first time getExecutor is called, and returns
 * that same pool on every later call. The SYNCHRONIZED lazy makes threads that call it at the same
 * moment get one instance. The pool keeps 5 core threads and at most max(5, 2 × CPUs + 1) threads,
 * with a queue of 128 tasks and a 60-second idle timeout that also covers core threads. Threads
 * get numbered names, and a full pool discards its oldest queued task.
 */
package app.dorvalor

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class ThreadPools {

    companion object {

        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * With 4 CPUs this is 9; with 1 CPU it is 3, which the max(5, …) below raises to 5.
         */
        private val MAX_POOL_SIZE = CPU_COUNT * 2 + 1
        private val poolLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExecutorInitializer)

        fun getExecutor(): ExecutorService {
            return poolLazy.value
        }

    }

    private object ExecutorInitializer : () -> ThreadPoolExecutor {
        override fun invoke(): ThreadPoolExecutor {
            val threadCount = AtomicInteger(1)
            // The group comes from the first thread that touches getExecutor, because the lazy
            // runs this only once.
            val securityManager = System.getSecurityManager()
            val group = if (securityManager != null) {
                securityManager.threadGroup
            } else {
                Thread.currentThread().threadGroup
            }
            val threadFactory = NamedThreadFactory(group, threadCount)
            val pool = ThreadPoolExecutor(
                5, Math.max(5, MAX_POOL_SIZE),
                60L, TimeUnit.SECONDS,
                LinkedBlockingDeque(128),
                threadFactory
            )
            // Every thread, core ones too, can end after 60 idle seconds, so an idle pool holds no
            // threads.
            pool.allowCoreThreadTimeOut(true)
            pool.rejectedExecutionHandler = OldestDiscardPolicy()
            return pool
        }

        class NamedThreadFactory(
            private val group: ThreadGroup?,
            private val counter: AtomicInteger
        ) : ThreadFactory {
            /**
             * The counter starts at 1 and is shared by all threads of the pool, so names run -1,
             * -2, …; a stack size of 0 requests no particular size.
             */
            override fun newThread(runnable: Runnable): Thread =
                Thread(group, runnable, "track offline-pool-thread-" + counter.andIncrement, 0)
        }

        // When the queue is full, the oldest waiting task is dropped in favour of the new one
        class OldestDiscardPolicy : ThreadPoolExecutor.DiscardOldestPolicy() {
            /**
             * Once the pool is shut down, the new task is dropped without an error.
             */
            override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
                super.rejectedExecution(r, e)
            }
        }
    }

}
