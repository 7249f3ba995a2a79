/*
 * Downloads one byte range of a URL, described by a DbTaskThread's position, length and
 * readyLength, into a shared file. start makes attempts through run, which opens a
 * MixCacheDataSource at position + readyLength, writes each read at the matching file offset and
 * records progress in the DbTaskThread. Progress is buffered to the database through
 * DbWriteBuffer, and written bytes are committed to the TaskCache every chunk. HTTP failures are
 * retried with exponential backoff, while other I/O failures are rethrown as typed exceptions. A
 * length of -1 means the size is unknown; such a range is restarted from zero each attempt and
 * marked complete by setting readyLength to -1.
 */
package com.evmevik.downloader

import app.codec3.ServiceLocator
import app.download.task.DownloadUrl
import app.source.MixCacheDataSource
import app.source.ProgressListener
import com.evmevik.downloader.cache.TaskCache
import com.evmevik.downloader.db.DbTaskThread
import com.evmevik.downloader.db.DbWriteBuffer
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.exception.DownloadThreadUnknownException
import com.evmevik.downloader.exception.DownloadWifiOnlyException
import com.evmevik.downloader.ext.RandomAccessFileCompat
import com.evmevik.downloader.model.DownloadSettings
import com.evmevik.downloader.model.ErrorReporter
import com.evmevik.downloader.model.NetworkMonitor
import com.evmevik.downloader.model.SpeedMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.SyncFailedException
import kotlin.math.pow

class DownloadThread(
    val downloadUrl: DownloadUrl,
    val file: File,
    private val dbTaskThread: DbTaskThread,
    private val fileCache: TaskCache?,
    private val speedMeter: SpeedMeter?,
    private val wifiCheck: Boolean,
    private val timeoutMillis: Long,
    private val downloadFrom: String,
    private val referrer: String,
    private val database: DownloadDatabase?,
    private val wifiOnly: Boolean,
    private val persistProgress: Boolean
) {

    private val cancelled = false
    /**
     * Bytes of this range already written; kept in step with dbTaskThread.readyLength by
     * saveToDatabase.
     */
    private var readyDownloadSize: Long = dbTaskThread.readyLength
    /**
     * Stays true only when run ends through a retryable HTTP error; success, cancellation or a
     * rethrown error set it false.
     */
    private var needRetry = true

    init {
        DownloadSettings.getCallback()
    }

    /**
     * Attempts since the last successful open. run resets it to 0 once the source opens, so the
     * backoff starts again after any working connection.
     */
    private var retryCount = 0
    private var lastSaveTime = 0L

    /**
     * For an unknown length both sides are -1 after completion, so this also reports a finished
     * open-ended range.
     */
    private fun isReadyLengthEqual(): Boolean {
        return readyDownloadSize == dbTaskThread.length
    }

    private fun verifyDownloadLength() {
        if (fileCache == null) return
        // Only a known length can be overrun; readyLength beyond it throws.
        if (dbTaskThread.length != -1L && dbTaskThread.readyLength > dbTaskThread.length) {
            throw IllegalStateException("dbTaskThread readyLength error")
        }
        if (dbTaskThread.readyLength > 0) {
            // Commits the bytes written so far, from the range start, to the task cache.
            fileCache.commitFile(file, dbTaskThread.position, dbTaskThread.position, dbTaskThread.readyLength)
        }
    }

    override fun toString(): String {
        return "DownloadThread(downloadUrl=$downloadUrl, file=$file, dbTaskThread=$dbTaskThread, downloadFrom='$downloadFrom', referrer='$referrer', wifiCheck=$wifiOnly, readyDownloadSize=$readyDownloadSize, needRetry=$needRetry, retryCount=$retryCount, lastSaveTime=$lastSaveTime)"
    }

    suspend fun run(): Unit = withContext(Dispatchers.IO) {
        // A range of unknown size cannot be resumed, so any earlier progress is discarded and the
        // range is fetched from the start.
        if (dbTaskThread.length == -1L) {
            dbTaskThread.readyLength = 0
            readyDownloadSize = 0
        }
        // E.g. position 1000 with 200 bytes ready gives a read from offset 1200; with length 500
        // the remaining dataLength is 300, while an unknown length passes -1 on.
        val dataPosition = dbTaskThread.position + readyDownloadSize

        val dataLength = if (dbTaskThread.length == -1L) {
            dbTaskThread.length
        } else {
            dbTaskThread.length - readyDownloadSize
        }

        if (cancelled) {
            DownloadSettings.getCallback()
            throw NullPointerException()
        } else {
            val dataSource = MixCacheDataSource(
                downloadUrl, dataPosition, dataLength,
                false, wifiCheck, timeoutMillis
            )
            dataSource.listener = progressListener
            var read = 0
            var file: RandomAccessFileCompat? = null

            try {
                throwIfWifiOnly()
                file = RandomAccessFileCompat(ServiceLocator.instance.context, this@DownloadThread.file, "rw")
                file.seek(dataPosition)
                var processingSize = 0L
                // The chunk size sets how many bytes are written between cache commits; the read
                // buffer itself is a fixed 16384 bytes.
                val bufferSize = DownloadSettings.getChunkSize()
                dataSource.open()
                val buffer = ByteArray(16384)
                retryCount = 0
                // Coroutine cancellation leaves the loop with read not -1, so the range is not
                // marked complete, and needRetry becomes false.
                while (isActive) {
                    read = dataSource.read(buffer, 0, 16384)
                    if (read == -1) {
                        break
                    }
                    throwIfWifiOnly()
                    file.write(buffer, 0, read)
                    readyDownloadSize += read
                    processingSize += read.toLong()
                    saveToDatabase(false)

                    if (processingSize > bufferSize) {
                        verifyDownloadLength()
                        processingSize = 0
                    }
                }

                // End of stream on an unknown-length range sets both counters to the -1 completion
                // marker that isReadyLengthEqual checks.
                if (read == -1 && dbTaskThread.length == -1L) {
                    dbTaskThread.readyLength = -1
                    readyDownloadSize = -1
                }
                needRetry = false
            } catch (e: DownloadHttpException) {
                // Gives up and rethrows when the network is down, the retry limit is reached, or
                // the resource is unavailable after more than one retry; otherwise start waits and
                // calls run again.
                if (!NetworkMonitor.isNetworkAvailable() || !shouldRetry() || (e.isHttpResourceUnavailable()
                            && retryCount > 1)
                ) {
                    needRetry = false
                    throw e
                }
                retryCount++
                needRetry = true
                logError("catch exception in download thread, $e")
                ErrorReporter.reportThreadError(
                    downloadUrl.url,
                    dbTaskThread.taskKey,
                    dbTaskThread.position,
                    dbTaskThread.length,
                    e
                )
            } catch (e: IOException) {
                // The Wi-Fi-only interruption passes through unchanged rather than being wrapped.
                if (e is DownloadWifiOnlyException) {
                    throw e
                }
                val errorMsg = e.message?: "download thread error msg"
                // A full device surfaces as DownloadFileException, and any other I/O error as
                // DownloadThreadUnknownException; neither is retried.
                if (errorMsg.contains("No space left on device")) {
                    throw DownloadFileException(file = this@DownloadThread.file, errorMsg, e)
                }
                logError( "downloadThread run write error, $e")
                throw DownloadThreadUnknownException(downloadUrl.url, file = this@DownloadThread.file, errorMsg, e)
            } finally {
                // The file descriptor is synced before close, and a sync failure is ignored so
                // closing and saving still run.
                try {
                    file?.getFileDescriptor()?.sync()
                } catch (e: SyncFailedException) {
                }
                DownloadFiles.closeQuietly(file)
                // A forced save records the final byte count after every attempt, whatever its
                // outcome.
                saveToDatabase(true)
                // An unfinished range commits its partial bytes and flushes its buffered rows, so
                // a later attempt or task resumes from the saved offset.
                if (!isReadyLengthEqual()) {
                    verifyDownloadLength()
                    DbWriteBuffer.flushTask(dbTaskThread.taskKey)
                }
                DownloadFiles.closeQuietly(dataSource)
            }
        }
    }

    /**
     * The in-memory record is always updated. Without persistProgress a row is written only on a
     * forced save of an unfinished range; with it, on every forced save or when over 5000 ms have
     * passed since the last write.
     */
    private fun saveToDatabase(force: Boolean) {
        val time = System.currentTimeMillis()
        dbTaskThread.readyLength = readyDownloadSize
        dbTaskThread.time = time
        if (!persistProgress && (!force || isReadyLengthEqual())) {
            return
        }
        if (force || time - lastSaveTime > 5000) {
            lastSaveTime = time
            DbWriteBuffer.bufferTaskThread(database, dbTaskThread)
        }
    }

    private fun shouldRetry(): Boolean {
        // A negative setting allows unlimited retries; otherwise retries continue while retryCount
        // is below it.
        return DownloadSettings.getSpeedLimit() < 0 || retryCount < DownloadSettings.getSpeedLimit()
    }

    /**
     * Returns true at once if the range is already complete. Otherwise it loops until an attempt
     * ends without requesting a retry and returns whether the range finished. Non-retryable
     * exceptions propagate to the caller.
     */
    suspend fun start(): Boolean {
        if (isReadyLengthEqual()) {
            return true
        }
        retryCount = 0
        run()
        if (!needRetry) {
            return isReadyLengthEqual()
        }
        // The backoff doubles with each retry, e.g. retryCount 1 waits 2000 ms and 3 waits 8000
        // ms, capped at the connect timeout.
        var time = 1000 * 2.0.pow(retryCount.toDouble()).toLong()
        if (time > DownloadSettings.getConnectTimeout()) {
            time = DownloadSettings.getConnectTimeout()
        }
        delay(time)
        do {
            logDebug("retry count = $retryCount")
            // The stored retry counter grows on every retry and, when persistProgress is set, is
            // written and flushed before the attempt starts.
            dbTaskThread.retryCount++
            if (persistProgress) {
                DbWriteBuffer.bufferTaskThread(database, dbTaskThread)
                DbWriteBuffer.flushTask(dbTaskThread.taskKey)
            }
            run()
            if (!needRetry) {
                return isReadyLengthEqual()
            }
            time = 1000 * 2.0.pow(retryCount.toDouble()).toLong()
            if (time > DownloadSettings.getConnectTimeout()) {
                time = DownloadSettings.getConnectTimeout()
            }
            delay(time)
        } while (true)
    }

    fun getReadyLength(): Long{
        val length = readyDownloadSize
        // Maps the -1 completion marker of an unknown-length range to 0.
        return if (length == -1L) {
            0
        } else {
            length
        }
    }

    @Throws(DownloadWifiOnlyException::class)
    private fun throwIfWifiOnly() {
        // Throws only when wifiOnly is set, DownloadSettings.isDebug() is true and the device is
        // not on Wi-Fi; run checks it before opening the file and after every read.
        if (wifiOnly && DownloadSettings.isDebug() && !NetworkMonitor.isWifi()) {
            throw DownloadWifiOnlyException("Download interrupted！！！")
        }
    }

    private val progressListener = object : ProgressListener {
        override fun onProgress(requestLength: Int, finished: Boolean) {
            // Bytes are counted toward the speed meter only when the data source reports a request
            // as finished.
            if (finished) {
                speedMeter?.addBytes(requestLength.toLong())
            }
        }
    }
}
