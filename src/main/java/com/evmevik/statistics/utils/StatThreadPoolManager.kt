/*
 * Runs submitted tasks on a fixed pool of retryCount threads, gated by a fair semaphore holding
 * retryCount permits. submitTask takes a permit before queueing and passes the semaphore into the
 * task, and only the task's own code can give the permit back, since nothing here releases it. The
 * pool is built on first submit, while the semaphore reads ConfigHolder.config as soon as the
 * object is first touched.
 */
package com.evmevik.statistics.utils

import com.evmevik.statistics.ConfigHolder
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object StatThreadPoolManager {

    private val threadPoolHolder = lazy { createThreadPool() }

    private val semaphore = Semaphore(ConfigHolder.config.retryCount, true)

    private val threadPool: ThreadPoolExecutor
        get() = threadPoolHolder.value

    fun submitTask(block: (semaphore: Semaphore) -> Unit) {
        try {
            // Blocks the caller until a permit is free, so at most retryCount tasks are in
            // flight.
            semaphore.acquire()
            threadPool.submit(createRunnable(block))
            StatisticsUtils.logDebug("--StatThreadPoolManager-- putTask , taskSize: ${threadPool.poolSize}")
        } catch (e: Exception) {
            // If the wait for a permit is interrupted, the task is not submitted.
            e.printStackTrace()
        }
    }

    private fun createThreadPool(): ThreadPoolExecutor = ThreadPoolExecutor(
        ConfigHolder.config.retryCount,
        ConfigHolder.config.retryCount,
        100,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        Executors.defaultThreadFactory()
    )

    private fun createRunnable(block: (semaphore: Semaphore) -> Unit) = Runnable {
        block(semaphore)
    }

    /**
     * True only when every permit is free, meaning no submitted task still holds one.
     */
    fun hasFreePermits(): Boolean = semaphore.availablePermits() >= ConfigHolder.config.retryCount

    fun availablePermitCount(): Int = semaphore.availablePermits()
}
