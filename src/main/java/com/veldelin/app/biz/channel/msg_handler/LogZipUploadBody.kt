/*
 * Streams a file as an OkHttp request body without a content type, reporting the file's length and
 * copying it to the sink in 8 KB reads.
 */
package com.veldelin.app.biz.channel.msg_handler

import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Source
import okio.source

class LogZipUploadBody : RequestBody() {

    /**
     * Must be set before contentLength or writeTo is called.
     */
    lateinit var file: File

    override fun contentType(): MediaType? {
        return null
    }

    override fun contentLength(): Long {
        return file.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = file.source()
            while (source.read(sink.buffer, 8 * 1024) // 每次读取8KB
                != -1L
            ) {
                // Emits full segments downstream so the whole file is not held in memory.
                sink.emitCompleteSegments()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (source != null) source.close()
        }
    }
}
