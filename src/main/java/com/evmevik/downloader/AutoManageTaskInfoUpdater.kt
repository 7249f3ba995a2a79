package com.evmevik.downloader

import androidx.lifecycle.MutableLiveData
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DownloadDatabase
import app.download.task.TaskInfo

/**
 * Auto manage task info updater
 */
private class AutoManageTaskInfoUpdater(
    private val restoreState: Pair<Long, DownloadDatabase>,
    private val it: MutableLiveData<TaskInfo>,
    private val taskKey: String
) {
    suspend fun run() {
        DownloadDispatcher.withTaskPersistence(taskKey) {
            // Get fresh data from database
            val dbTaskInfo = DbTraceStats.traceOp("downloadInfoDao.getByTaskKey.autoManage", "read") {
                restoreState.second.downloadInfoDao().getByTaskKey(taskKey)
            }
            // Check generation and database before setting value
            val shouldPost = synchronized(DownloadDispatcher.lock) {
                // The value is posted only if the row exists, the captured generation and database
                // are still current, and no request for this key is pending, such as a delete in
                // progress.
                dbTaskInfo != null && 
                    restoreState.first == DownloadDispatcher.currentGeneration && 
                    restoreState.second === DownloadDispatcher.downloadDatabase &&
                    // Check if deleteTask is in progress (pendingRequests contains taskKey)
                    !DownloadDispatcher.pendingRequests.containsKey(taskKey)
            }
            if (shouldPost) {
                // The non-null assertion holds because shouldPost is true only when dbTaskInfo is
                // not null. postValue hands the value to the main thread asynchronously.
                it.postValue(TaskInfo.toTaskInfo(dbTaskInfo!!))
            }
        }
    }
}
