/*
 * Serves a byte range of a download by joining cached spans and network fetches. For each piece,
 * it asks the task cache for the span at the current position. A cached span is read from its
 * file, and a hole is fetched over HTTP, optionally through a source that also writes into the
 * cache. read() advances readOffset and spanBytesRead, opens the next span once the current one is
 * used up, and periodically checks whether the current position has been cached in the meantime.
 * open() must be called before read(), and close() closes only the current inner source.
 */
package app.source

import android.os.SystemClock
import app.download.task.DownloadUrl
import app.stat.StatFacade
import com.evmevik.common.stat.StatAnm
import com.evmevik.downloader.DownloadLog
import com.evmevik.downloader.cache.C
import com.evmevik.downloader.cache.CacheManager
import com.evmevik.downloader.cache.TaskCache
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.model.DownloadMetadataCache
import com.evmevik.downloader.model.DownloadSettings
import com.evmevik.downloader.model.TaskKeyHolder
import java.io.File

class MixCacheDataSource : DataSource {
    private val downloadRequest: DownloadUrl
    private val cache: TaskCache
    private var currentSource: DataSource? = null
    /**
     * Offset from the constructor's start position; curPosition is always position + readOffset.
     */
    private var readOffset: Long = 0
    /**
     * Bytes read from the current inner source; when this equals spanLength, read() opens the next
     * span.
     */
    private var spanBytesRead: Long = 0
    /**
     * Length of the current inner source's range; -1 means unbounded, so reads are then limited
     * only by the requested length.
     */
    private var spanLength: Long = -1
    /**
     * True while the current inner source is a cache file; such reads skip the cache recheck and
     * the read throttling, and are reported to the listener as not from the network.
     */
    private var fromCache = false
    private val cacheWriteEnabled: Boolean
    private val alignToChunk: Boolean
    private val chunkSize: Long

    override val sourceType = "MixCacheDataSource"

    // 看start_position有没有被缓存, 每读取5M就看看start_position有没有被缓存了
    private var bytesSinceCheck: Long = 0
    /**
     * 5 MiB (5 * 1024 * 1024) of network bytes between checks of whether the current position has
     * become cached.
     */
    private var checkThreshold: Long = 5242880L
    /**
     * Running total of bytes that came back all zero, used to decide when to report empty data.
     */
    private var emptyBytes: Long = 0

    /**
     * A syncRead source reads without waiting and stamps lastReadTime; other network sources back
     * off from it, see readSynchronized.
     */
    private val syncRead: Boolean
    var listener: ProgressListener? = null

    /**
     * position and length give the absolute start and byte count of the range to serve; length -1
     * means up to the end of the file.
     */
    constructor(
        downloadUrl: DownloadUrl,
        position: Long,
        length: Long,
        cache: Boolean,
        alignToChunk: Boolean = false,
        chunkSize: Long = -1,
        syncRead: Boolean = false,
    ) : super(TaskKeyHolder.buildTaskKey(downloadUrl), downloadUrl.url, position, length) {
        this.syncRead = syncRead
        this.cacheWriteEnabled = cache
        this.alignToChunk = alignToChunk
        this.chunkSize = chunkSize
        downloadRequest = downloadUrl
        this.cache = CacheManager.getCacheTask(taskKey)
    }

    override fun close() {
        currentSource?.close()
    }

    /**
     * Opens the first inner source and reports the range length. When length is unknown it is
     * derived from the cached total size, e.g. total 1000 and position 200 give 800. It stays -1
     * if the total is unknown as well.
     */
    override fun open(): OpenResult {
        val sourceResult = openNextDataSource()
        val ln = when {
            length == -1L -> {
                val totalLength = DownloadMetadataCache.getTotalSize(downloadRequest)
                if (totalLength == -1L) {
                    -1L
                } else {
                    totalLength - position
                }
            }

            else -> {
                length
            }
        }

        val fn = DownloadMetadataCache.getFileName(downloadRequest) ?: ""
        return OpenResult(ln, sourceResult.partSupport, this.url, fn)
    }

    private fun closeCurrentSource() {
        currentSource?.close()
        currentSource = null
    }

    /**
     * Returns false for an empty or out-of-bounds range, so zero-byte reads and -1 results are
     * never counted as empty data.
     */
    private fun isAllZero(buffer: ByteArray, offset: Int, length: Int): Boolean {

        if (length <= 0) {
            return false
        }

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

    @Throws(DownloadFileException::class, DownloadHttpException::class)
    private fun openNextDataSource(): OpenResult {
        val curPosition = position + readOffset
        val resultSpan = cache.getSpan(curPosition)
        DownloadLog.verbose("MixCacheDataSource->openNextDataSource, getSpan position=${curPosition} result type=${resultSpan.type}")
        spanBytesRead = 0
        // SPAN_TYPE_HOLE is an uncached gap that must be fetched; any other type is served from a cache
        // file.
        if (resultSpan.type == C.SPAN_TYPE_HOLE) {
            val underlyingDataSource: DataSource
            // A hole found for the current position must start exactly there; any other start
            // throws.
            if (resultSpan.position != curPosition) {
                throw java.lang.IllegalStateException("resultSpan.positionInTask error")
            }
            // For an open-ended range the whole hole is read. With chunk alignment, reading stops
            // at the next chunk boundary: position 2500 with chunk size 1000 gives index 2 and
            // span 3000 - 2500 = 500.
            spanLength = when {
                length == -1L -> {
                    resultSpan.length
                }
                alignToChunk && chunkSize != -1L -> {
                    val index = Math.floorDiv(curPosition, chunkSize)
                    (index + 1) * chunkSize - curPosition
                }
                else -> {
                    resultSpan.length
                }
            }

            // Clamps the span so it never runs past the requested range, e.g. range 0..999 at
            // position 900 with span 500 becomes 100.
            if (length != -1L && (spanLength + curPosition) > (position + length)) {
                spanLength = position + length - curPosition
            }

            // With cache writes on, fetched bytes also go into the task cache, so later reads at
            // this position can be served from file.
            underlyingDataSource = if (cacheWriteEnabled) {
                CacheDataSource(taskKey, cache, this.url, curPosition, spanLength, downloadRequest.requestHeader)
            } else {
                HttpDataSource(taskKey, this.url, curPosition, spanLength, downloadRequest.requestHeader)
            }

            currentSource = underlyingDataSource

            DownloadLog.verbose("MixCacheDataSource->openNextDataSource span length=${spanLength}")
            fromCache = false
            val result = underlyingDataSource.open()
            //这里处理的是没有total上报的情况下, 把上面的结果缓存起来, 下次复用
            if (underlyingDataSource.position == 0L && underlyingDataSource.length == -1L) {
                DownloadMetadataCache.applyOpenResult(downloadRequest, result)
            }
            return result
        } else {
            // Maps the absolute position into the cached span and its file. A span at 1000 with
            // length 500 and file offset 0, read at 1200, gives startPosition 200, spanLength 300
            // and file position 200.
            val startPosition = curPosition - resultSpan.position
            spanLength = resultSpan.length - startPosition
            val file: File = resultSpan.file!!
            val pos = resultSpan.offset + startPosition
            val dataSource = FileDataSource(taskKey, file, pos, spanLength)
            currentSource = dataSource
            fromCache = true
            try {
                return dataSource.open()
            } catch (e: DownloadFileException) {
                DownloadLog.debug("open the cache span file error! $e")
                cache.removeSpan(resultSpan)
            }
            // retry with another data source
            return openNextDataSource()
        }
    }

    /**
     * Coordinates network reads across all instances through the shared reading and lastReadTime
     * flags. Cache-file reads, and setups without a configured thread count, read directly. A
     * syncRead source marks itself as reading and stamps when it finished. Every other network
     * source sleeps until that source is idle and about 500 ms have passed since its last read.
     */
    @Throws(DownloadHttpException::class, DownloadFileException::class, InterruptedException::class)
    private fun readSynchronized(buffer: ByteArray, offset: Int, length: Int): Int {
        if (!DownloadSettings.hasThreadCount()) {
            return currentSource!!.read(buffer, offset, length)
        }
        if (fromCache) {
            return currentSource!!.read(buffer, offset, length)
        }

        if (syncRead) {
            reading = true
            val ret = try {
                currentSource!!.read(buffer, offset, length)
            } finally {
                reading = false
            }
            lastReadTime = SystemClock.uptimeMillis()
            return ret
        }

        // wait while a synchronized read is running or finished less than 500ms ago
        while (lastReadTime != -1L) {
            // While a read is running, sleep a fixed 500 ms; otherwise sleep the rest of the
            // window, e.g. 200 ms since the last read gives 501 - 200 = 301 ms.
            val waitTime = if ((reading || ((SystemClock.uptimeMillis() - lastReadTime) < 500))) {
                if (reading) {
                    500L
                } else {
                    val time = 501 - (SystemClock.uptimeMillis() - lastReadTime)
                    time
                }
            } else {
                break
            }
            if (waitTime <= 0) {
                break
            } else {
                Thread.sleep(waitTime)
            }
        }
        return currentSource!!.read(buffer, offset, length)
    }

    @Throws(DownloadHttpException::class, DownloadFileException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Ends the stream once the whole requested range has been delivered; with length -1 the
        // end comes from the inner source instead.
        if (this.length == readOffset) {
            return -1
        }
        try {
            // Every 5 MiB of network data, if the current position has been cached meanwhile,
            // switches to reading it from file.
            if (!fromCache && bytesSinceCheck >= checkThreshold) {
                bytesSinceCheck = 0
                val curPosition = position + readOffset
                val cached = cache.isCached(curPosition)
                if (cached) {
                    closeCurrentSource()
                    openNextDataSource()
                }
            }
            // The current span is used up, so continue with whatever the cache holds at the next
            // position.
            if (spanLength == spanBytesRead) {
                closeCurrentSource()
                openNextDataSource()
            }
        } catch (e: DownloadHttpException) {
            // For an open-ended range, an HTTP 416 when opening ends the stream instead of
            // failing. A bounded range rethrows any HTTP error.
            if (this.length != -1L) {
                throw e
            }
            if ("http_open" == e.type && e.httpCode == 416) {
                return -1
            }
            throw e
        }
        if (currentSource == null) {
            throw IllegalStateException("please call open method first")
        }
        // Caps each read by the bytes left in the range, then by the bytes left in the span. With
        // 300 left in the range, 100 in the span and a 4096 buffer, at most 100 bytes are read.
        val readLength: Long = if (this.length == -1L) {
            length.toLong()
        } else {
            minOf((this.length - readOffset), length.toLong())
        }
        val bytesRead = readSynchronized(
            buffer, offset, if (spanLength == -1L) {
                readLength
            } else {
                minOf((spanLength - spanBytesRead), readLength)
            }.toInt()
        )
        if (isAllZero(buffer, offset, bytesRead)) {
            DownloadLog.debug("WARNING!!! read empty data, curDataSource:${currentSource?.javaClass?.name},length:${bytesRead}, url:${this.url}")
            emptyBytes += bytesRead
            // Reports once per process, through the shared flag, after more than 16 KiB (16384
            // bytes) of all-zero data.
            if (emptyBytes > (16 * 1024) && !emptyDataReported) {
                StatFacade.fetchStatWithInfo("download_empty_data", StatAnm.TECHNOLOGY)
                    .addParameter("item_src", this.url)
                    .addParameter("item_name", currentSource?.sourceType ?: "null")
                    .sendDelayed(1)
                emptyDataReported = true
            }
        }

        readOffset += bytesRead.toLong()
        spanBytesRead += bytesRead.toLong()
        // Only network bytes count toward the next cache check, and the listener is told whether
        // the bytes came from the network.
        if (!fromCache) bytesSinceCheck += bytesRead.toLong()
        listener?.onProgress(bytesRead, !fromCache)
        return bytesRead
    }

    /**
     * Shared by every instance in the process, so one syncRead source throttles the network reads
     * of all the others.
     */
    private companion object {
        @Volatile
        var reading: Boolean = false
        var emptyDataReported: Boolean = false
        @Volatile
        var lastReadTime: Long = -1
    }
}
