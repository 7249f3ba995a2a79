package com.evmevik.goldeneye.utils.timer

/**
 * MergeDataStatTimerTimerRunnable
 *
 * 寄生 [MergeDataStatTimer]
 */
class MergeDataStatTimerTimerRunnable<T> : Runnable {

    /**
     * 计数
     */
    private var count = 0

    /**
     * Does nothing while timer.running is false, and the count is not advanced on those runs.
     */
    override fun run() {
        if (timer.running) {
            timer.callback.onData(timer.dataMap)

            // 间隔是0的情况下，且 "计数" 达到 "批次大小" 的情况下，执行 Batch Full
            if (timer.interval == 0 && ++count == timer.batchSize) {
                timer.callback.onBatchFull(timer.dataMap)

                // 清理 + 重置
                timer.dataMap.clear()
                count = 0
            }
        }
    }

    /**
     * 寄生 [MergeDataStatTimer]
     */
    lateinit var timer: MergeDataStatTimer<T>

}
