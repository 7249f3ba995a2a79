/*
 * Wraps another request body and reports upload progress while the body is written. writeTo sends
 * the delegate's output through a CountingSink, which adds each chunk to a running total. The sink
 * posts that total and the expected length to progressListener through launchCoroutine, then
 * forwards the bytes.
 */
package com.lorvetor.feature_common_base.net

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.feature_common_base.net.ProgressListener
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class PutRequestBody(private val delegate: RequestBody) : RequestBody() {

    var progressListener: ProgressListener? = null

    /**
     * An IOException from the delegate becomes -1, meaning unknown length, and CountingSink then
     * reports -1 as totalBytes.
     */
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

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = CountingSink(sink).buffer()
        delegate.writeTo(bufferedSink)
        // The flush pushes bytes still held in the buffered wrapper through CountingSink and on to
        // sink.
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        var bytesWritten: Long = 0
        val totalBytes = contentLength()

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            bytesWritten += byteCount
            // bytesWritten is read only when the coroutine runs, so a callback may see a larger
            // total than this chunk's.
            launchCoroutine {
                progressListener?.onProgress(bytesWritten, totalBytes)
            }
            super.write(source, byteCount)
        }

    }
}
