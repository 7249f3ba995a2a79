/*
 * Keeps one shared cache registry for the app. configure stores the limits once, and the first
 * getCacheTask or removeTask call resolves the cache directory, opens the database and starts a
 * background pass that rebuilds TaskCache entries from span files on disk and span rows in the
 * database. Callers block on initCondition until that pass ends, then get one TaskCache per task
 * key from keyToCacheTask. A CacheSizeTracker listens to every TaskCache created here and drops
 * whole task caches, the one with the oldest newest span first, once its running total passes
 * maxCacheSize.
 */
package com.evmevik.downloader.cache

import android.annotation.SuppressLint
import android.os.ConditionVariable
import android.os.SystemClock
import android.util.Log
import app.codec3.ServiceLocator
import com.evmevik.downloader.DownloadLog
import com.evmevik.downloader.db.DbCacheDlSpan
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.ext.mkdirsCompat
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * cache管理类,注意！！请务必单例使用,目前的框架设计是
 * 一个app只需要使用一个CacheManager实例,使用方式参见
 * [CacheManager.configure]和[CacheManager.getCacheTask]方法使用
 *
 * 初始化策略:
 * 1.业务方[CacheManager.configure]
 * 2.[CacheManager.getCacheTask]隐式初始化[CacheManager]初始化子线程开始，此时调用该方法的子线程将Block直到初始化完毕
 *
 * 上流程中需要注意的是：getCacheTask方法是阻塞方法，请注意所处环境，一般调用到此方法环境均为IO线程
 *
 */
object CacheManager {
    /**
     * Volatile so the fast-path read in ensureInitialized sees the write made under lock by
     * another thread.
     */
    @Volatile
    private var initialized: Boolean = false
    /**
     * After initialization this holds a copy whose cacheDir is the resolved "xdownload"
     * subdirectory, which getCacheTask relies on.
     */
    private var cacheConfig: CacheConfig? = null
    /**
     * Recorded at initialization; loadSpans compares against it at each step and stops adding
     * spans once the two differ.
     */
    @Volatile
    private var initVersion: Long = 0L

    private var database: DownloadDatabase? = null
    private var initJob: Job? = null
    /**
     * Guarded by synchronizing on the map itself rather than on lock.
     */
    private val keyToCacheTask = HashMap<String, TaskCache>()
    private val lock: Any = Any()
    /**
     * Starts open; ensureInitialized closes it and the loading job reopens it, so block() waits
     * only while spans are being loaded.
     */
    private val initCondition = ConditionVariable(true)
    private val spanListener = CacheSizeTracker()

    /**
     * Accepts exactly one configuration, and a second call throws. The limits must satisfy
     * maxCacheSize > taskMaxCacheSize > 0, so 100 and 100 fails the last check.
     */
    fun configure(cacheConfig: CacheConfig) {
        synchronized(lock) {
            if (this.cacheConfig != null) {
                throw IllegalStateException("CacheManage cannot be initialized repeatedly!")
            }
            check(cacheConfig.maxCacheSize > 0) { "CacheConfig maxCacheSize must > 0" }
            check(cacheConfig.taskMaxCacheSize > 0) { "CacheConfig taskMaxCacheSize must > 0" }
            check(cacheConfig.maxCacheSize > cacheConfig.taskMaxCacheSize)
            this.cacheConfig = cacheConfig
        }
    }

    /**
     * Double-checked: the unlocked read skips the lock once the flag is set, and the second read
     * under lock keeps two threads from both initializing.
     */
    private fun ensureInitialized() {
        if (initialized) {
            return
        }

        synchronized(lock) {
            if (!initialized) {
                val cacheConfigInner = cacheConfig
                check(cacheConfigInner != null) {
                    "Please config CacheManager first!!!"
                }

                val initVersionRecord = initVersion
                val tempDir = cacheConfigInner.cacheDir ?: getDefaultCacheDir()
                // Fails when the chosen path exists but is a file.
                check(!(tempDir.exists() && !tempDir.isDirectory))

                val cacheDir =
                    File(tempDir, "xdownload").also { if (!it.exists()) it.mkdirsCompat(ServiceLocator.instance.context) }
                this.cacheConfig = CacheConfig(
                    cacheDir,
                    cacheConfigInner.maxCacheSize,
                    cacheConfigInner.taskMaxCacheSize,
                    cacheConfigInner.databaseDir
                )
                // The database location comes from the configured databaseDir as given and does
                // not depend on the cache directory.
                database = DownloadDatabase.getInstance(cacheConfigInner.databaseDir)
                Log.d("CacheManager", "init cacheDir: " + cacheDir.path)
                initialized = true
                initCondition.close()
                val maxTaskSize = cacheConfigInner.taskMaxCacheSize
                val databaseInner = checkNotNull(database)
                // The finally block reopens initCondition even if loadSpans throws, so threads
                // waiting in getCacheTask or removeTask do not wait forever.
                initJob = GlobalScope.launch {
                    try {
                        loadSpans(initVersionRecord, cacheDir, maxTaskSize, databaseInner)
                    } finally {
                        initCondition.open()
                    }
                }
            }
        }
    }

    /**
     * 获取CacheTask
     */
    fun getCacheTask(taskKey: String): TaskCache {
        check(cacheConfig != null) { "Please config CacheManager first!!!" }

        ensureInitialized()

        // Returns at once when the condition is open; during the first load the calling thread is
        // parked here.
        initCondition.block()

        val cacheConfigInner = checkNotNull(cacheConfig)
        val cacheDirInner = checkNotNull(cacheConfigInner.cacheDir)

        synchronized(keyToCacheTask) {
            // Repeated calls with the same key return the same TaskCache. A new one is registered
            // with spanListener so that its size changes feed eviction.
            return keyToCacheTask.getOrPut(taskKey) {
                TaskCache(
                    taskKey,
                    cacheDirInner,
                    cacheConfigInner.taskMaxCacheSize,
                    database!!
                )
                    .apply { addListener(spanListener) }
            }
        }
    }

    //Load spans from db and file
    private fun loadSpans(
        version: Long,
        cacheDir: File,
        maxTaskCacheSize: Long,
        database: DownloadDatabase
    ) {
        if (version != initVersion) {
            return
        }

        // Adds a span to its task's cache, creating that TaskCache on demand with the same
        // settings and listener as getCacheTask.
        val spanInitializer: (CacheSpan) -> Unit = { span ->
            if (version == initVersion) {
                val taskCache = synchronized(keyToCacheTask) {
                    keyToCacheTask.getOrPut(span.taskKey) {
                        TaskCache(
                            span.taskKey,
                            cacheDir,
                            maxTaskCacheSize,
                            database
                        ).apply {
                            addListener(spanListener)
                        }
                    }
                }
                DownloadLog.log("CacheManager->initialize cacheSpan key=${span.taskKey}  type=${span.type}")
                taskCache.addSpan(span)
            }
        }

        // listFiles gives null when the directory can't be listed; in that case the database pass
        // below is skipped too.
        val children = cacheDir.listFiles()
        if (children != null) {
            for (directory in children) {
                if (version != initVersion) {
                    return
                }
                // Entries that CacheSpan.fromFile can't parse are deleted from disk.
                val span = CacheSpan.fromFile(directory)
                if (span != null) {
                    spanInitializer.invoke(span)
                } else {
                    directory.deleteCompat(ServiceLocator.instance.context)
                }
            }

            // Exceptions from the database pass are printed and dropped, so spans already added
            // stay in place; other Throwables still escape.
            try {

                val cacheDlSpanList: List<DbCacheDlSpan>? = if (!DbTraceStats.isEnabled()) {
                    database.spanDao().all
                } else {
                    val t0 = SystemClock.uptimeMillis()
                    try {
                        val out = database.spanDao().all
                        DbTraceStats.recordOp(
                            op = "cacheDlSpanDao.getAll",
                            kind = "read",
                            ok = true,
                            elapsedMs = SystemClock.uptimeMillis() - t0,
                            error = null
                        )
                        out
                    } catch (t: Throwable) {
                        DbTraceStats.recordOp(
                            op = "cacheDlSpanDao.getAll",
                            kind = "read",
                            ok = false,
                            elapsedMs = SystemClock.uptimeMillis() - t0,
                            error = t
                        )
                        throw t
                    }
                }
                // A null list from the DAO is treated as no rows, and rows that
                // CacheSpan.fromDbSpan rejects are deleted from the table.
                cacheDlSpanList?.forEach {
                    if (version == initVersion) {
                        val span = CacheSpan.fromDbSpan(it)
                        if (span != null) {
                            spanInitializer.invoke(span)
                        } else {
                            if (!DbTraceStats.isEnabled()) {
                                database.spanDao().deleteSpan(it)
                            } else {
                                val t0 = SystemClock.uptimeMillis()
                                try {
                                    database.spanDao().deleteSpan(it)
                                    DbTraceStats.recordOp(
                                        op = "cacheDlSpanDao.delete.invalidInitSpan",
                                        kind = "write",
                                        ok = true,
                                        elapsedMs = SystemClock.uptimeMillis() - t0,
                                        error = null
                                    )
                                } catch (t: Throwable) {
                                    DbTraceStats.recordOp(
                                        op = "cacheDlSpanDao.delete.invalidInitSpan",
                                        kind = "write",
                                        ok = false,
                                        elapsedMs = SystemClock.uptimeMillis() - t0,
                                        error = t
                                    )
                                    throw t
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Waits for initialization like getCacheTask before dropping the task.
     */
    fun removeTask(taskKey: String) {
        val cacheConfigInner = cacheConfig
        check(cacheConfigInner != null) { "Please config CacheManager first!!!" }

        ensureInitialized()

        initCondition.block()

        removeCacheTask(taskKey)
    }

    /**
     * Does not wait for initialization. An unknown key is ignored; otherwise the cache is
     * unregistered and its removeAll is called.
     */
    fun removeCacheTask(taskKey: String) {
        synchronized(keyToCacheTask) {
            keyToCacheTask.remove(taskKey)?.removeAll()
        }
    }

    @SuppressLint("SdCardPath")
    private fun getDefaultCacheDir(): File {
        // Tries the external cache directory, then the internal one, then a path built from the
        // package name; lookup exceptions are swallowed.
        var cacheDir: File? = null
        try {
            cacheDir = ServiceLocator.instance.context.externalCacheDir
        } catch (e: Exception) {
        }
        if (cacheDir == null) {
            cacheDir = try {
                ServiceLocator.instance.context.cacheDir
            } catch (e: Exception) {
                val packageName = ServiceLocator.instance.context.packageName
                File("/data/data/$packageName/cache")
            }
        }
        return cacheDir
    }

    /**
     * Keeps a running size from TaskCache callbacks, counting only spans that
     * LruCacheEvictor.isEvictable accepts.
     */
    private class CacheSizeTracker : CacheListener {
        private var totalSize: Long = 0

        override fun onCacheStore(cache: TaskCache, span: CacheSpan) {
            if (!LruCacheEvictor.isEvictable(span)) {
                return
            }
            totalSize -= span.length
        }

        override fun onCacheRemove(cache: TaskCache, span: CacheSpan) {
            if (!LruCacheEvictor.isEvictable(span)) {
                return
            }
            totalSize += span.length
            evictIfNeeded()
        }

        /**
         * Take limit 100 and total 130, with tasks sorted at sizes 20 then 15. After the first
         * removal the total is 110, still not below 100; after the second it is 95 and the loop
         * stops. Without a configuration nothing is evicted.
         */
        private fun evictIfNeeded() {
            val limit = CacheManager.cacheConfig?.maxCacheSize ?: return
            if (totalSize <= limit) return
            // The sorted list is a snapshot taken under the map lock; each removal then locks the
            // map again through removeCacheTask.
            val priority = synchronized(CacheManager.keyToCacheTask) {
                CacheManager.keyToCacheTask.values.sortedWith(CacheTaskPriorityComparator)
            }
            priority.forEach {
                totalSize -= it.getCacheSize()
                CacheManager.removeCacheTask(it.taskKey)
                if (totalSize < limit) {
                    return
                }
            }
        }

        object CacheTaskPriorityComparator : Comparator<TaskCache> {
            override fun compare(
                task1: TaskCache,
                task2: TaskCache
            ): Int {
                // Orders by latest span timestamp ascending, so the cache whose newest span is
                // oldest is evicted first; for example, 1000 against 1500 gives -1. The Long
                // difference is reduced to its sign rather than converted to Int.
                val dt = task1.getLatestSpanTimestamp() - task2.getLatestSpanTimestamp()
                if (dt == 0L) {
                    return 0
                }

                return if (dt < 0) {
                    -1
                } else {
                    1
                }
            }

        }
    }
}
