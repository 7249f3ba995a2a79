/*
 * Tracks one task's cached byte ranges as CacheSpans in a sorted set, stores downloaded ranges in
 * the database, and finds the span or hole at a task position. Every addition and removal goes
 * through addSpan and removeSpan, which notify listeners. The size trimmer registered at
 * construction may evict the oldest cache spans during addSpan. commitFile merges a new downloaded
 * range with overlapping neighbours before storing it, and lookups first discard overlapping spans
 * whose file is gone.
 */
package com.evmevik.downloader.cache

import com.evmevik.downloader.db.DbCacheDlSpan
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.ext.mkdirsCompat
import com.evmevik.downloader.util.CommonISPInstance
import java.io.File
import java.util.TreeSet

/**
 * 任务缓存
 */
internal class CacheTask(
    val taskKey: String,
    private val taskCacheDir: File,
    taskMaxCacheSize: Long,
    private val database: DownloadDatabase
) {

    private val taskSpanListeners by lazy { ArrayList<TaskSpanListener>(4) }
    private val spanTrimmer = CacheSpanTrimmer(this, taskMaxCacheSize)

    /**
     * 用户持久化 span 信息, cacheSpans 的最大值在持有 download task 索引的时候就可以计算出来
     */
    private val cacheSpans = TreeSet<CacheSpan>()

    init {
        addTaskSpanListener(spanTrimmer)
    }

    /**
     * The duplicate check runs outside the lock. The add itself is guarded by the list, which the
     * notify methods also lock.
     */
    fun addTaskSpanListener(taskSpanListener: TaskSpanListener) {
        if (taskSpanListeners.contains(taskSpanListener)) {
            return
        }
        synchronized(taskSpanListeners) {
            taskSpanListeners.add(taskSpanListener)
        }
    }

    @Synchronized
    fun addSpanFromFile(file: File) {
        // Add span for file.
        val cacheSpan = CacheSpan.fromFile(file)
        if (cacheSpan != null) {
            addSpan(cacheSpan)
        }
    }


    @Synchronized
    fun commitFile(file: File, positionInFile: Long, positionInTask: Long, spanLength: Long) {
        // Missing or empty files are ignored, so nothing is recorded for a range that wrote no
        // bytes.
        if (!file.exists() || file.length() <= 0L) {
            return
        }
        var ds = CacheSpan.createDownloadSpan(taskKey, file, positionInFile, positionInTask, spanLength, System.currentTimeMillis())
        // 尝试和旁边的 span 合并
        val floorSpan = cacheSpans.floor(ds)
        // Only SPAN_TYPE_DOWNLOAD spans on the same file that overlap the new span are merged, so each
        // physical file keeps one record per contiguous range.
        if (floorSpan != null
            && floorSpan.type == C.SPAN_TYPE_DOWNLOAD
            && floorSpan.intersects(ds)
            && floorSpan.spanFile == ds.spanFile) {
            ds = CacheSpan.merge(ds, floorSpan)
            // removeSpan leaves DOWNLOAD files on disk, so the merged span still points at the
            // same file. The old database row is then deleted.
            removeSpan(floorSpan)
            // 从数据库中删除该 span
            floorSpan.dbSpan?.let {
                try {
                    database.dbCacheDlSpanDao().delete(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 尝试和右边的 span 合并
        val ceilingSpan = cacheSpans.ceiling(ds)
        // The ceiling lookup uses ds after any left merge, so one call can absorb neighbours on
        // both sides.
        if (ceilingSpan != null
            && ceilingSpan.type == C.SPAN_TYPE_DOWNLOAD
            && ceilingSpan.intersects(ds)
            && ceilingSpan.spanFile == ds.spanFile
            ) {
            ds = CacheSpan.merge(ds, ceilingSpan)
            removeSpan(ceilingSpan)
            ceilingSpan.dbSpan?.let {
                try {
                    database.dbCacheDlSpanDao().delete(it)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Database failures here and above are only printed. The in-memory set can then hold spans
        // the database lacks, or the database can keep rows that were merged away.
        addSpan(ds)
        // write into db
        val dbCacheSpan = DbCacheDlSpan.fromCacheSpan(ds)
        try {
            database.dbCacheDlSpanDao().insert(dbCacheSpan)
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 添加span，同时出现多个 span 合并情况
     */
    @Synchronized
    fun addSpan(cacheSpan: CacheSpan) {
        require(cacheSpan.type != C.SPAN_TYPE_HOLE) { "illegal span type" }
        requireNotNull(cacheSpan.spanFile) { "span file can't be null" }
        require(cacheSpan.spanLength > 0L) { "spanLength need be set" }

        // Equality follows CacheSpan's ordering in the TreeSet, so a span that compares equal to a
        // stored one is dropped without notifying listeners.
        if (cacheSpans.contains(cacheSpan)) {
            return
        }
        // 防止出现id 重叠的情况
        var floorSpan = cacheSpans.floor(cacheSpan)
        // Both loops query again after each removal and stop at the first neighbour not fully
        // inside the new span. Only covered spans are dropped, and partial overlaps stay.
        while (floorSpan != null && cacheSpan.contains(floorSpan)) {
            // 删除掉完全被覆盖的span
            removeSpan(floorSpan)
            floorSpan = cacheSpans.floor(cacheSpan)
        }

        var ceilingSpan = cacheSpans.ceiling(cacheSpan)
        while (ceilingSpan != null && cacheSpan.contains(ceilingSpan)) {
            removeSpan(ceilingSpan)
            ceilingSpan = cacheSpans.ceiling(cacheSpan)
        }
        cacheSpans.add(cacheSpan)
        // The trimmer reacts here and may evict the oldest cache spans before addSpan returns.
        notifySpanAdded(cacheSpan)
    }

    @Synchronized
    fun getSpanFile(position: Long): File {
        if (!taskCacheDir.exists()) {
            taskCacheDir.mkdirsCompat(CommonISPInstance.context)
        }
        val fileName = CacheSpan.buildFileName(taskKey, position, System.currentTimeMillis())
        return File(taskCacheDir, fileName)
    }

    /**
     * 获取已存在的 span,同时在 taskCacheDir 中删除不存在文件
     */
    fun getExistingSpan(span: CacheSpan): CacheSpan? {
        // Not synchronized itself; getSpan and isCached call it under the task lock. Each
        // overlapping span whose file is gone is removed and the search repeats, so the result is
        // null or a span whose file exists.
        var existingSpan = findOverlappingSpan(span)
        while (existingSpan != null) {
            if (existingSpan.spanFile != null && existingSpan.spanFile!!.exists()) {
                return existingSpan
            }
            removeSpan(existingSpan)
            existingSpan = findOverlappingSpan(span)
        }
        return existingSpan
    }

    /*
        是否在有交集的 span
     */
    fun findOverlappingSpan(span: CacheSpan): CacheSpan?{
        // 向下找
        val floorSpan = cacheSpans.floor(span)
        if (floorSpan != null && floorSpan.contains(span)) {
            return floorSpan
        }
        // 向上找
        val ceilingSpan = cacheSpans.ceiling(span)
        return if (ceilingSpan != null && ceilingSpan.contains(span)) {
            return ceilingSpan
        } else null
    }

    /**
     * 上次更新的时间
     */
    fun getLatestAccessTime(): Long {
        return spanTrimmer.getLatestAccessTime()
    }

    /**
     * 整个缓存目录的大小
     */
    fun getCurrentSize(): Long {
        return spanTrimmer.currentSize
    }

    /**
     * 获得 position 位置准确的 span
     */
    @Synchronized
    fun getSpan(position: Long): CacheSpan {
        if (position < 0) {
            throw IllegalArgumentException("position less < 0")
        }
        val lookUpSpan = CacheSpan.createHole(taskKey, position)
        val findedSpan = getExistingSpan(lookUpSpan)
        // 校验span是否是一个完整的 span（保证有确切的 length）
        if (findedSpan != null
            && findedSpan.type == C.SPAN_TYPE_CACHE
            // > 5 policy
            && (System.currentTimeMillis() - findedSpan.lastAccessTimestamp) > 5000) {
            // A cache span last accessed more than 5000 ms ago, e.g. 6 s, is swapped for
            // renameSpanFile's result through removeSpan and addSpan, so listeners see the change.
            // A span accessed 3 s ago, or one whose rename yields null, is returned as is.
            val newSpan = CacheSpan.renameSpanFile(findedSpan)
            if (newSpan != null) {
                removeSpan(findedSpan)
                addSpan(newSpan)
                return newSpan
            }
        }

        if (findedSpan != null) {
            return findedSpan
        }

        // 获取第一个比 lookup span position 大的 span
        val ceilingSpan = cacheSpans.higher(lookUpSpan)
        // lookUpSpan 对应的 span 的position 为 position，则返回一个已有的 span
        // 举个例子： 新的下载地址为 from 30
        // 当前已有的 span position： 20，position：30，则返回的 span position 处于 [20,30]
        // 因此，此处需要进行大于等于比较
        if (ceilingSpan != null && ceilingSpan.positionInTask <= position) {
            // 返回一个 position 返回比 ceilingSpan 小的 holdSpan
            return CacheSpan.createHoleBefore(taskKey, position, null)
        }
        // Reached when the next span starts after position, e.g. a lookup at 30 with the next span
        // at 50, so the hole is built against that span. A null ceilingSpan means no span follows.
        return CacheSpan.createHoleBefore(taskKey, position, ceilingSpan)
    }

    @Synchronized
    fun isCached(position: Long): Boolean {
        // Negative positions report not cached instead of throwing. The lookup also drops stale
        // spans whose files are missing.
        if (position < 0L) return false
        val span = getExistingSpan(CacheSpan.createHole(taskKey, position))
        return span != null
    }

    private fun notifySpanAdded(span: CacheSpan) {
        // Listeners run while the list lock is held. The trimmer's nested removeSpan re-enters
        // this same lock on the same thread.
        synchronized(taskSpanListeners) {
            taskSpanListeners.forEach {
                it.onSpanAdded(this, span)
            }
        }
    }

    private fun notifySpanRemoved(span: CacheSpan) {
        synchronized(taskSpanListeners) {
            taskSpanListeners.forEach {
                it.onSpanRemoved(this, span)
            }
        }
    }

    fun clear() {
        // Deletes only files named with the task key prefix and a dat suffix, plus the task's
        // database rows. The in-memory spans and the trimmer's size are left as they are.
        val files = taskCacheDir.listFiles { _, name ->
            name != null && name.startsWith(taskKey) && name.endsWith("dat")
        }
        files?.forEach {
            it.deleteCompat(CommonISPInstance.context)
        }

        // delete cache record in db
        try {
            database.dbCacheDlSpanDao().deleteByTaskKey(taskKey)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @Synchronized
    fun removeSpan(cacheSpan: CacheSpan) {
        // Listeners are notified even when the span was not in the set.
        cacheSpans.remove(cacheSpan)
        // Only SPAN_TYPE_CACHE files are deleted here, while SPAN_TYPE_DOWNLOAD files stay on disk after their span is
        // dropped.
        if (cacheSpan.type == C.SPAN_TYPE_CACHE) {
            // 删除文件
            cacheSpan.spanFile?.deleteCompat(CommonISPInstance.context)
        }
        notifySpanRemoved(cacheSpan)
    }
}
