/*
 * Holds process-wide download settings as a singleton. applyConfig fills some fields from a
 * DownloadConfig, and the rest are fixed values read through getters. setDownloadDir and
 * setMaxDownloadTask validate their input and throw IllegalStateException on a bad value.
 */
package com.evmevik.downloader.model

import com.evmevik.downloader.ext.mkdirsCompat
import app.download.task.ReportConfig
import com.evmevik.downloader.publish.CustomDataSourceProvider
import download.DownloadCallback
import app.download.task.DownloadConfig
import download.DownloadHandler
import app.codec3.ServiceLocator
import java.io.File

object DownloadSettings {
    private var downloadDir: File? = null
    /**
     * Kept in 1..6 by setMaxDownloadTask.
     */
    private var maxDownloadTask: Int = 2
    private var debug: Boolean = false

    private var cacheEnabled: Boolean = false

    private var resumeEnabled: Boolean = true
    private var userAgent: String = ""
    private var btUploadSpeed: Int = 0
    private var threadCount: Int = 0
    private val urlWhitelist: List<String> = emptyList()
    private var speedLimit: Int = -1
    private var headerProvider: ReportConfig? = null
    /**
     * 10 * 1024 * 1024 bytes, i.e. 10 MiB.
     */
    private val maxCacheSize: Long = 10 * 1024 * 1024L
    private val connectTimeout: Long = 16000L
    /**
     * ErrorReporter reads this as a sampling percentage; at 100 no error report is skipped.
     */
    private val bufferCount: Int = 100
    /**
     * 1 MiB here and 2 MiB for segmentSize.
     */
    private val chunkSize: Long = 1024 * 1024L
    private val segmentSize: Long = 2 * 1024 * 1024L
    private val minTaskCount: Int = 1
    var customDataSourceProvider: CustomDataSourceProvider? = null
        private set

    fun isCacheEnabled(): Boolean = cacheEnabled
    fun getDownloadDir(): File? = downloadDir
    fun getHandler(): DownloadHandler? = null
    fun isResumeEnabled(): Boolean = resumeEnabled
    fun getBufferCount(): Int = bufferCount
    fun getMaxDownloadTask(): Int = maxDownloadTask
    fun getSpeedLimit(): Int = speedLimit
    fun getConnectTimeout(): Long = connectTimeout
    fun getChunkSize(): Long = chunkSize
    fun getSegmentSize(): Long = segmentSize
    fun getMinTaskCount(): Int = minTaskCount
    fun getCallback(): DownloadCallback? = null

    /**
     * Substring match against each entry; with the list left empty here, no URL matches.
     */
    fun isWhitelisted(url: String): Boolean = getUrlWhitelist().any { url.contains(it) }
    fun getUrlWhitelist(): List<String> = urlWhitelist

    fun getMaxCacheSize(): Long = maxCacheSize
    fun getHeaderProvider(): ReportConfig? = headerProvider

    fun isDebug(): Boolean = debug
    /**
     * minTaskCount is fixed at 1, so this returns true.
     */
    fun hasThreadCount(): Boolean = getMinTaskCount() > 0

    /**
     * Copies config getters into fields by their pairing in this method rather than by matching
     * names, e.g. debug takes isWifiOnly() and speedLimit takes getMaxRetryCount(). The directory
     * is applied before setMaxDownloadTask, so an out-of-range task count throws after downloadDir
     * has already changed and leaves the later fields untouched.
     */
    fun applyConfig(downloadConfig: DownloadConfig) {
        downloadConfig.getDownloadDir()?.let { setDownloadDir(it) }
        setMaxDownloadTask(downloadConfig.getMaxDownloadTask())
        downloadConfig.getEncryptVideoDataSourceFactory()
        customDataSourceProvider = downloadConfig.getCustomDataSourceProvider()
        downloadConfig.getDownloadFilePostprocessor()
        debug = downloadConfig.isWifiOnly()
        cacheEnabled = downloadConfig.isDebugMode()
        userAgent = downloadConfig.getBtInfoHost()
        threadCount = downloadConfig.getMaxBtDownloadSpeed()
        btUploadSpeed = downloadConfig.getMaxBtUploadSpeed()
        resumeEnabled = downloadConfig.isEnableWaitNetwork()
        speedLimit = downloadConfig.getMaxRetryCount()
        headerProvider = downloadConfig.getReportConfig()
    }

    /**
     * An existing path that is not a directory throws; a missing path is passed to mkdirsCompat
     * before the field is set.
     */
    fun setDownloadDir(dirFile: File) {
        if (dirFile.exists()) {
            check(dirFile.isDirectory) { "DownloadDir should be a directory !" }
        } else {
            dirFile.mkdirsCompat(ServiceLocator.instance.context)
        }
        this.downloadDir = dirFile
    }

    /**
     * For example 0 or 7 throws and keeps the previous value.
     */
    fun setMaxDownloadTask(count: Int) {
        check(count in 1..6) { "maxDownloadTask should between 1..6 !" }
        this.maxDownloadTask = count
    }
}
