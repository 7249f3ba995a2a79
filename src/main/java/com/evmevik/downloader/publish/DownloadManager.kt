/*
 * Single public entry point to the downloader. configure must run exactly once before anything
 * else. It pushes a DownloadConfig into the key, HTTP, config, cache and database models. Every
 * other method first checks that configuration happened, logs where shown, and forwards to
 * DownloadDispatcher. Results come back through callbacks or LiveData.
 */
package com.evmevik.downloader.publish

import androidx.lifecycle.LiveData

import com.evmevik.downloader.DownloadDispatcher
import com.evmevik.downloader.cache.CacheManager
import com.evmevik.downloader.log
import com.evmevik.downloader.model.ConfigModel
import com.evmevik.downloader.model.NetworkMonitor
import com.evmevik.downloader.model.TaskKeyModel
import com.evmevik.downloader.model.UrlMetadataModel
import com.evmevik.downloader.stream.OkHttpModel
import com.evmevik.downloader.util.CommonISPInstance

object DownloadManager {
    /**
     * Runs on first access to the object, so CommonISPInstance.context must already be usable
     * before DownloadManager is touched.
     */
    init {
        NetworkMonitor.init(CommonISPInstance.context)
    }

    private var configured = false
    private fun checkConfigured() {
        // Throws IllegalStateException with the given message when configure has not completed.
        check(configured) {
            "Please call config method first!!!"
        }
    }

    /**
     * A second call throws before any step runs. Steps run in a fixed order: the key factory, the
     * HTTP client with interceptors, the general config, the cache, then the URL-metadata and
     * dispatcher databases.
     */
    fun configure(downloadConfig: DownloadConfig) {
        check(!configured) { "DownloadManager can't config again!" }
        log("DownloadManger config = $downloadConfig")
        TaskKeyModel.setTaskKeyFactory(
            downloadConfig.taskKeyFactory
        )
        OkHttpModel.initClient(downloadConfig.interceptors)
        ConfigModel.applyConfig(downloadConfig)
        CacheManager.configure(downloadConfig.cacheConfig)
        UrlMetadataModel.initDatabase(databaseDir = downloadConfig.databaseDir)
        DownloadDispatcher.initDatabase(downloadConfig.databaseDir)
        // Set only after every step succeeds; if one throws, the flag stays false and later calls
        // are still rejected.
        configured = true
    }

    /**
     * callback reports the dispatcher's Boolean result for the deletion.
     */
    fun deleteTask(taskKey: String, deleteFile: Boolean, callback: (Boolean) -> Unit) {
        checkConfigured()
        log("DownloadManger deleteTask = $taskKey deleteFile = $deleteFile")
        DownloadDispatcher.deleteTask(taskKey, deleteFile, callback)
    }

    /**
     * Returns the TaskInfo of the launched task, or null if no task was launched.
     */
    fun launchTask(taskParam: TaskParam, replace: Boolean): TaskInfo? {
        checkConfigured()
        log("DownloadManger launchTask = $taskParam")
        return DownloadDispatcher.launchTask(taskParam, replace)
    }

    /**
     * The LiveData comes from the dispatcher and emits TaskInfo updates for this key.
     */
    fun observeTask(taskKey: String): LiveData<TaskInfo> {
        checkConfigured()
        return DownloadDispatcher.observeTask(taskKey)
    }

    fun pauseAll() {
        checkConfigured()
        log("DownloadManger pauseAll")
        DownloadDispatcher.pauseAll()
    }

    /**
     * callback receives null when the dispatcher finds no task for the key.
     */
    fun queryTask(taskKey: String, callback: (TaskInfo?) -> Unit) {
        checkConfigured()
        DownloadDispatcher.queryTask(taskKey, callback)
    }

    fun startAll() {
        checkConfigured()
        log("DownloadManger startAll")
        DownloadDispatcher.startAll()

    }

    /**
     * isTriggerByUser is passed through to the dispatcher unchanged.
     */
    fun startTask(taskKey: String, isTriggerByUser: Boolean) {
        checkConfigured()
        log("DownloadManger startTask = $taskKey")
        DownloadDispatcher.startTask(taskKey, isTriggerByUser)
    }
}
