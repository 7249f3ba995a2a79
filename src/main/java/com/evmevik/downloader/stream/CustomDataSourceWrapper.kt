/*
 * Passes open, read and close straight to another data source and reports each read count,
 * including -1 at end of stream, to a callback with the hit flag set to true.
 */
package com.evmevik.downloader.stream

class CustomDataSourceWrapper(
    private val upstream: DataSource,
    private val callback: DataReadCallback
) : DataSource(upstream.taskKey, upstream.url, upstream.position, upstream.length) {

    override val typeName: String
        get() = "CustomDataSourceWrapper"

    override fun open(): OpenResult {
        return upstream.open()
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = upstream.read(b, off, len)
        callback.onDataRead(read, true)
        return read
    }

    override fun close() {
        upstream.close()
    }
}
