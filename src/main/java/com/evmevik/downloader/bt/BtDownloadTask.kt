/*
 * Abstract base for BT download tasks. It builds on DownloadTask with the same listener and
 * database, always reports its type as "bt", and leaves file listing and per-piece data sources to
 * subclasses.
 */
package com.evmevik.downloader.bt

import com.evmevik.downloader.DownloadTask
import com.evmevik.downloader.TaskInfoChangeListener
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.publish.BtFile
import com.evmevik.downloader.stream.DataSource

internal abstract class BtDownloadTask(
    taskInfoChangeListener: TaskInfoChangeListener,
    downloadDatabase: DownloadDatabase
) : DownloadTask(taskInfoChangeListener, downloadDatabase) {

    interface PieceFinishListener

    abstract fun openDataSource(index: Int, pieceLength: Long, firstPiece: Long): DataSource?

    abstract fun getFiles(): List<BtFile>

    override fun getType(): String = "bt"

}
