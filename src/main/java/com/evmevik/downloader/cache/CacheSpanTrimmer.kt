/*
 * Keeps a running byte total of a task's file-backed cache spans and a set of them ordered by
 * access time, updated by CacheTask's add and remove notifications. When an addition pushes the
 * total over maxSize, it asks CacheTask to remove the oldest span, and that removal's notification
 * comes back here to shrink the total.
 */
package com.evmevik.downloader.cache

import java.util.TreeSet

internal class CacheSpanTrimmer(
    private val cacheTask: CacheTask,
    /**
     * 总可用容量阈值
     */
    private val maxSize: Long
): TaskSpanListener {

    /**
     * Spans with equal lastAccessTimestamp are ordered by their file, so the TreeSet tracks each
     * of them.
     */
    private val comparator = Comparator<CacheSpan> { lhs, rhs ->
        val lastAccessTs = lhs.lastAccessTimestamp - rhs.lastAccessTimestamp
        // Returns 0 only for the same timestamp and the same file path, which the TreeSet treats
        // as one element.
        if (lastAccessTs == 0L) {
            lhs.spanFile.toString().compareTo(rhs.spanFile.toString())
        } else {
            if (lastAccessTs < 0) -1 else 1
        }
    }

    /**
     * 根据时间排序的 span
     */
    private val leastRecentlyUsed = TreeSet(comparator)

    /**
     * 任务现有容量
     */
    var currentSize = 0L
        private set

    override fun onSpanRemoved(cacheTask: CacheTask, span: CacheSpan) {
        if (!isFileSpan(span)) {
            return
        }
        leastRecentlyUsed.remove(span)
        currentSize -= span.spanLength
    }

    override fun onSpanAdded(cacheTask: CacheTask, span: CacheSpan) {
        if (!isFileSpan(span)) {
            return
        }
        leastRecentlyUsed.add(span)
        currentSize += span.spanLength
        trimToSize()
    }

    /**
     * 最近一次访问该任务的时间戳
     */
    fun getLatestAccessTime(): Long {
        return if (leastRecentlyUsed.isNotEmpty()) {
            // 数据按时间戳正向排序，因此最大一个时间戳
            leastRecentlyUsed.last().lastAccessTimestamp
        } else 0L
    }


    /**
     * 必要的时候删除 span
     */
    private fun trimToSize() {
        // The loop ends because cacheTask.removeSpan calls back onSpanRemoved, which drops first()
        // and lowers currentSize. For example, with maxSize 100 and spans of 60 (older) and 50,
        // the 60 is evicted and 50 remains.
        while (currentSize > maxSize && leastRecentlyUsed.isNotEmpty()) {
            val cacheSpan = leastRecentlyUsed.first()
            cacheTask.removeSpan(cacheSpan)
        }
    }

    companion object {

        fun isFileSpan(span: CacheSpan): Boolean {
            // SPAN_TYPE_CACHE: span backed by a file
            return span.type == C.SPAN_TYPE_CACHE && span.spanFile != null
        }
    }
}
