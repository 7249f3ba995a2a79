/*
 * Downloads over HTTP while copying the bytes read into cache segment files owned by a CacheTask.
 * Each segment holds at most segmentSize bytes and is named by its absolute start offset, which is
 * position plus the bytes cached so far; a finished non-empty segment is handed to the task as a
 * span. open() starts the first segment, read() writes and rolls segments, and close() finishes
 * the last one before closing the HTTP source. A full disk turns caching off while the download
 * continues.
 */
package com.evmevik.downloader.stream

import com.evmevik.downloader.DownloadUtils
import com.evmevik.downloader.cache.CacheTask
import com.evmevik.downloader.exception.DownloadWriteCacheException
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.model.ConfigModel
import com.evmevik.downloader.util.CommonISPInstance
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.min

class HttpCacheDataSource(
    taskKey: String, private val cacheTask: CacheTask, url: String, position: Long, length: Long,
    requestHeader: Map<String, String>?
) : DataSource(taskKey, url, position, length) {
    private val httpSource: HttpDataSource
    private val segmentSize = ConfigModel.cacheSpanMaxSize
    private var outputStream: OutputStream? = null
    private var fileDescriptor: FileDescriptor? = null
    /**
     * Bytes cached since this source started; added to position, it gives the start offset of the
     * next segment.
     */
    private var cacheOffset = 0L
    /**
     * Bytes in the current segment; a value equal to segmentSize means the next write must start a
     * new segment.
     */
    private var bytesInSegment = 0L
    private var cacheDisabled = false
    override val typeName: String
        get() = "HttpCacheDataSource"

    private var cacheFile: File? = null

    init {
        this.httpSource = HttpDataSource(taskKey, url, position, length, requestHeader)
    }

    override fun open(): OpenResult {
        val result = httpSource.open()
        if (cacheDisabled) {
            return result
        }
        try {
            openSegment()
        } catch (e: IOException) {
            onIoError(e)
        }
        return result
    }

    override fun close() {
        try {
            finishSegment()
        } catch (e: IOException) {
            onIoError(e)
        }
        httpSource.close()
    }

    // A full disk stops caching for this source; any other write error is fatal.
    private fun onIoError(e: IOException) {
        if (e.message?.contains("ENOSPC") != true && e.message?.contains("No space left") != true) {
            throw DownloadWriteCacheException(cacheFile, e)
        }
        cacheDisabled = true
        if (cacheFile != null) {
            try {
                cacheFile!!.deleteCompat(CommonISPInstance.context)
            } catch (e: Exception) {
                // Failing to remove the partial segment is ignored.
            }
        }
        cacheFile = null
    }

    @Throws(IOException::class)
    private fun finishSegment() {
        // With no segment open there is nothing to finish, so the call does nothing.
        val outputStream = outputStream ?: return

        try {
            outputStream.flush()
            fileDescriptor?.sync()
        } catch (e: Throwable) {
            DownloadUtils.closeQuietly(this.outputStream)
            this.outputStream = null
            fileDescriptor = null
            cacheFile?.let {
                cacheFile = null
                it.deleteCompat(CommonISPInstance.context)
            }
            throw e
        }

        DownloadUtils.closeQuietly(this.outputStream)
        this.outputStream = null
        fileDescriptor = null
        cacheFile?.let {
            cacheFile = null
            // An empty segment, such as one opened but never written, is deleted instead of being
            // added as a span.
            if (it.length() > 0) {
                cacheTask.addSpanFromFile(it)
            } else {
                it.deleteCompat(CommonISPInstance.context)
            }
        }
    }

    @Throws(IOException::class)
    private fun openSegment() {
        val startOffset = position + cacheOffset
        // For position 1000 with 300 bytes already cached, the new segment starts at offset 1300.
        cacheFile = cacheTask.getSpanFile(startOffset)
        FileOutputStream(cacheFile!!).also {
            fileDescriptor = it.fd
            outputStream = BufferedOutputStream(it)
        }
        bytesInSegment = 0
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = httpSource.read(b, off, len)
        if (cacheDisabled) {
            return read
        }

        var bytesRead = 0
        // A chunk may straddle a segment boundary: with segmentSize 100, 90 bytes in the segment
        // and 30 bytes read, 10 bytes finish the segment and 20 go into a new one. A read of -1
        // skips the loop.
        while (bytesRead < read) {
            try {
                // A new segment is opened only when more bytes arrive, so a segment filled exactly
                // by the last read is finished by close().
                if (bytesInSegment == segmentSize) {
                    finishSegment()
                    openSegment()
                }
                val currentOutputStream = outputStream
                if (currentOutputStream != null) {
                    val bytesToWrite =
                        min((read - bytesRead).toLong(), segmentSize - bytesInSegment).toInt()
                    currentOutputStream.write(b, off + bytesRead, bytesToWrite)
                    bytesRead += bytesToWrite
                    bytesInSegment += bytesToWrite.toLong()
                    cacheOffset += bytesToWrite
                } else {
                    break
                }
            } catch (e: IOException) {
                onIoError(e)
                break
            }
        }
        return read
    }
}
