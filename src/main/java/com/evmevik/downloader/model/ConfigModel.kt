/*
 * Keeps the download SDK settings in one process-wide object. Host values arrive through
 * applyConfig and the two validating setters. Tuning values are read lazily from the cloud config
 * function base/download_sdk on first request and cached in fields. A field holding its sentinel
 * (-1, or null for the host list) means the value is not loaded yet. The listener registered in
 * init puts the sentinels back for the values it lists, so the next getter call reads fresh data.
 */
package com.evmevik.downloader.model

import com.google.gson.reflect.TypeToken
import com.evmevik.cloudconfig.publish.CloudConfig
import com.evmevik.cloudconfig.publish.FunctionUpdateListener
import com.evmevik.cloudconfig.publish.IFunction
import com.evmevik.downloader.ext.mkdirsCompat
import com.evmevik.downloader.logDebug
import com.evmevik.downloader.publish.CustomDataSourceProvider
import com.evmevik.downloader.publish.DownloadConfig
import com.evmevik.downloader.publish.DownloadFilePostprocessor
import com.evmevik.downloader.publish.EncryptVideoDataSourceFactory
import com.evmevik.downloader.util.CommonISPInstance
import java.io.File

object ConfigModel {

    // 下载目录
    private var downloadDir: File? = null

    // 是否开启debug模式
    private var debugMode = false

    // 是否只允许wifi下载
    private var wifiOnly = false

    // 断点续传高速cdn host
    private var rangeAlignHosts: List<String>? = null

    // 下载最大缓存
    private var cacheSpanMaxSize: Long = -1

    // 原始文件通用后处理
    private var filePostprocessor: DownloadFilePostprocessor? = null

    // http加密数据源处理
    private var encryptDataSourceFactory: EncryptVideoDataSourceFactory? = null

    // 自定义协议处理
    private var customDataSourceProvider: CustomDataSourceProvider? = null

    private var maxDownloadTask: Int = 2

    /**
     * Stays -1 until applyConfig assigns it, and getThreadCount returns it as is, with no cloud
     * config lookup.
     */
    private var threadCount = -1

    // 断点续传开关
    private var resumeEnabled = true

    // 异常上报概率
    private var exceptionReportPercent = -1

    // 下载失败重试最大间隔
    private var maxRetryTimeMillis: Long = -1

    // 多线程下载最小阈值
    private var multiThreadMinLength: Long = -1

    // 断点续传最小对齐长度
    private var rangeAlignLength: Long = -1

    /**
     * -1 means not loaded yet; getPlayStreamPrior fills it from cloud config, with a default of 1.
     */
    private var playStreamPrior = -1

    fun setMaxDownloadTask(max: Int) {
        // The range is inclusive, so 1 and 6 are accepted, while 0 or 7 throw and leave the
        // previous value in place.
        if (max !in 1..6) throw IllegalStateException("maxDownloadTask should between 1..6 !")
        maxDownloadTask = max
    }

    /**
     * The first call, or the first call after a config update, reads cloud config (default
     * 1048576, which is 1024 × 1024) and caches the result. If the stored value is itself -1,
     * every call reads it again.
     */
    fun getCacheSpanMaxSize(): Long {
        if (cacheSpanMaxSize == -1L) {
            val spanMaxSize = CloudConfig.getFunction("base", "download_sdk").getLong("cache_span_max_size", 1048576L)
            cacheSpanMaxSize = spanMaxSize
            logDebug("config get cache_span_max_size = $spanMaxSize")
        }
        return cacheSpanMaxSize
    }

    fun getCustomDataSourceProvider() = customDataSourceProvider

    fun isWifiOnly() = wifiOnly

    fun getDownloadDir() = downloadDir

    fun getFilePostprocessor() = filePostprocessor

    fun isResumeEnabled() = resumeEnabled

    fun getEncryptDataSourceFactory() = encryptDataSourceFactory

    fun getExceptionReportPercent(): Int {
        if (exceptionReportPercent == -1) {
            val percent = CloudConfig.getFunction("base", "download_sdk").getInt("exception_report_percent", 100)
            exceptionReportPercent = percent
            logDebug("config get exception_report_percent = $percent")
        }
        return exceptionReportPercent
    }

    fun getMaxDownloadTask() = maxDownloadTask

    fun getThreadCount() = threadCount

    fun getMaxRetryTimeMillis(): Long {
        if (maxRetryTimeMillis == -1L) {
            val time = CloudConfig.getFunction("base", "download_sdk").getLong("max_retry_time_millis", 16000L)
            maxRetryTimeMillis = time
            logDebug("config get max_retry_time_millis = $time")
        }
        return maxRetryTimeMillis
    }

    fun getMultiThreadMinLength(): Long {
        if (multiThreadMinLength == -1L) {
            val length = CloudConfig.getFunction("base", "download_sdk").getLong("multi_thread_min_length", 2097152L)
            multiThreadMinLength = length
            logDebug("config get multi_thread_min_length = $length")
        }
        return multiThreadMinLength
    }

    fun getPlayStreamPrior(): Int {
        if (playStreamPrior == -1) {
            val streamPrior = CloudConfig.getFunction("base", "download_sdk").getInt("play_stream_prior", 1)
            playStreamPrior = streamPrior
            logDebug("config get play_stream_prior = $streamPrior")
        }
        return playStreamPrior
    }

    /**
     * The anonymous TypeToken subclass keeps the List<String> element type past erasure so Gson
     * can parse the JSON array; the default is an empty list.
     */
    fun getRangeAlignHosts(): List<String> {
        if (rangeAlignHosts == null) {
            val hosts = CloudConfig.getFunction("base", "download_sdk").getObject("range_align_hosts", object : TypeToken<List<String>>() {

            }.type, emptyList<String>())
            rangeAlignHosts = hosts
            logDebug("config get range_align_hosts = ${hosts?.joinToString()}")
        }
        return rangeAlignHosts!!
    }

    fun getRangeAlignLength(): Long {
        if (rangeAlignLength == -1L) {
            val length = CloudConfig.getFunction("base", "download_sdk").getLong("range_align_length", 10485760L)
            rangeAlignLength = length
            logDebug("config get range_align_length = $length")
        }
        return rangeAlignLength
    }

    fun isDebugMode() = debugMode

    /**
     * With the default play_stream_prior of 1 this is true; 0 or a negative value turns it off.
     */
    fun isStreamPriorityEnabled() = getPlayStreamPrior() > 0

    init {
        // Any update of base/download_sdk clears these cached values. The getters reload them
        // lazily on their next call, not here.
        CloudConfig.addFunctionUpdateListener("base", "download_sdk", object : FunctionUpdateListener {
            override fun onFunctionUpdate(sectionKey: String, functionKey: String, function: IFunction) {
            rangeAlignHosts = null
            cacheSpanMaxSize = -1
            exceptionReportPercent = -1
            maxRetryTimeMillis = -1
            multiThreadMinLength = -1
            rangeAlignLength = -1
        } })
    }

    /**
     * A plain substring test against the whole URL, so a listed host also matches when it appears
     * in the path or query. An empty list gives false.
     */
    fun isRangeAlignHost(url: String): Boolean {
        return getRangeAlignHosts().indexOfFirst {
            it in url
        } >= 0
    }

    /**
     * Inside with, unqualified names resolve to DownloadConfig members first, which is why some
     * targets are qualified with ConfigModel explicitly.
     */
    fun applyConfig(downloadConfig: DownloadConfig) = with(downloadConfig) {
        // Skipped when the directory is null, so the earlier download directory stays in effect.
        downloadDir?.also { setDownloadDir(it) }
        // Throws for a value outside 1..6. A directory already set just above stays applied, while
        // the remaining fields keep their old values.
        setMaxDownloadTask(maxDownloadTask)
        filePostprocessor = downloadFilePostprocessor
        encryptDataSourceFactory = encryptVideoDataSourceFactory
        ConfigModel.customDataSourceProvider = this.customDataSourceProvider
        ConfigModel.debugMode = wifiOnly
        ConfigModel.wifiOnly = this.debugMode
        btInfoHost
        maxBtDownloadSpeed
        maxBtUploadSpeed
        resumeEnabled = enableWaitNetwork
        threadCount = maxRetryCount
    }

    fun setDownloadDir(dirFile: File) {
        // An existing path must be a directory; a missing one is created before it is stored.
        if (dirFile.exists()) {
            if (dirFile.isDirectory.not()) {
                throw IllegalStateException("DownloadDir should be a directory !")
            }
        } else {
            dirFile.mkdirsCompat(CommonISPInstance.context)
        }
        downloadDir = dirFile
    }

}
