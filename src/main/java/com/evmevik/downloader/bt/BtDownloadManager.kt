/*
 * Creates BT download tasks by handing them to the implementation in impl when one is present.
 * Until impl is set and installed is true, createTask returns a BtPendingDownloadImpl placeholder
 * and keeps it in taskList, while createTaskFromParam refuses to work. createTaskFromInfo filters
 * stored rows so that only magnet URLs reach createTask.
 */
package com.evmevik.downloader.bt

import task.TaskFactory
import app.download.task.TaskParam
import com.evmevik.downloader.DownloadListener
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DownloadDatabase

internal object BtDownloadManager : TaskFactory {

    var impl: TaskFactory? = null
    var installed = false

    /**
     * Filled only by createTask when no implementation is installed; the list is built on first
     * access.
     */
    private val taskList: MutableList<BtPendingDownloadImpl> by lazy {
        ArrayList<BtPendingDownloadImpl>()
    }

    override fun createTask(
        dbDownloadInfo: DbDownloadInfo,
        taskInfoChangeListener: DownloadListener,
        downloadDatabase: DownloadDatabase
    ): BtTask {
        return if (isInstalled()) {
            impl!!.createTask(dbDownloadInfo, taskInfoChangeListener, downloadDatabase)
        } else {
            BtPendingDownloadImpl(
                dbDownloadInfo,
                taskInfoChangeListener,
                downloadDatabase
            ).also {
                taskList.add(it)
            }
        }
    }

    override fun createTaskFromParam(
        taskParam: TaskParam,
        taskInfoChangeListener: DownloadListener,
        downloadDatabase: DownloadDatabase
    ): BtTask {
        // Unlike createTask, this has no placeholder path: without an installed library it throws
        // IllegalStateException.
        ensureInstalled()
        return impl!!.createTaskFromParam(taskParam, taskInfoChangeListener, downloadDatabase)
    }

    /**
     * A stored task is a BT task when its URL is a magnet link; any other row is left to the HTTP
     * task (null).
     */
    fun createTaskFromInfo(
        dbDownloadInfo: DbDownloadInfo,
        taskInfoChangeListener: DownloadListener,
        downloadDatabase: DownloadDatabase
    ): BtTask? {
        if (!dbDownloadInfo.downloadUrl.url.startsWith("magnet:?xt=")) {
            return null
        }
        return createTask(dbDownloadInfo, taskInfoChangeListener, downloadDatabase)
    }

    private fun ensureInstalled() {
        if (!isInstalled()) {
            throw IllegalStateException("Not install BT download library!")
        }
    }

    /**
     * Both must hold: a set impl with installed still false counts as not installed, and so does
     * installed true with impl null.
     */
    fun isInstalled(): Boolean {
        return impl != null && installed
    }
}
