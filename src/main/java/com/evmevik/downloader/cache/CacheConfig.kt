package com.evmevik.downloader.cache

import java.io.File

/**
 * configure requires both sizes to be above zero and maxCacheSize strictly above taskMaxCacheSize;
 * for example 512 MB overall with 64 MB per task.
 */
data class CacheConfig(
    val cacheDir: File?,
    /**
     * CacheManager cache max size,include all cache
     */
    val maxCacheSize: Long,
    /**
     * single task cache limit size
     */
    val taskMaxCacheSize: Long,
    val databaseDir: File?
)
