/*
 * Wraps another OkHttp request body and reports cumulative upload progress to an optional listener
 * on each chunk written. writeTo sends the delegate's output through a CountingSink, which adds
 * each chunk's size to a running total and reports it before passing the bytes on.
 */
package com.evmevik.feature_common_base.net

import com.evmevik.common.ext.runInScope

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * 请求体写出时的进度监听
 */
open class PutRequestBody(private val delegate: RequestBody) : RequestBody() {

    var listener: ProgressListener? = null

    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
            -1
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = CountingSink(sink).buffer()
        delegate.writeTo(buffer)
        // Pushes bytes still held in the okio buffer through CountingSink; without it, the tail of
        // the body could go uncounted and unsent.
        buffer.flush()
    }


    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten = 0L

        /**
         * Read once per writeTo; -1 when the delegate's length is unknown or throws.
         */
        private val totalLength: Long = contentLength()

        override fun write(source: Buffer, byteCount: Long) {
            bytesWritten += byteCount
            runInScope {
                listener?.onProgress(bytesWritten, totalLength)
            }

            super.write(source, byteCount)
        }

    }
}
