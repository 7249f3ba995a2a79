/*
 * Keeps per-download metadata (resolved URL, content type, content length and header extras) keyed
 * by a task key, answering reads from an in-memory map and falling back to the database on a miss.
 * init must run first, and every public method except deleteMetadata, which can take its own
 * database, throws IllegalStateException otherwise. applyOpenResult finds or creates a
 * DbRedirectInfo, merges the useful fields of an open result into it, and hands it to
 * DbWriteBuffer to be persisted. Lookups try the task key and then the raw URL string. Database
 * errors on reads and deletes become null or a log line, and DbTraceStats times each DAO call when
 * it is enabled.
 */
package com.evmevik.downloader.model

import android.os.SystemClock
import app.download.task.DownloadUrl
import app.source.DataSource
import com.evmevik.downloader.DownloadLog
import com.evmevik.downloader.db.DbRedirectInfo
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DbWriteBuffer
import com.evmevik.downloader.db.DownloadDatabase
import java.io.File

/**
 * 下载元数据缓存实现
 * 
 * 负责管理下载任务的元数据信息，包括重定向URL、文件类型、大小等
 * 使用内存缓存 + 数据库持久化
 */
object DownloadMetadataCache {

    /** 内存缓存，键为任务标识，值为重定向信息 */
    private val cache = HashMap<String, DbRedirectInfo>()

    /** 数据库实例 */
    private var database: DownloadDatabase? = null

    /**
     * 根据打开结果应用元数据
     * 
     * 如果缓存中不存在对应的元数据，则创建新的元数据记录
     */
    fun applyOpenResult(url: DownloadUrl, openResult: DataSource.OpenResult) {
        // The same init guard is repeated in every accessor, so any call made before init fails
        // fast instead of hitting a null database.
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }

        // The key is only used when no record exists; a record found through the raw-URL fallback
        // is updated in place and is not re-keyed under this task key.
        val taskKey = TaskKeyHolder.buildTaskKey(url)

        // 查找现有的元数据
        var redirectInfo = DownloadMetadataCache.findMetadataByUrl(url)
        // A new record is created only when both lookups miss, and it goes into the map at once so
        // reads see it before the buffered write reaches the database.
        if (redirectInfo == null) {
            // 创建新的元数据记录
            redirectInfo = DbRedirectInfo(taskKey)
            cache[taskKey] = redirectInfo
        }

        // 保存元数据
        saveMetadata(openResult, redirectInfo)
    }

    /**
     * 根据任务键删除元数据
     */
    fun deleteMetadata(taskKey: String, db: DownloadDatabase?) {
        // An explicit db takes precedence over the stored one, and the call throws only when both
        // are null.
        val actualDatabase = db ?: database ?: throw IllegalStateException("please call init method first")
        // The comparison is by identity because the map and the write buffer serve the stored
        // database; deleting from any other instance leaves them untouched.
        if (actualDatabase === database) {
            cache.remove(taskKey)
            DbWriteBuffer.invalidateMetadata(taskKey)
        }
        try {
            if (!DbTraceStats.isEnabled()) {
                actualDatabase.metadataDao().deleteByTaskKey(taskKey)
            } else {
                // uptimeMillis is monotonic, so the elapsed time is unaffected by wall-clock
                // changes.
                val t0 = SystemClock.uptimeMillis()
                try {
                    actualDatabase.metadataDao().deleteByTaskKey(taskKey)
                    DbTraceStats.recordOp(
                        op = "metadataInfoDao.deleteByTaskKey",
                        kind = "write",
                        ok = true,
                        elapsedMs = SystemClock.uptimeMillis() - t0,
                        error = null
                    )
                } catch (t: Throwable) {
                    DbTraceStats.recordOp(
                        op = "metadataInfoDao.deleteByTaskKey",
                        kind = "write",
                        ok = false,
                        elapsedMs = SystemClock.uptimeMillis() - t0,
                        error = t
                    )
                    // The failure is recorded first and then rethrown, so the outer catch still
                    // logs it.
                    throw t
                }
            }
        } catch (e: Exception) {
            // Delete failures are only logged at debug level, so the caller cannot tell whether
            // the row was removed.
            DownloadLog.d("delete metadata by taskKey error, $e")
        }
    }

    /**
     * 获取文件总大小
     */
    fun getTotalSize(url: DownloadUrl): Long {
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }

        val redirectInfo = DownloadMetadataCache.findMetadataByUrl(url)
        // -1 means unknown, which is the same sentinel that saveMetadata refuses to store.
        return redirectInfo?.contentLength ?: -1L
    }

    /**
     * 获取文件名/内容类型
     */
    fun getFileName(url: DownloadUrl): String? {
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }

        val redirectInfo = DownloadMetadataCache.findMetadataByUrl(url)
        // This returns the stored content type, not a name taken from the URL.
        return redirectInfo?.contentType
    }

    /**
     * 获取HTTP头信息
     */
    fun getHeaders(url: DownloadUrl): Map<String, String>? {
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }

        val redirectInfo = DownloadMetadataCache.findMetadataByUrl(url)
        return redirectInfo?.extras
    }

    /**
     * 根据URL查找元数据信息
     * 
     * 优先使用任务键查找，如果没找到则使用URL查找
     */
    private fun findMetadataByUrl(url: DownloadUrl): DbRedirectInfo? {
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }

        // 首先使用任务键查找
        val taskKey = TaskKeyHolder.buildTaskKey(url)
        // The first lookup is by the task key; on a miss the plain URL string is tried as a key,
        // and a hit is cached under whichever key matched.
        return DownloadMetadataCache.loadMetadataByTaskKey(taskKey)
            ?: DownloadMetadataCache.loadMetadataByTaskKey(url.url)
    }

    /**
     * 根据任务键加载元数据信息
     * 
     * 优先从内存缓存获取，如果没有则从数据库获取
     */
    private fun loadMetadataByTaskKey(taskKey: String): DbRedirectInfo? {
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }

        // 首先尝试从内存缓存获取
        var redirectInfo = cache[taskKey]
        // 如果内存缓存中没有，则从数据库获取
        if (redirectInfo == null) {
            // Any Exception from the DAO becomes null, so a database error looks like a miss;
            // nothing is cached, so the next call queries again.
            redirectInfo = try {
                if (!DbTraceStats.isEnabled()) {
                    database!!.metadataDao().getByTaskKey(taskKey)
                } else {
                    val t0 = SystemClock.uptimeMillis()
                    try {
                        val result = database!!.metadataDao().getByTaskKey(taskKey)
                        DbTraceStats.recordOp(
                            op = "metadataInfoDao.getByTaskKey.cacheLookup",
                            kind = "read",
                            ok = true,
                            elapsedMs = SystemClock.uptimeMillis() - t0,
                            error = null
                        )
                        result
                    } catch (t: Throwable) {
                        DbTraceStats.recordOp(
                            op = "metadataInfoDao.getByTaskKey.cacheLookup",
                            kind = "read",
                            ok = false,
                            elapsedMs = SystemClock.uptimeMillis() - t0,
                            error = t
                        )
                        throw t
                    }
                }
            } catch (e: Exception) {
                null
            }
            // 如果数据库中存在，将其添加到内存缓存
            if (redirectInfo != null) {
                // Only hits are cached, so repeated lookups of an absent key query the database
                // every time.
                cache[taskKey] = redirectInfo
            }
        }
        return redirectInfo
    }

    /**
     * 初始化数据库
     */
    fun init(directory: File?) {
        // Calling init again replaces the database, but the map keeps its entries.
        database = DownloadDatabase.getInstance(directory)
    }

    /**
     * 保存元数据信息
     * 
     * 将打开结果中的有效信息更新到元数据中
     */
    private fun saveMetadata(
        openResult: DataSource.OpenResult,
        redirectInfo: DbRedirectInfo
    ) {
        // Only known values overwrite stored ones. For example, a first open with length 1024
        // followed by a second open reporting -1 leaves 1024 in place; empty strings are skipped
        // the same way.
        if (openResult.actualUrl.length > 0) {
            redirectInfo.actualUrl = openResult.actualUrl
        }
        if (openResult.contentType.length > 0) {
            redirectInfo.contentType = openResult.contentType
        }
        if (openResult.contentLength != -1L) {
            redirectInfo.contentLength = openResult.contentLength
        }
        // Extras are replaced as a whole map, not merged key by key.
        if (openResult.ext != null) {
            redirectInfo.extras = openResult.ext
        }
        try {
            // A failed buffered write is swallowed, but the in-memory record was already changed,
            // so reads in this process still see the new values.
            DbWriteBuffer.bufferMetadata(database!!, redirectInfo)
        } catch (e: Exception) {
            // 忽略写入失败
        }
    }
}
