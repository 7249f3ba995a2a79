/*
 * Base class for BT tasks; it passes the listener and database on to DownloadTask and fixes
 * taskKey to "bt" unless a subclass overrides it.
 */
package com.evmevik.downloader.bt

import com.evmevik.downloader.DownloadListener
import com.evmevik.downloader.DownloadTask
import com.evmevik.downloader.db.DownloadDatabase

abstract class BtTask internal constructor(
    taskInfoChangeListener: DownloadListener,
    downloadDatabase: DownloadDatabase
) : DownloadTask(taskInfoChangeListener, downloadDatabase) {
    override val taskKey: String
        get() = "bt"
}
