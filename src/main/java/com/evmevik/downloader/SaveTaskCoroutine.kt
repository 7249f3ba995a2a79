/*
 * Writes a task's DbDownloadInfo to its database inside DownloadDispatcher.withTaskPersistence for
 * that task key. A guard checked under the dispatcher lock skips the write for stale tasks. When
 * tracing is on, each write records its name, outcome, duration and any error in DbTraceStats.
 */
package com.evmevik.downloader

import android.os.SystemClock
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DbTraceStats

internal suspend fun saveTaskCoroutine(downloadInfo: DbDownloadInfo, task: DownloadTask) {
    DownloadDispatcher.withTaskPersistence(downloadInfo.taskKey) {
        // Only the check holds the lock, and the database write below runs after it is released.
        val shouldPersist = synchronized(DownloadDispatcher.lock) {
            // Identity checks skip the save if the database was swapped, another task now owns
            // this key, or a request is pending for it.
            task.downloadDatabase === DownloadDispatcher.downloadDatabase &&
                DownloadDispatcher.activeTasks[downloadInfo.taskKey] === task &&
                !DownloadDispatcher.pendingRequests.containsKey(downloadInfo.taskKey)
        }
        if (!shouldPersist) {
            return@withTaskPersistence
        }
        DownloadLog.e("save task: $downloadInfo")
        // The write is timed and recorded only while tracing is enabled
        if (!DbTraceStats.isEnabled()) {
            task.downloadDatabase.downloadInfoDao().insertOrUpdate(downloadInfo)
        } else {
            // Duration is measured in uptime milliseconds around the insertOrUpdate call.
            val uptimeMillis = SystemClock.uptimeMillis()
            try {
                task.downloadDatabase.downloadInfoDao().insertOrUpdate(downloadInfo)
                DbTraceStats.recordOp(
                    "downloadInfoDao.insertOrUpdate",
                    "write",
                    true,
                    SystemClock.uptimeMillis() - uptimeMillis,
                    null,
                )
            } catch (e: Throwable) {
                DbTraceStats.recordOp(
                    "downloadInfoDao.insertOrUpdate",
                    "write",
                    false,
                    SystemClock.uptimeMillis() - uptimeMillis,
                    e,
                )
                // Rethrown after recording, so the failure still reaches the caller.
                throw e
            }
        }
    }
}
