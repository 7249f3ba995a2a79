/*
 * Guards the downloader behind a one-time setup: configure must run exactly once before any task
 * call. Every task method first checks that and then forwards to DownloadDispatcher. configure
 * hands parts of the config to the key holder, HTTP client, settings, cache, metadata cache and
 * database in turn. Network monitoring starts when the object is first touched, before any of
 * these calls.
 */
package app.download.task

import androidx.lifecycle.LiveData
import com.evmevik.downloader.DownloadDispatcher
import com.evmevik.downloader.DownloadLog
import com.evmevik.downloader.cache.CacheManager
import com.evmevik.downloader.model.DownloadMetadataCache
import com.evmevik.downloader.model.DownloadSettings
import com.evmevik.downloader.model.NetworkMonitor
import com.evmevik.downloader.model.TaskKeyHolder
import app.source.HttpClientHolder
import app.codec3.ServiceLocator

object DownloadManager {

    /**
     * Set only at the end of configure, so a configure that throws partway leaves it false and
     * later task calls still fail the check.
     */
    private var configured = false

    private fun checkConfigured() {
        if (!configured) {
            throw IllegalStateException("Please call config method first!!!")
        }
    }

    /**
     * 添加 视频下载配置 输入相关参数
     */
    fun configure(downloadConfig: DownloadConfig) {
        // A second call throws even with an identical config, so the holders set up below are
        // configured by this method only once.
        if (configured) {
            throw IllegalStateException("DownloadManager can't config again!")
        }
        DownloadLog.e("DownloadManger config = $downloadConfig")
        TaskKeyHolder.setTaskKeyFactory(downloadConfig.getTaskKeyFactory())
        HttpClientHolder.initClient(downloadConfig.getInterceptors())
        DownloadSettings.applyConfig(downloadConfig)
        CacheManager.configure(downloadConfig.getCacheConfig())
        DownloadMetadataCache.init(downloadConfig.getDatabaseDir())
        DownloadDispatcher.openDatabase(downloadConfig.getDatabaseDir())
        configured = true
    }

    /**
     * Kotlin runs this initializer on the object's first access, so the network monitor starts
     * before any configure or task method body runs, and ServiceLocator's context must be
     * available by then.
     */
    init {
        NetworkMonitor.init(ServiceLocator.instance.context)
    }

    /**
     * 开始触发下载视频
     */
    fun launchTask(taskParam: TaskParam, downloadTorrentFile: Boolean = false): TaskInfo? {
        checkConfigured()
        DownloadLog.e("DownloadManger launchTask = $taskParam")
        return DownloadDispatcher.enqueueTask(taskParam, downloadTorrentFile)
    }

    /**
     * 开始下载
     */
    fun startTask(taskKey: String, downloadTorrentFile: Boolean = false) {
        checkConfigured()
        DownloadLog.e("DownloadManger startTask = $taskKey")
        DownloadDispatcher.startTask(taskKey, downloadTorrentFile)
    }

    /**
     * 订阅、监听、观察 下载中的视频
     */
    fun observeTask(taskKey: String): LiveData<TaskInfo?> {
        checkConfigured()
        return DownloadDispatcher.getAutoManageLiveTaskInfo(taskKey)
    }

    /**
     * 删除下载的视频
     */
    fun deleteTask(taskKey: String, deleteFile: Boolean, callback: (Boolean) -> Unit) {
        checkConfigured()
        DownloadLog.e("DownloadManger deleteTask = $taskKey deleteFile = $deleteFile")
        // Deletion is only requested here; the outcome arrives later through callback.
        DownloadDispatcher.requestDeleteTask(taskKey, deleteFile, callback)
    }

    /**
     * 注册下载任务回调
     */
    fun registerTaskListener(taskKey: String, listener: (TaskInfo?) -> Unit) {
        checkConfigured()
        // Nothing is stored in this object: the key and listener go straight to
        // DownloadDispatcher.getTaskInfo.
        DownloadDispatcher.getTaskInfo(taskKey, listener)
    }
}
