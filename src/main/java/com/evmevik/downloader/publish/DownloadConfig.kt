/*
 * Immutable downloader settings and the Builder that assembles them. The Builder holds defaults,
 * its setters store values without validation, and build resolves a cache directory and wraps it
 * with the cache size limits and database dir into a CacheConfig. When no factory is set, build
 * also supplies a DefaultTaskKeyFactory. The result is passed to DownloadManager.configure, which
 * spreads its fields across the downloader's models.
 */
package com.evmevik.downloader.publish

import android.annotation.SuppressLint

import com.evmevik.downloader.cache.CacheConfig
import com.evmevik.downloader.util.CommonISPInstance

import java.io.File

import okhttp3.Interceptor

data class DownloadConfig(
    val downloadDir: File?,
    val maxDownloadTask: Int,
    val cacheConfig: CacheConfig,
    val downloadFilePostprocessor: DownloadFilePostprocessor?,
    val encryptVideoDataSourceFactory: EncryptVideoDataSourceFactory?,
    val databaseDir: File?,
    val interceptors: List<Interceptor>?,
    val taskKeyFactory: TaskKeyFactory,
    val wifiOnly: Boolean,
    val debugMode: Boolean,
    val btInfoHost: String,
    val customDataSourceProvider: CustomDataSourceProvider?,
    val maxBtDownloadSpeed: Int,
    val maxBtUploadSpeed: Int,
    val maxRetryCount: Int,
    val enableWaitNetwork: Boolean
) {
    /**
     * Fluent builder; each setter returns this for chaining, and values such as a zero or negative
     * maxDownloadTask are kept as given.
     */
    class Builder {
        private var downloadDir: File? = null
        private var maxDownloadTask: Int = 2
        private var cacheDir: File? = null
        /**
         * 1024 * 1024 = 1,048,576 as Int, then times 1024L gives 1,073,741,824 bytes as Long.
         */
        private var maxCacheSize: Long = 1024 * 1024 * 1024L // 1g
        /**
         * 128 * 1024 * 1024L = 134,217,728 bytes.
         */
        private var minCacheSize: Long = 128 * 1024 * 1024L // 128m
        private var downloadFilePostprocessor: DownloadFilePostprocessor? = null
        private var encryptVideoDataSourceFactory: EncryptVideoDataSourceFactory? = null
        private var databaseDir: File? = null
        private var interceptors: List<Interceptor>? = null
        /**
         * Left null, build creates a new DefaultTaskKeyFactory.
         */
        private var taskKeyFactory: TaskKeyFactory? = null
        private var wifiOnly = false
        private var debugMode = false
        private var customDataSourceProvider: CustomDataSourceProvider? = null
        private var maxBtDownloadSpeed: Int = 0
        private var maxBtUploadSpeed: Int = 0
        private var btInfoHost: String = "https://api.downloadservice.example/"
        private var maxRetryCount: Int = -1
        private var enableWaitNetwork: Boolean = true

        @SuppressLint("SdCardPath")
        fun build(): DownloadConfig {
            // Fallback chain: external cache dir, then internal cache dir, then a fixed path under
            // the package's data folder. The resolved dir is stored on the Builder, so later build
            // calls reuse it.
            if (cacheDir == null) {
                // A thrown exception or a null external dir both move on to the internal cache
                // dir.
                cacheDir = try {
                    CommonISPInstance.context.externalCacheDir
                } catch (e: Exception) {
                    null
                } ?: try {
                    CommonISPInstance.context.cacheDir
                } catch (e: Exception) {
                    // Hard-coded app data path, the reason for the SdCardPath lint suppression
                    // above.
                    File("/data/data/${CommonISPInstance.context.packageName}/cache")
                }
            }
            // databaseDir goes both into CacheConfig and into the DownloadConfig itself.
            val cacheConfig = CacheConfig(
                cacheDir!!, maxCacheSize, minCacheSize, databaseDir
            )
            // Each build without a factory gets a fresh instance, so separately built configs do
            // not share a key cache.
            val taskKeyFactory = taskKeyFactory ?: DefaultTaskKeyFactory()
            return DownloadConfig(
                downloadDir,
                maxDownloadTask,
                cacheConfig,
                downloadFilePostprocessor,
                encryptVideoDataSourceFactory,
                databaseDir,
                interceptors,
                taskKeyFactory,
                wifiOnly,
                debugMode,
                btInfoHost,
                customDataSourceProvider,
                maxBtDownloadSpeed,
                maxBtUploadSpeed,
                maxRetryCount,
                enableWaitNetwork
            )
        }

        fun setDatabaseDir(databaseDir: File): Builder {
            this.databaseDir = databaseDir
            return this
        }

        fun setDownloadDir(downloadDir: File): Builder {
            this.downloadDir = downloadDir
            return this
        }

        fun setMaxDownloadTask(maxDownloadTask: Int): Builder {
            this.maxDownloadTask = maxDownloadTask
            return this
        }

        fun setDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        fun setEnableWaitNetwork(enableWaitNetwork: Boolean): Builder {
            this.enableWaitNetwork = enableWaitNetwork
            return this
        }

        fun setMaxRetryCount(maxRetryCount: Int): Builder {
            this.maxRetryCount = maxRetryCount
            return this
        }


    }
}
