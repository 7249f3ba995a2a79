/*
 * Hands the parent timer's whole data map to onBatchFull, then empties that same map; timer must
 * be assigned before run.
 */
package com.evmevik.goldeneye.utils.timer

/**
 * MergeDataStatTimerStartRunnable
 *
 * 寄生 [MergeDataStatTimer]
 */
class MergeDataStatTimerStartRunnable<T> : Runnable {

    override fun run() {
        timer.callback.onBatchFull(timer.dataMap)
        timer.dataMap.clear()
    }

    /**
     * 寄生 [MergeDataStatTimer]
     */
    lateinit var timer: MergeDataStatTimer<T>
}
