/*
 * A file-backed OkHttp request body that copies the file to the sink in chunks of up to 8192
 * bytes. After each chunk it passes the cumulative percentage to the optional callback.
 * contentType is null, so no content type is declared.
 */
package com.evmevik.goldeneye.utils

import java.io.File
import kotlin.math.floor
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Source
import okio.source

class ProgressRequestBody(private val file: File, private val progressUpdate: ((Int) -> Unit)?) : RequestBody() {
    /**
     * Set only by contentLength. writeTo divides by it to compute percentages.
     */
    private var totalLength: Long = 0L

    override fun contentType(): MediaType? {
        return null
    }

    override fun contentLength(): Long {
        this.totalLength = file.length()
        return this.totalLength
    }

    override fun writeTo(sink: BufferedSink) {
        // Streams the file in chunks and reports the written percentage after each chunk
        var source: Source? = null
        try {
            source = file.source()
            var uploaded = 0L
            var read: Long
            // read returns -1 at end of file. For a 16384-byte file, the first chunk gives
            // floor(8192*100/16384) = 50.
            while ((source.read(sink.buffer, 8192.toLong())).also { read = it } != -1L) {
                uploaded += read
                // Pushes completed segments to the network as it goes, instead of holding the
                // whole file in the buffer.
                sink.emitCompleteSegments()
                this.progressUpdate?.invoke(floor(uploaded * 100.0f / totalLength).toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            source?.close()
        }
    }
}
