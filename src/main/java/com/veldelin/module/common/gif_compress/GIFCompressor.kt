/*
 * Runs compression jobs on a shared pool of core count plus one threads. compress only queues a
 * CompressJob and returns at once, and results arrive through the options listener.
 */
package com.veldelin.module.common.gif_compress

import android.content.Context

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object GIFCompressor {
    private val coreCount = Runtime.getRuntime().availableProcessors()
    private val poolSize = coreCount +1

    /**
     * The core and maximum sizes are equal, so the pool never grows past poolSize, and further
     * jobs wait in the unbounded queue.
     */
    private val executor = ThreadPoolExecutor(poolSize, poolSize, 60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        Factory()
    )

    fun compress(context: Context, options: CompressOptions){
        // The application context is what is handed to the queued job.
        executor.submit(CompressJob(context.applicationContext, options))
    }

    private class Factory : ThreadFactory {
        private val threadNumber = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread{
            return Thread(r, " Thread #" + threadNumber.getAndIncrement()) // 使用编号生成线程名字
        }
    }
}
