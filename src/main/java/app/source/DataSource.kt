/*
 * Declares the contract that every download byte source follows: call open() once to get an
 * OpenResult, call read() repeatedly into a buffer, then close(). A length of -1 means reading to
 * the end of the content.
 */
package app.source

import com.evmevik.downloader.exception.DownloadException
import java.io.Closeable

abstract class DataSource(val taskKey: String, val url: String, val position: Long, val length: Long) : Closeable {
    @Throws(DownloadException::class)
    abstract fun open(): OpenResult
    @Throws(DownloadException::class)
    abstract fun read(buffer: ByteArray, offset: Int, readLength: Int): Int
    abstract val sourceType: String
    @Throws(DownloadException::class)
    abstract override fun close()

    /**
     * contentLength is -1 when it is unknown, partSupport tells whether ranged reads work, and ext
     * carries the response headers when there are any.
     */
    data class OpenResult(val contentLength: Long, val partSupport: Boolean, val actualUrl: String, val contentType: String, val ext: HashMap<String, String>? = null)
    override fun toString(): String {
        return "${this.javaClass.simpleName}(taskKey='$taskKey', url='$url', position=$position, length=$length)"
    }

}
