/*
 * Defines the contract for byte sources addressed by task key, URL, start position and length: a
 * caller opens a source to learn its size, range support, final URL and type, then reads into
 * buffers and closes it.
 */
package com.evmevik.downloader.stream

import com.evmevik.downloader.exception.DownloadException
import java.io.Closeable

abstract class DataSource(
    val taskKey: String,
    val url: String,
    val position: Long,
    val length: Long
) : Closeable {

    abstract val typeName: String

    @Throws(DownloadException::class)
    abstract fun open(): OpenResult

    @Throws(DownloadException::class, InterruptedException::class)
    abstract fun read(b: ByteArray, off: Int, len: Int): Int

    @Throws(DownloadException::class)
    abstract override fun close()

    override fun toString(): String {
        return "${this::class.java.simpleName}(taskKey='$taskKey', url='$url', position=$position, length=$length)"
    }

    /**
     * Size, range support, final URL, content type and optional response headers, as returned by
     * open().
     */
    data class OpenResult(
        val contentLength: Long,
        val partSupport: Boolean,
        val actualUrl: String,
        val contentType: String,
        val ext: HashMap<String, String>? = null,
    )

    data class Snapshot(
        var taskKey: String,
        var url: String,
        var position: Long,
        var length: Long
    )
}
