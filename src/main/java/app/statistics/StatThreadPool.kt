/*
 * Runs statistics tasks on a fixed pool whose size, like the fair semaphore's permit count, is the
 * configured retryCount or 5. execute takes a permit before submitting, so a caller blocks while
 * all permits are held, and the task receives the semaphore; nothing in this object releases
 * permits.
 */
package app.statistics

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.stats.ConfigHolder

object StatThreadPool {
    private val semaphore = Semaphore(ConfigHolder.config?.retryCount ?: 5, true)

    private val executor by lazy {
        createExecutor()
    }

    fun execute(action: (Semaphore) -> Unit) {
        try {
            semaphore.acquire()
            executor.submit(action.toRunnable())

            StatisticsReporter.addDebugStat("--StatThreadPoolManager-- putTask , taskSize: ${executor.poolSize}")
        } catch (e: Exception) {
            // An interrupted acquire or a failed submit is only printed.
            e.printStackTrace()
        }
    }

    private fun createExecutor(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            ConfigHolder.config?.retryCount ?: 5,
            ConfigHolder.config?.retryCount ?: 5,
            100L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            Executors.defaultThreadFactory()
        )
    }

    // Runs the task with the shared semaphore as its receiver
    private fun ((Semaphore) -> Unit).toRunnable(): Runnable {
        return Runnable {
            invoke(semaphore)
        }
    }

    fun hasFreePermits(): Boolean {
        val freePermits = semaphore.availablePermits()
        // True only when every permit is free: with retryCount 3, three available gives true and
        // two gives false.
        return freePermits >= (ConfigHolder.config?.retryCount ?: 5)
    }

    fun getAvailablePermits(): Int {
        return semaphore.availablePermits()
    }
}
