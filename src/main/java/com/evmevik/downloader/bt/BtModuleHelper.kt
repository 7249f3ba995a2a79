/*
 * Stands in front of an optional BT module. Until install supplies a BtCallProxy, URL checks
 * return a fixed failure result with code -2, task creation throws, and restored tasks become
 * placeholder tasks queued in pendingTasks. After install sets the proxy and the flag, it hands
 * each queued placeholder the proxy, so tasks can be restored before or after installation.
 */
package com.evmevik.downloader.bt

import com.evmevik.downloader.TaskInfoChangeListener
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.publish.BtCallProxy
import com.evmevik.downloader.publish.BtTaskParam
import com.evmevik.downloader.publish.CheckResult

internal object BtModuleHelper : BtCallProxy {

    private var proxy: BtCallProxy? = null

    /**
     * Placeholders returned by restoreBtTask while the module is missing; install binds them and
     * then empties the list.
     */
    private val pendingTasks: MutableList<BtPendingDownloadImpl> by lazy { mutableListOf() }

    private var installed: Boolean = false

    /**
     * Takes the BT module's implementation and marks the module installed, then binds each task
     * restored before the module arrived to it and drops them.
     */
    suspend fun install(proxy: BtCallProxy) {
        this.proxy = proxy
        installed = true
        // The proxy and flag are set before binding, so any later restoreBtTask call returns the
        // real task instead of queuing another placeholder.
        pendingTasks.forEach {
            it.bind(proxy)
        }
        pendingTasks.clear()
    }

    private fun ensureInstalled() {
        // check throws IllegalStateException with this message when the proxy is null or the flag
        // is unset.
        check(isInstalled()) { "Not install BT download library!" }
    }

    override suspend fun checkBtUrl(url: String, checkFiles: Boolean): CheckResult {
        if (isInstalled()) {
            return checkNotNull(proxy).checkBtUrl(url, checkFiles)
        } else {
            // The fallback still names the torrent MIME type, so callers get a well-formed
            // CheckResult rather than an exception.
            return CheckResult(-2, "not install bt module", "", -1, "application/x-bittorrent", "")
        }
    }

    override fun createBtTask(
        taskParam: BtTaskParam,
        taskInfoChangeListener: TaskInfoChangeListener,
        downloadDatabase: DownloadDatabase
    ): BtDownloadTask? {
        ensureInstalled()
        return checkNotNull(proxy).createBtTask(taskParam, taskInfoChangeListener, downloadDatabase)
    }

    override suspend fun checkUrl(url: String): CheckResult {
        if (isInstalled()) {
            return checkNotNull(proxy).checkUrl(url)
        } else {
            return CheckResult(-2, "not install bt module", "", -1, "application/x-bittorrent", "")
        }
    }

    override fun restoreBtTask(
        dbInfo: DbDownloadInfo,
        taskInfoChangeListener: TaskInfoChangeListener,
        downloadDatabase: DownloadDatabase
    ): BtDownloadTask {
        return if (isInstalled()) {
            checkNotNull(proxy).restoreBtTask(dbInfo, taskInfoChangeListener, downloadDatabase)
        } else {
            // The placeholder is returned right away and also kept, so install can bind it to the
            // real module later.
            BtPendingDownloadImpl(dbInfo, taskInfoChangeListener, downloadDatabase).apply {
                pendingTasks.add(this)
            }
        }
    }

    private fun isInstalled(): Boolean {
        return proxy != null && installed
    }
}
