/*
 * Holds pending database writes for task threads, redirect metadata and cache span inserts and
 * deletes in memory, and writes them in batches. Each buffer keeps only the latest entry per key.
 * Writes happen either after a fixed delay per buffer in a coroutine, or at once on the caller's
 * thread through flushTask. Every entry records its task's generation when it is buffered.
 * Invalidation raises that generation and drops the task's entries, and flushWrites discards any
 * entry whose generation has changed. stateLock guards the buffers, generations and jobs, while
 * flushLock lets only one flush run at a time.
 */
package com.evmevik.downloader.db

import android.os.SystemClock
import com.evmevik.downloader.DownloadScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object DbWriteBuffer {
    /**
     * Identifies one task-thread row. A later bufferTaskThread call with the same taskKey,
     * position and extUrl replaces the pending entry instead of adding a second one.
     */
    private data class TaskThreadKey(
        val taskKey: String,
        val position: Long,
        val extUrl: String,
    ) {
        constructor(dbTaskThread: DbTaskThread) : this(
            taskKey = dbTaskThread.taskKey,
            position = dbTaskThread.position,
            extUrl = dbTaskThread.extUrl,
        )
    }

    /**
     * Used as the key for both the insert buffer and the delete buffer, so an insert and a delete
     * of the same span can cancel each other out.
     */
    private data class CacheSpanKey(
        val taskKey: String,
        val filePath: String,
        val positionInFile: Long,
    ) {
        constructor(dbCacheDlSpan: DbCacheDlSpan) : this(
            taskKey = dbCacheDlSpan.taskKey,
            filePath = dbCacheDlSpan.filePath,
            positionInFile = dbCacheDlSpan.positionInFile,
        )
    }

    /**
     * isCurrent takes stateLock on every read, so it reflects invalidations made after the entry
     * was buffered. It is read inside flushWrites while flushLock is held, which means the locks
     * are taken in the order flushLock, then stateLock. No method takes them in the reverse order.
     */
    private data class TaskThreadEntry(
        val database: DownloadDatabase,
        val dbTaskThread: DbTaskThread,
        val generation: Long,
    ) {
        val isCurrent: Boolean
            get() = isTaskThreadGenerationCurrent(dbTaskThread.taskKey, generation)
    }

    private data class MetadataEntry(
        val database: DownloadDatabase,
        val dbMetadataInfo: DbRedirectInfo,
        val generation: Long,
    ) {
        val isCurrent: Boolean
            get() = isMetadataGenerationCurrent(dbMetadataInfo.taskKey, generation)
    }

    private data class CacheSpanEntry(
        val database: DownloadDatabase,
        val dbCacheDlSpan: DbCacheDlSpan,
        val generation: Long,
    ) {
        val isCurrent: Boolean
            get() = isCacheSpanGenerationCurrent(dbCacheDlSpan.taskKey, generation)
    }

    /**
     * Holds a batch that has already been removed from the buffers. flushWrites applies
     * cacheSpanDeletes before cacheSpanInserts.
     */
    private data class PendingWrites(
        val taskThreads: List<TaskThreadEntry>,
        val metadata: List<MetadataEntry>,
        val cacheSpanDeletes: List<CacheSpanEntry>,
        val cacheSpanInserts: List<CacheSpanEntry>,
    )

    private val stateLock = Any()
    private val flushLock = Any()

    /**
     * A task with no entry here is at generation 0. Invalidation only ever raises a value and
     * never removes it, so an entry made before an invalidation can never match again.
     */
    private val taskThreadGenerations = hashMapOf<String, Long>()
    private val metadataGenerations = hashMapOf<String, Long>()
    private val cacheSpanGenerations = hashMapOf<String, Long>()

    /**
     * These are insertion-ordered maps. Replacing the value for an existing key keeps the key's
     * original position, so rows are written in the order their keys were first buffered.
     */
    private val taskThreadBuffer = linkedMapOf<TaskThreadKey, TaskThreadEntry>()
    private val metadataBuffer = linkedMapOf<String, MetadataEntry>()
    private val cacheSpanInsertBuffer = linkedMapOf<CacheSpanKey, CacheSpanEntry>()
    private val cacheSpanDeleteBuffer = linkedMapOf<CacheSpanKey, CacheSpanEntry>()

    /**
     * Each buffer has at most one pending timer. A null value means no flush is scheduled.
     */
    private var taskThreadFlushJob: Job? = null
    private var metadataFlushJob: Job? = null
    private var cacheSpanInsertFlushJob: Job? = null
    private var cacheSpanDeleteFlushJob: Job? = null

    /**
     * A null database is ignored. The row is stored as copy() and tagged with the task's current
     * generation.
     */
    fun bufferTaskThread(database: DownloadDatabase?, dbTaskThread: DbTaskThread) {
        if (database == null) return
        synchronized(stateLock) {
            val key = TaskThreadKey(dbTaskThread)
            taskThreadBuffer[key] = TaskThreadEntry(
                database = database,
                dbTaskThread = dbTaskThread.copy(),
                generation = getTaskThreadGeneration(key.taskKey)
            )
            ensureTaskThreadFlushLocked()
        }
    }

    /**
     * Metadata is keyed by taskKey alone, so only the most recent value per task is written.
     */
    fun bufferMetadata(database: DownloadDatabase?, dbMetadataInfo: DbRedirectInfo) {
        if (database == null) return
        synchronized(stateLock) {
            val key = dbMetadataInfo.taskKey
            metadataBuffer[key] = MetadataEntry(
                database = database,
                dbMetadataInfo = copyMetadataInfo(dbMetadataInfo),
                generation = getMetadataGeneration(key)
            )
            ensureMetadataFlushLocked()
        }
    }

    /**
     * This drops any pending delete for the same span, so the last call wins. For example, a
     * delete of span X followed by an insert of X before any flush leaves only the insert. The
     * span object is stored as given, not copied.
     */
    fun bufferCacheSpanInsert(database: DownloadDatabase, dbCacheDlSpan: DbCacheDlSpan) {
        synchronized(stateLock) {
            val key = CacheSpanKey(dbCacheDlSpan)
            cacheSpanDeleteBuffer.remove(key)
            cacheSpanInsertBuffer[key] = CacheSpanEntry(
                database = database,
                dbCacheDlSpan = dbCacheDlSpan,
                generation = getCacheSpanGeneration(key.taskKey)
            )
            ensureCacheSpanInsertFlushLocked()
        }
    }

    /**
     * This is the mirror of bufferCacheSpanInsert: a pending insert for the same span is dropped
     * in favour of this delete.
     */
    fun bufferCacheSpanDelete(database: DownloadDatabase, dbCacheDlSpan: DbCacheDlSpan) {
        synchronized(stateLock) {
            val key = CacheSpanKey(dbCacheDlSpan)
            cacheSpanInsertBuffer.remove(key)
            cacheSpanDeleteBuffer[key] = CacheSpanEntry(
                database = database,
                dbCacheDlSpan = dbCacheDlSpan,
                generation = getCacheSpanGeneration(key.taskKey)
            )
            ensureCacheSpanDeleteFlushLocked()
        }
    }

    /**
     * This raises the cache-span generation here, and invalidateCacheSpans raises it again.
     * Generations are only compared for equality, so the extra step does not change which entries
     * are discarded.
     */
    fun invalidateTaskThread(taskKey: String) {
        synchronized(stateLock) {
            taskThreadGenerations[taskKey] = getTaskThreadGeneration(taskKey) + 1L
            cacheSpanGenerations[taskKey] = getCacheSpanGeneration(taskKey) + 1L
            taskThreadBuffer.entries.removeAll { it.key.taskKey == taskKey }
            invalidateCacheSpans(taskKey)
            cancelFlushJobsIfIdle()
        }
        // Waits for a flush that is already running to finish.
        synchronized(flushLock) {}
    }

    /**
     * This affects metadata only. Task-thread and cache-span entries for the task are kept.
     */
    fun invalidateMetadata(taskKey: String) {
        synchronized(stateLock) {
            metadataGenerations[taskKey] = getMetadataGeneration(taskKey) + 1L
            metadataBuffer.remove(taskKey)
            cancelFlushJobsIfIdle()
        }
        // Waits for a flush that is already running to finish.
        synchronized(flushLock) {}
    }

    /**
     * This affects cache spans only. Buffered task threads and metadata for the task remain and
     * will still be written.
     */
    fun invalidateTask(taskKey: String) {
        synchronized(stateLock) {
            invalidateCacheSpans(taskKey)
            cancelFlushJobsIfIdle()
        }
        // Waits for a flush that is already running to finish.
        synchronized(flushLock) {}
    }

    private fun isTaskThreadGenerationCurrent(taskKey: String, generation: Long): Boolean =
        synchronized(stateLock) { getTaskThreadGeneration(taskKey) == generation }

    private fun isMetadataGenerationCurrent(taskKey: String, generation: Long): Boolean =
        synchronized(stateLock) { getMetadataGeneration(taskKey) == generation }

    private fun isCacheSpanGenerationCurrent(taskKey: String, generation: Long): Boolean =
        synchronized(stateLock) { getCacheSpanGeneration(taskKey) == generation }

    /**
     * Writes everything buffered for one task across all four buffers, synchronously on the
     * calling thread. Other tasks' entries stay in place for their timers.
     */
    fun flushTask(taskKey: String) {
        flushWrites(takeTaskWrites(taskKey))
    }

    /**
     * Entries are removed under stateLock, but writing happens afterwards in flushWrites. This
     * keeps database work outside stateLock, so buffering calls are not blocked by it.
     */
    private fun takeTaskWrites(taskKey: String): PendingWrites =
        synchronized(stateLock) {
            val writes = PendingWrites(
                taskThreads = removeMatching(taskThreadBuffer) { it.key.taskKey == taskKey },
                metadata = removeMatching(metadataBuffer) { it.key == taskKey },
                cacheSpanDeletes = removeMatching(cacheSpanDeleteBuffer) { it.key.taskKey == taskKey },
                cacheSpanInserts = removeMatching(cacheSpanInsertBuffer) { it.key.taskKey == taskKey }
            )
            cancelFlushJobsIfIdle()
            writes
        }

    /**
     * Collects matching values in map order and removes them through the iterator, which avoids a
     * ConcurrentModificationException while iterating.
     */
    private fun <K : Any, V> removeMatching(
        map: LinkedHashMap<K, V>,
        predicate: (Map.Entry<K, V>) -> Boolean
    ): List<V> {
        val removed = mutableListOf<V>()
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (predicate(entry)) {
                removed.add(entry.value)
                iterator.remove()
            }
        }
        return removed
    }

    /**
     * The generation filter runs before any write. Entries are then grouped by database, giving
     * one DAO call per database for each kind of write. For example, two task-thread entries for
     * database A and one for database B produce two insertAll calls. The order of writes is task
     * threads, metadata, span deletes, then span inserts.
     */
    private fun flushWrites(pending: PendingWrites) {
        synchronized(flushLock) {
            val validTaskThreads = pending.taskThreads.filter { it.isCurrent }
            val validMetadata = pending.metadata.filter { it.isCurrent }
            val validDeletes = pending.cacheSpanDeletes.filter { it.isCurrent }
            val validInserts = pending.cacheSpanInserts.filter { it.isCurrent }

            validTaskThreads.groupBy { it.database }.forEach { (database, entries) ->
                val rows = entries.map { it.dbTaskThread }.toTypedArray()
                if (rows.isNotEmpty()) {
                    DbTraceStats.withTrace("taskThreadDao.insertAll.bufferFlush", "write") {
                        database.taskThreadDao().insertAll(*rows)
                    }
                }
            }
            validMetadata.groupBy { it.database }.forEach { (database, entries) ->
                val rows = entries.map { it.dbMetadataInfo }.toTypedArray()
                if (rows.isNotEmpty()) {
                    DbTraceStats.withTrace("metadataInfoDao.insertAll.bufferFlush", "write") {
                        database.metadataDao().insert(*rows)
                    }
                }
            }
            validDeletes.groupBy { it.database }.forEach { (database, entries) ->
                val rows = entries.map { it.dbCacheDlSpan }.toTypedArray()
                if (rows.isNotEmpty()) {
                    DbTraceStats.withTrace("cacheDlSpanDao.deleteAll.bufferFlush", "write") {
                        database.spanDao().deleteSpans(*rows)
                    }
                }
            }
            validInserts.groupBy { it.database }.forEach { (database, entries) ->
                val rows = entries.map { it.dbCacheDlSpan }.toTypedArray()
                if (rows.isNotEmpty()) {
                    DbTraceStats.withTrace("cacheDlSpanDao.insertAll.bufferFlush", "write") {
                        database.spanDao().insertSpans(*rows)
                    }
                }
            }
        }
    }

    /**
     * The caller must hold stateLock. Only the first entry that arrives with no active job starts
     * the timer. Later entries join the same batch and do not push the flush back. For example,
     * entries buffered at 0 s and 2 s are both written about 3 s after the first one.
     */
    private fun ensureTaskThreadFlushLocked() {
        if (taskThreadFlushJob?.isActive == true) return
        taskThreadFlushJob = DownloadScopes.runScope.launch {
            delay(3_000L)
            flushWrites(takeTaskThreads())
        }
    }

    private fun ensureMetadataFlushLocked() {
        if (metadataFlushJob?.isActive == true) return
        metadataFlushJob = DownloadScopes.runScope.launch {
            delay(3_500L)
            flushWrites(takeMetadata())
        }
    }

    private fun ensureCacheSpanInsertFlushLocked() {
        if (cacheSpanInsertFlushJob?.isActive == true) return
        cacheSpanInsertFlushJob = DownloadScopes.runScope.launch {
            delay(4_500L)
            flushWrites(takeCacheSpanInserts())
        }
    }

    private fun ensureCacheSpanDeleteFlushLocked() {
        if (cacheSpanDeleteFlushJob?.isActive == true) return
        cacheSpanDeleteFlushJob = DownloadScopes.runScope.launch {
            delay(5_000L)
            flushWrites(takeCacheSpanDeletes())
        }
    }

    /**
     * The job reference is cleared before cancelFlushJobsIfIdle, so the coroutine running this
     * code does not cancel itself. It also means a new bufferTaskThread call during this flush
     * schedules a fresh job.
     */
    private fun takeTaskThreads(): PendingWrites =
        synchronized(stateLock) {
            val entries = taskThreadBuffer.values.toList()
            taskThreadBuffer.clear()
            taskThreadFlushJob = null
            cancelFlushJobsIfIdle()
            PendingWrites(entries, emptyList(), emptyList(), emptyList())
        }

    /**
     * This follows the same take-and-clear pattern as takeTaskThreads, for the metadata buffer.
     */
    private fun takeMetadata(): PendingWrites =
        synchronized(stateLock) {
            val entries = metadataBuffer.values.toList()
            metadataBuffer.clear()
            metadataFlushJob = null
            cancelFlushJobsIfIdle()
            PendingWrites(emptyList(), entries, emptyList(), emptyList())
        }

    /**
     * This follows the same pattern, for pending span inserts. The entries travel in the
     * cacheSpanInserts slot of PendingWrites.
     */
    private fun takeCacheSpanInserts(): PendingWrites =
        synchronized(stateLock) {
            val entries = cacheSpanInsertBuffer.values.toList()
            cacheSpanInsertBuffer.clear()
            cacheSpanInsertFlushJob = null
            cancelFlushJobsIfIdle()
            PendingWrites(emptyList(), emptyList(), emptyList(), entries)
        }

    /**
     * This follows the same pattern, for pending span deletes, which travel in the
     * cacheSpanDeletes slot.
     */
    private fun takeCacheSpanDeletes(): PendingWrites =
        synchronized(stateLock) {
            val entries = cacheSpanDeleteBuffer.values.toList()
            cacheSpanDeleteBuffer.clear()
            cacheSpanDeleteFlushJob = null
            cancelFlushJobsIfIdle()
            PendingWrites(emptyList(), emptyList(), entries, emptyList())
        }

    /**
     * The caller must hold stateLock. A missing key reads as 0.
     */
    private fun getTaskThreadGeneration(taskKey: String): Long = taskThreadGenerations[taskKey] ?: 0L

    private fun getMetadataGeneration(taskKey: String): Long = metadataGenerations[taskKey] ?: 0L

    private fun getCacheSpanGeneration(taskKey: String): Long = cacheSpanGenerations[taskKey] ?: 0L

    /**
     * The caller must hold stateLock. This raises the task's span generation and drops its pending
     * inserts and deletes in one step.
     */
    private fun invalidateCacheSpans(taskKey: String) {
        cacheSpanGenerations[taskKey] = getCacheSpanGeneration(taskKey) + 1L
        cacheSpanInsertBuffer.entries.removeAll { it.key.taskKey == taskKey }
        cacheSpanDeleteBuffer.entries.removeAll { it.key.taskKey == taskKey }
    }

    /**
     * The caller must hold stateLock. Timers are cancelled only when all four buffers are empty.
     * If any buffer still has entries, every job is left alone.
     */
    private fun cancelFlushJobsIfIdle() {
        if (
            taskThreadBuffer.isEmpty() &&
            metadataBuffer.isEmpty() &&
            cacheSpanInsertBuffer.isEmpty() &&
            cacheSpanDeleteBuffer.isEmpty()
        ) {
            taskThreadFlushJob?.cancel()
            metadataFlushJob?.cancel()
            cacheSpanInsertFlushJob?.cancel()
            cacheSpanDeleteFlushJob?.cancel()
            taskThreadFlushJob = null
            metadataFlushJob = null
            cacheSpanInsertFlushJob = null
            cacheSpanDeleteFlushJob = null
        }
    }

    /**
     * Builds a new DbRedirectInfo field by field. extras is passed by reference, not duplicated.
     */
    private fun copyMetadataInfo(source: DbRedirectInfo): DbRedirectInfo =
        DbRedirectInfo(
            taskKey = source.taskKey,
            actualUrl = source.actualUrl,
            contentLength = source.contentLength,
            contentType = source.contentType,
            extras = source.extras
        )
}
