package com.evmevik.goldeneye.utils.timer

import java.util.LinkedList

/**
 * MergeDataStatTimer
 *
 * 
 */
class MergeDataStatTimer<T> {

    /**
     * 接口
     */
    interface Callback<T> {
        /**
         * Receives the live dataMap, not a copy; an implementation that keeps the reference will
         * see it cleared after a batch completes.
         */
        fun onData(data: LinkedHashMap<String, LinkedList<T>>)
        /**
         * Receives the same map instance that is cleared right after the call, so implementations
         * must copy anything they keep.
         */
        fun onBatchFull(data: Map<String, List<T>>)
    }

    /**
     * running
     */
    var running = false

    /**
     * 数据 Map
     */
    var dataMap = LinkedHashMap<String, LinkedList<T>>()

    /**
     * Interval 间隔
     */
    var interval = 0

    /**
     * 批次大小 - Per Batch 的大小
     */
    var batchSize = 0

    /**
     * Callback 回调
     */
    lateinit var callback: Callback<T>

}
