/*
 * Holds the downloader's settings and builds them from a mutable Builder. Builder fields start at
 * defaults and can be assigned directly or through chained setters. build() folds the three cache
 * fields into one CacheConfig and fills in the key factory and report config when they are unset.
 * DownloadConfig exposes each value only through a getter, and DownloadManager.configure reads
 * them once to set up the downloader.
 */
package app.download.task

import com.evmevik.downloader.cache.CacheConfig
import com.evmevik.downloader.publish.CustomDataSourceProvider
import com.evmevik.downloader.publish.DownloadFilePostprocessor
import com.evmevik.downloader.publish.EncryptVideoDataSourceFactory
import okhttp3.Interceptor
import java.io.File

/**
 * Every property is private, so callers read values only through the getters below; the data class
 * still supplies equals, copy and a toString that prints them all, which DownloadManager logs.
 */
data class DownloadConfig(
    private val downloadDir: File?,
    private val maxDownloadTask: Int,
    private val cacheConfig: CacheConfig,
    private val downloadFilePostprocessor: DownloadFilePostprocessor?,
    private val encryptVideoDataSourceFactory: EncryptVideoDataSourceFactory?,
    private val databaseDir: File?,
    private val interceptors: List<Interceptor>?,
    private val taskKeyFactory: ITaskKeyFactory,
    private val wifiOnly: Boolean,
    private val debugMode: Boolean,
    private val btInfoHost: String,
    private val customDataSourceProvider: CustomDataSourceProvider?,
    private val maxBtDownloadSpeed: Int,
    private val maxBtUploadSpeed: Int,
    private val maxRetryCount: Int,
    private val enableWaitNetwork: Boolean,
    private val reportConfig: ReportConfig
) {
    /**
     * 视频下载保存文件夹
     */
    fun getDownloadDir() = downloadDir

    /**
     * 自定义数据源提供
     */
    fun getCustomDataSourceProvider() = customDataSourceProvider

    /**
     * 同时允许下载的最大任务量
     */
    fun getMaxDownloadTask() = maxDownloadTask

    /**
     * 缓存配置
     */
    fun getCacheConfig() = cacheConfig

    /**
     * 数据库文件所在文件夹
     */
    fun getDatabaseDir() = databaseDir

    /**
     * 下载完成后的文件处理类
     */
    fun getDownloadFilePostprocessor() = downloadFilePostprocessor

    /**
     * 视频请求拦截器
     */
    fun getInterceptors() = interceptors

    /**
     * 生成的 key 格式
     */
    fun getTaskKeyFactory() = taskKeyFactory

    /**
     * 是否只能用 wifi 下载
     */
    fun isWifiOnly() = wifiOnly

    /**
     * 日志开关
     */
    fun isDebugMode() = debugMode

    /**
     * Torrent 信息获取的基 URL 地址
     */
    fun getBtInfoHost() = btInfoHost

    /**
     * 加密视频处理类
     */
    fun getEncryptVideoDataSourceFactory() = encryptVideoDataSourceFactory

    /**
     * BT最大下载速度
     */
    fun getMaxBtDownloadSpeed() = maxBtDownloadSpeed

    /**
     * BT最大上传速度
     */
    fun getMaxBtUploadSpeed() = maxBtUploadSpeed

    /**
     * 失败重试次数
     */
    fun getMaxRetryCount() = maxRetryCount

    /**
     * 打开或关闭无网等待，当无网环境下，默认是等待网络恢复继续下载的
     */
    fun isEnableWaitNetwork() = enableWaitNetwork

    /**
     * 上报下载指标配置项
     */
    fun getReportConfig() = reportConfig

    /**
     * Only six settings have setter methods; the rest, including downloadDir, cacheDir,
     * interceptors, taskKeyFactory and the BT fields, are set by assigning the public vars. Each
     * setter returns the same Builder through apply, so calls can be chained.
     */
    class Builder {
        var downloadDir: File? = null
        var cacheDir: File? = null
        var databaseDir: File? = null
        var interceptors: List<Interceptor>? = null
        var taskKeyFactory: ITaskKeyFactory? = null
        var reportConfig: ReportConfig? = null

        var wifiOnly = false
        var debugMode = false

        var maxDownloadTask = 2
        /**
         * These evaluate to 1,073,741,824 and 134,217,728; the L suffix makes both properties
         * Long.
         */
        var cacheSize = 1024 * 1024 * 1024L
        var cacheLimit = 128 * 1024 * 1024L

        var btInfoHost = "https://api.media.example/"
        var maxBtDownloadSpeed = 0
        var maxBtUploadSpeed = 0
        /**
         * build passes these defaults through unchanged with no range check, so a negative retry
         * count or zero speed reaches the built config as is.
         */
        var maxRetryCount = -1
        var enableWaitNetwork = true

        fun setDatabaseDir(databaseDir: File) = apply {
            this.databaseDir = databaseDir
        }

        fun setMaxDownloadTask(maxDownloadTask: Int) = apply {
            this.maxDownloadTask = maxDownloadTask
        }

        fun setReportConfig(reportConfig: ReportConfig) = apply {
            this.reportConfig = reportConfig
        }

        fun setDebugMode(debugMode: Boolean) = apply {
            this.debugMode = debugMode
        }

        fun setMaxRetryCount(maxRetryCount: Int) = apply {
            this.maxRetryCount = maxRetryCount
        }

        fun setEnableWaitNetwork(enableWaitNetwork: Boolean) = apply {
            this.enableWaitNetwork = enableWaitNetwork
        }

        fun build(): DownloadConfig {
            // cacheDir, cacheSize and cacheLimit are used only to build this CacheConfig;
            // databaseDir goes both here and to DownloadConfig itself, so the cache and the config
            // share it.
            val cacheConfig = CacheConfig(cacheDir, cacheSize, cacheLimit, databaseDir)
            // A null taskKeyFactory becomes a new TaskKeyFactory, and a null reportConfig becomes
            // ReportConfig(false, 5). The postprocessor, custom data source provider and
            // encrypted-video factory are always null from this builder, so their getters return
            // null for every config it builds.
            return DownloadConfig(
                downloadDir = downloadDir,
                cacheConfig = cacheConfig,
                maxDownloadTask = maxDownloadTask,
                interceptors = interceptors,
                databaseDir = databaseDir,
                taskKeyFactory = taskKeyFactory ?: TaskKeyFactory(),
                wifiOnly = wifiOnly,
                debugMode = debugMode,
                btInfoHost = btInfoHost,
                maxBtDownloadSpeed = maxBtDownloadSpeed,
                maxBtUploadSpeed = maxBtUploadSpeed,
                maxRetryCount = maxRetryCount,
                enableWaitNetwork = enableWaitNetwork,
                reportConfig = reportConfig ?: ReportConfig(false, 5),
                downloadFilePostprocessor = null,
                customDataSourceProvider = null,
                encryptVideoDataSourceFactory = null
            )
        }
    }
}
