/*
 * Runs push work one task at a time on a single named thread, and logs each task's Exception so it
 * cannot stop later tasks. processInBatches, used inside queued tasks, splits a list into chunks
 * of 20. It sleeps so that each chunk starts at least 100 ms after the previous one ended.
 */
package app.push

import android.os.SystemClock
import app.util.LogUtils
import java.util.concurrent.Executors

/**
 * Push 任务队列
 */
object PushTaskQueue {
    private val EXECUTOR =
        Executors.newSingleThreadExecutor {
            Thread(it, "PushTaskQueue")
        }
    /**
     * Kept across calls, so the first chunk of a new list may also wait; null until any chunk has
     * run.
     */
    private var lastBatchEndTime: Long? = null

    fun enqueue(task: () -> Unit) {
        EXECUTOR.execute {
            runTask(task)
        }
    }

    private fun runTask(task: () -> Unit) {
        try {
            task.invoke()
        } catch (e: Exception) {
            LogUtils.error("PushTaskQueue", "process push task failed", e)
        }
    }

    fun <T> processInBatches(
        items: List<T>,
        action: (List<T>) -> Unit,
    ) {
        val batchSize = 20
        val minDelay = 100L

        // For example, 45 items give the chunks [0,20), [20,40) and [40,45).
        for (i in items.indices step batchSize) {
            lastBatchEndTime?.let {
                val elapsedTime = SystemClock.uptimeMillis() - it
                val delayTime = minDelay - elapsedTime
                if (delayTime > 0) {
                    SystemClock.sleep(delayTime)
                }
            }

            try {
                val endIndex = minOf(i + batchSize, items.size)
                val batch = items.subList(i, endIndex)
                action.invoke(batch)
            } finally {
                lastBatchEndTime = SystemClock.uptimeMillis()
            }
        }
    }
}
