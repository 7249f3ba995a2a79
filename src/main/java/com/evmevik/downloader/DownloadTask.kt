/*
 * Abstract base for a download task, where subclasses supply the lifecycle and the download itself
 * and this class keeps the elapsed-time bookkeeping. startTiming must be called first, and each
 * accepted updateElapsed then adds the time since the last checkpoint to downloadDuration and
 * saves it through DownloadDispatcher.saveTaskInDb.
 */
package com.evmevik.downloader

import android.os.SystemClock
import app.download.task.TaskInfo
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DownloadDatabase

abstract class DownloadTask(
    val taskInfoChangeListener: DownloadListener,
    val downloadDatabase: DownloadDatabase,
) {
    private var lastUpdateTime = 0L

    abstract fun prepare()
    abstract fun stop()
    abstract fun release()
    abstract val taskKey: String
    abstract val taskInfo: TaskInfo
    abstract suspend fun download(isResume: Boolean)

    // Adds elapsed download time and saves it, at most every 5 s unless forced
    fun updateElapsed(dbDownloadInfo: DbDownloadInfo, force: Boolean) {
        // A zero checkpoint means startTiming has not run yet, so nothing is added.
        if (lastUpdateTime == 0L) return
        val now = SystemClock.uptimeMillis()
        if (force || now - lastUpdateTime > 5_000) {
            // Example: with the checkpoint at 10,000 and now at 16,000, this adds 6,000 and moves
            // the checkpoint to 16,000.
            dbDownloadInfo.downloadDuration += (now - lastUpdateTime)
            lastUpdateTime = now
            notifyChange(dbDownloadInfo)
        }
    }

    fun startTiming() {
        lastUpdateTime = SystemClock.uptimeMillis()
    }

    fun notifyChange(downloadInfo: DbDownloadInfo) {
        DownloadDispatcher.saveTaskInDb(this, downloadInfo)
    }
}
