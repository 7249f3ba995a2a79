/*
 * Both builders take the same listener and database, so a task restored from a stored row and one
 * made from a new param report changes and use storage alike.
 */
package task

import app.download.task.TaskParam
import com.evmevik.downloader.DownloadListener
import com.evmevik.downloader.bt.BtTask
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DownloadDatabase

/**
 * Builds BT tasks, from a stored row or from a new param; the BT download library supplies one.
 */
interface TaskFactory {
    fun createTask(
        dbDownloadInfo: DbDownloadInfo,
        taskInfoChangeListener: DownloadListener,
        downloadDatabase: DownloadDatabase
    ): BtTask

    fun createTaskFromParam(
        taskParam: TaskParam,
        taskInfoChangeListener: DownloadListener,
        downloadDatabase: DownloadDatabase
    ): BtTask
}
