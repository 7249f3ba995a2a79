/*
 * Serves one URL's byte range by chaining spans from the task cache. Each openNextDataSource looks
 * up the span at the current offset and opens a file reader for a cached span or an HTTP source
 * for a hole. read limits each request to both the whole range and the current span, and opens the
 * next source when a span is used up. While reading from the network, it checks every few
 * megabytes whether the cache has caught up so it can switch to the file. open must run before
 * read. Companion state is shared by all instances so a play stream can hold back other network
 * readers.
 */
package com.evmevik.downloader.stream

import android.os.SystemClock
import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.downloader.logDebug
import com.evmevik.downloader.logError
import com.evmevik.downloader.cache.C
import com.evmevik.downloader.cache.CacheManager
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.model.ConfigModel
import com.evmevik.downloader.model.TaskKeyModel
import com.evmevik.downloader.model.UrlMetadataModel
import com.evmevik.downloader.publish.DownloadUrl

/**
 * A length of -1 means read to the end of the resource; requestRangeAlign and requestRangeLength
 * only take effect when length is known.
 */
class MixCacheDataSource(
    private val downloadUrl: DownloadUrl,
    position: Long,
    length: Long,
    private val cacheToFile: Boolean,
    private val requestRangeAlign: Boolean = false,
    private val requestRangeLength: Long = -1L,
    private val isPlayStream: Boolean = false
) : DataSource(TaskKeyModel.getTaskKey(downloadUrl), downloadUrl.url, position, length) {
    /**
     * Every span lookup, cached check and span removal goes through this task, fetched once by
     * key.
     */
    private val cacheTask = CacheManager.getTask(taskKey)

    /**
     * Offset from position of the bytes already returned, so position + readOffset is the absolute
     * next byte.
     */
    private var readOffset: Long = 0L
    private var currentSource: DataSource? = null
    /**
     * Reset on each open; once it equals spanLength, the next read moves to the following span.
     */
    private var sourceBytesRead: Long = 0

    /**
     * -1 leaves reads unclamped by the span.
     */
    private var spanLength: Long = -1

    private var usingFileCache = false
    private var bytesSinceCheck: Long = 0L
    /**
     * 5 MiB, that is 5,242,880 network bytes between cache checks.
     */
    private var checkThreshold: Long = (5 * 1024 * 1024).toLong()

    private var readCallback: com.evmevik.downloader.stream.DataReadCallback? = null

    // 记录读取到的空数据长度
    private var emptyDataBytes: Long = 0

    companion object {
        // set while a play stream is reading from the network
        @Volatile
        var reading = false

        /**
         * Companion field, so the empty-data event is reported at most once across all instances.
         */
        var reportedEmptyData: Boolean = false
        /**
         * Uptime of the last play-stream network read; -1 until one happens.
         */
        @Volatile
        private var lastReadTime: Long = -1
    }

    override fun close() {
        currentSource?.close()
    }

    /**
     * Derives the remaining length: with length -1, a stored content length of 1000 and position
     * 200, it reports 800; an unknown stored length stays -1.
     */
    override fun open(): OpenResult {
        val resultSpan = openNextDataSource()
        val contentLength = if (length == -1L) {
            UrlMetadataModel.getContentLength(downloadUrl).let { realLength ->
                if (realLength == -1L) {
                    -1L
                } else {
                    realLength - position
                }
            }
        } else {
            length
        }
        return OpenResult(contentLength, resultSpan.partSupport, url, UrlMetadataModel.getContentType(downloadUrl) ?: "")
    }

    fun closeCurrentSource() {
        currentSource?.close()
        currentSource = null
    }

    // 用于检查是否读取到空数据
    fun isAllZero(buffer: ByteArray, offset: Int, length: Int): Boolean {
        // A zero or -1 read result never counts as empty data.
        if (length <= 0) {
            return false
        }
        // An out-of-bounds range returns false instead of throwing.
        if (offset + length > buffer.size) {
            return false
        }
        for (i in 0 until length) {
            if (buffer[offset + i] != 0.toByte()) {
                return false
            }
        }
        return true
    }

    fun openNextDataSource(): OpenResult {
        val startPosition = position + readOffset
        val resultSpan = cacheTask.getSpan(startPosition)
        logDebug("MixCacheDataSource->openNextDataSource, getSpan position=${startPosition} result type=${resultSpan.type}")
        sourceBytesRead = 0
        // SPAN_TYPE_HOLE: the span is not cached yet
        if (resultSpan.type == C.SPAN_TYPE_HOLE) {
            // A hole must begin exactly at the requested byte.
            check(resultSpan.positionInTask == startPosition) { "resultSpan.positionInTask error" }
            // Aligned example: requestRangeLength 1048576 and start 1500000 give (1 + 1) * 1048576
            // - 1500000 = 597152, so the request ends on the 2097152 boundary.
            spanLength = if (this.length == -1L || !requestRangeAlign || requestRangeLength == -1L) {
                resultSpan.spanLength
            } else {
                (Math.floorDiv(startPosition, requestRangeLength) + 1) * requestRangeLength - startPosition
            }
            // Keeps the span inside the range: with range end 1800000, the span above shrinks to
            // 300000.
            if (this.length != -1L && (spanLength + startPosition) > (this.position + this.length)) {
                spanLength = this.position + this.length - startPosition
            }
            // Only the cacheToFile branch hands cacheTask to the HTTP source.
            currentSource = if (cacheToFile) {
                HttpCacheDataSource(taskKey, cacheTask, url, startPosition, spanLength, downloadUrl.requestHeader)
            } else {
                HttpDataSource(taskKey, url, startPosition, spanLength, downloadUrl.requestHeader)
            }
            logDebug("MixCacheDataSource->openNextDataSource span length=${spanLength}")
            usingFileCache = false
            val result = currentSource!!.open()
            // Metadata is saved only when the request starts at byte 0 with no bound, so the
            // result describes the whole resource.
            if (currentSource!!.position == 0L && currentSource!!.length == -1L) {
                UrlMetadataModel.saveMetadata(downloadUrl, result)
            }
            return result
        }

        // A cached span may start before the requested byte: span at 1000 of length 500 with start
        // 1200 gives a skip of 200, spanLength 300 and file offset positionInFile + 200.
        val dataStartPosition = startPosition - resultSpan.positionInTask
        spanLength = resultSpan.spanLength - dataStartPosition
        currentSource = FileReadDataSource(taskKey, resultSpan.spanFile!!, resultSpan.positionInFile + dataStartPosition, spanLength)
        usingFileCache = true

        return try {
            currentSource!!.open()
        } catch (e: DownloadFileException) {
            logError("open the cache span file error! ${e}")
            // read error! the span need delete!
            cacheTask.removeSpan(resultSpan)
            // Repeats the lookup at the same position after dropping the bad span.
            return openNextDataSource()
        }
    }

    fun readFromSource(buffer: ByteArray, offset: Int, length: Int): Int {
        if (ConfigModel.isStreamPriorityEnabled && !usingFileCache) {
            // Play streams flag their network read and stamp its time; other network readers wait
            // on these.
            if (isPlayStream) {  // 播放流
                reading = true
                val readBytes = try {
                    currentSource!!.read(buffer, offset, length)
                } finally {
                    // Cleared in finally so a failing read cannot leave other streams waiting.
                    reading = false
                }
                lastReadTime = SystemClock.uptimeMillis()
                return readBytes
            } else {
                // wait while the play stream is reading or has read within the last 500ms
                while (true) {
                    // No play stream has read yet, so there is nothing to wait for.
                    if (lastReadTime == -1L) {
                        break
                    }
                    val timeout = 500L
                    var sleepTimeMs = timeout
                    if (!reading && SystemClock.uptimeMillis() - lastReadTime >= timeout) {
                        break
                    }
                    if (!reading) {
                        // Example: not reading and last read 200 ms ago gives a sleep of 500 - 200
                        // + 1 = 301 ms, then the loop checks again; while reading it sleeps the
                        // full 500 ms.
                        sleepTimeMs = timeout - (SystemClock.uptimeMillis() - lastReadTime) + 1
                    }
                    if (sleepTimeMs <= 0) {
                        break
                    }
                    Thread.sleep(sleepTimeMs)
                }
            }
        }
        return currentSource!!.read(buffer, offset, length)
    }

    fun setReadCallback(readCallback: com.evmevik.downloader.stream.DataReadCallback?) {
        this.readCallback = readCallback
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // With length -1 this never matches, so the end of data then comes from the source.
        if (this.length == readOffset) {
            return -1
        }

        try {
            // Only network reads are checked, once per threshold of bytes.
            if (!usingFileCache && bytesSinceCheck >= checkThreshold) {
                bytesSinceCheck = 0
                // check if the cache is written
                val position = position + readOffset
                if (cacheTask.isCached(position)) {
                    // the span is already cached
                    // close the current http data source
                    closeCurrentSource()
                    // open next data source, and it's cached type. use the file data source
                    openNextDataSource()
                }
            }
            // With spanLength -1 this never matches, so an unbounded source is never switched
            // here.
            if (spanLength == sourceBytesRead) {
                // open new data source
                closeCurrentSource()
                openNextDataSource()
            }
        } catch (e: DownloadHttpException) {
            // 容错416错误
            if (this.length == -1L && e.type == "http_open" && e.httpCode == 416) {
                return -1
            }
            throw e
        }

        if (currentSource == null) {
            throw IllegalStateException("please call open method first")
        }

        // Example: length 1000, readOffset 900 and a 4096 request give 100; spanLength 50 with 20
        // read gives 30.
        var clampSourceRead = length
        if (this.length != -1L) {
            val remain = this.length - readOffset
            clampSourceRead = minOf(clampSourceRead.toLong(), remain).toInt()
        }
        if (spanLength != -1L) {
            // known length
            val remain = spanLength - sourceBytesRead
            clampSourceRead = minOf(clampSourceRead.toLong(), remain).toInt()
        }
        val readBytes = readFromSource(buffer, offset, clampSourceRead)

        // 记录空数据长度，超过阈值，则需打点记录
        if (isAllZero(buffer, offset, readBytes)) {
            val curDataSource = currentSource
            logError("WARNING!!! read empty data, curDataSource:${curDataSource?.javaClass?.name},length:${readBytes}, url:${url}")
            emptyDataBytes += readBytes
            // Counts 16384 empty bytes in total over this instance's life.
            if (emptyDataBytes > 16 * 1024 && !reportedEmptyData) {
                StatisticsProxy
                    .eventReporter("download_empty_data")
                    .add("item_src", url)
                    .add("item_name", curDataSource?.typeName() ?: "null")
                    .report(1)
                reportedEmptyData = true
            }
        }
        readOffset += readBytes
        sourceBytesRead += readBytes

        if (!usingFileCache) {
            bytesSinceCheck += readBytes
        }

        // The flag tells the callback whether the bytes came from the network.
        readCallback?.onDataRead(readBytes, !usingFileCache)
        return readBytes
    }

    override fun typeName(): String {
        return "MixCacheDataSource"
    }

}
