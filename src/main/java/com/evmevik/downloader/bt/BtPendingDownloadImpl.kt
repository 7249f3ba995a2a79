/*
 * Stands in for a BT task when no BT implementation is available. Each operation forwards to
 * delegate when one is set and otherwise falls back to local handling. prepare and release publish
 * a status change asynchronously on DownloadScopes.btScope. download removes the task's stored
 * resume data, its download row and optionally the file, and stop does nothing. taskInfo reads
 * from the delegate or from a TaskInfo snapshot built from the stored row at construction.
 */
package com.evmevik.downloader.bt

import android.os.SystemClock
import app.codec3.ServiceLocator
import app.download.task.TaskInfo
import com.evmevik.downloader.DownloadListener
import com.evmevik.downloader.DownloadScopes
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.ext.deleteCompat
import java.io.File
import kotlinx.coroutines.launch

internal class BtPendingDownloadImpl constructor(
    private val dbDownloadInfo: DbDownloadInfo,
    taskInfoChangeListener: DownloadListener,
    downloadDatabase: DownloadDatabase
) : BtTask(taskInfoChangeListener, downloadDatabase) {

    private var delegate: BtTask? = null
    /**
     * Local copy of the row's state, updated by setStatus and returned by taskInfo while delegate
     * is null.
     */
    private val taskStatus = TaskInfo.toTaskInfo(dbDownloadInfo)

    override fun prepare() {
        // Inside apply the bare prepare() call resolves to the delegate, and the return leaves
        // this method, so the local fallback runs only when delegate is null.
        delegate?.apply {
            prepare()
            return
        }

        setStatus("PENDING")
    }

    override fun release() {
        delegate?.apply {
            release()
            return
        }

        setStatus("START")
    }

    override suspend fun download(deleteFile: Boolean) {
        delegate?.apply {
            download(deleteFile)
            return
        }

        // Resume rows, keyed by the row's taskKey, are removed before the download row itself.
        // With tracing on, each write is timed with uptimeMillis and recorded as success or
        // failure, and a failure is rethrown so the later steps are skipped.
        if (!DbTraceStats.isEnabled()) {
            downloadDatabase.btResumeDao().deleteByTaskKey(dbDownloadInfo.taskKey)
        } else {
            val t0 = SystemClock.uptimeMillis()
            try {
                downloadDatabase.btResumeDao().deleteByTaskKey(dbDownloadInfo.taskKey)
                DbTraceStats.recordOp(
                    op = "dbBtResumeDataDao.deleteByTaskKye",
                    kind = "write",
                    ok = true,
                    elapsedMs = SystemClock.uptimeMillis() - t0,
                    error = null
                )
            } catch (t: Throwable) {
                DbTraceStats.recordOp(
                    op = "dbBtResumeDataDao.deleteByTaskKye",
                    kind = "write",
                    ok = false,
                    elapsedMs = SystemClock.uptimeMillis() - t0,
                    error = t
                )
                throw t
            }
        }

        if (!DbTraceStats.isEnabled()) {
            downloadDatabase.downloadInfoDao().delete(dbDownloadInfo)
        } else {
            val t0 = SystemClock.uptimeMillis()
            try {
                downloadDatabase.downloadInfoDao().delete(dbDownloadInfo)
                DbTraceStats.recordOp(
                    op = "downloadInfoDao.delete",
                    kind = "write",
                    ok = true,
                    elapsedMs = SystemClock.uptimeMillis() - t0,
                    error = null
                )
            } catch (t: Throwable) {
                DbTraceStats.recordOp(
                    op = "downloadInfoDao.delete",
                    kind = "write",
                    ok = false,
                    elapsedMs = SystemClock.uptimeMillis() - t0,
                    error = t
                )
                throw t
            }
        }

        if (deleteFile) {
            val dl = File(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
            if (dl.exists()) {
                dl.deleteCompat(ServiceLocator.instance.context)
            }
        }
    }

    override fun stop() {
        delegate?.stop()
    }

    override val taskInfo: TaskInfo
        get() = delegate?.taskInfo ?: taskStatus


    private fun setStatus(status: String) {
        // The update runs in a coroutine, so setStatus returns before the row, the snapshot or the
        // listener change.
        DownloadScopes.btScope.launch {
            if (status == "START" || status == "SUCCESS") {
                //only update time when start or success download
                dbDownloadInfo.updateTime = System.currentTimeMillis()
            }
            // Any earlier error is cleared on every status change.
            dbDownloadInfo.errorReason = null
            dbDownloadInfo.errorCode = 0
            dbDownloadInfo.state = status
            taskStatus.resolvedUrl = null
            taskStatus.state = status
            // The row is handed to notifyChange before the listener gets the updated snapshot.
            notifyChange(dbDownloadInfo)
            taskInfoChangeListener.onDownloadEvent(taskStatus)
        }
    }
}
