/*
 * Streams a byte range of a URL through the shared OkHttp client. open() sends a GET with a Range
 * header, rejects non-2xx replies, works out the content length and reports range support and
 * response headers. read() then returns at most the expected number of bytes, and close() releases
 * the response body. IO failures in each step are wrapped in DownloadHttpException, tagged with
 * the step.
 */
package com.evmevik.downloader.stream

import com.evmevik.downloader.exception.DownloadHttpException
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection.HTTP_PARTIAL
import kotlin.math.min
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class HttpDataSource(
    taskKey: String,
    url: String,
    position: Long,
    length: Long,
    private val extHeaders: Map<String, String>?
) : DataSource(taskKey, url, position, length) {

    private var response: Response? = null
    private var inputStream: InputStream? = null
    private var opened = false
    /**
     * Number of bytes read() may return: the requested length when one was given, otherwise the
     * length learned in open(), or -1 when it is unknown.
     */
    private var contentLength = 0L
    /**
     * Bytes returned so far; compared against contentLength to detect the end of the range.
     */
    private var bytesRead = 0L
    override val typeName: String
        get() = "HttpDataSource"

    override fun open(): OpenResult {
        val request = buildRequest()
        val body: ResponseBody = try {
            response = OkHttpModel.client.newCall(request).execute()
            val responseBody = checkNotNull(response?.body)
            inputStream = responseBody.byteStream()
            responseBody
        } catch (e: IOException) {
            throw DownloadHttpException("http_open", -1, url, "Unable to connect to $url", e)
        }
        var contentLength: Long
        // Any status outside 2xx fails before the opened flag is set, so the response is closed
        // here rather than in close().
        if (!response!!.isSuccessful) {
            val code = response!!.code
            val errMsg = "code=$code, msg=${response!!.message}, position=$position, length=$length, url=$url"
            closeResponse()
            throw DownloadHttpException("http_open", code, url, errMsg)
        } else {
            val headers = response!!.headers
            contentLength = body.contentLength()

            // Without a body length, take the total size from "content-range: bytes a-b/total".
            if (contentLength == -1L) {
                val contentRange = headers["content-range"]
                if (!contentRange.isNullOrEmpty()) {
                    val split = contentRange.split("/")
                    // For "bytes 0-99/1000" the total is 1000; an unknown total "*" or an
                    // unparsable value leaves the length at -1.
                    if (split.size > 1 && split[1] != "*") {
                        contentLength = split[1].toLongOrNull() ?: -1L
                    }
                }
            }

            if (contentLength < 0) {
                contentLength = -1L
            }

            // The returned OpenResult still carries the length reported by the server, not this
            // limit.
            this.contentLength = if (length == -1L) {
                contentLength
            } else {
                length
            }
            opened = true
            // A 206 reply or an "Accept-Ranges: bytes" header counts as range support.
            val partSupport =
                response!!.code == HTTP_PARTIAL || headers["Accept-Ranges"] == "bytes"
            val actualUrl = response!!.request.url.toString()
            val contentType = body.contentType().toString()
            val parseHeaders = parseHeaders(headers)
            return OpenResult(contentLength, partSupport, actualUrl, contentType, parseHeaders)
        }
    }

    private fun buildRequest(): Request {
        val builder = Request.Builder().get().url(url)
        // Position 100 with length 50 gives "bytes=100-149"; a length of -1 leaves the range
        // open-ended.
        var rangeHeader = "bytes=$position-"
        if (length != -1L) {
            rangeHeader += position + length - 1
        }
        builder.addHeader("Range", rangeHeader)
        builder.addHeader(
            "User-Agent", OkHttpModel.userAgent
        )
        extHeaders?.let { map ->
            map.forEach { (key, value) ->
                if (key == "User-Agent") {
                    builder.removeHeader("User-Agent")
                }
                // The Range header is always built from position and length, so a supplied Range
                // header is dropped.
                if (key != "Range") {
                    builder.addHeader(key, value)
                }
            }
        }
        builder.tag(taskKey)
        return builder.build()
    }

    override fun close() {
        // Only an opened source still holds a live response here, because a failed open already
        // closed it.
        if (opened) {
            try {
                closeResponse()
            } catch (e: IOException) {
                throw DownloadHttpException("http_close", -1, url, e)
            }
            opened = false
        }
    }

    private fun closeResponse() {
        response?.body?.close()
        response = null
        inputStream = null
    }

    // Repeated header names are joined with '|'.
    private fun parseHeaders(headers: Headers?): HashMap<String, String>? {
        if (headers == null) return null
        val result = HashMap<String, String>()
        val size: Int = headers.size
        if (size > 0) {
            for (i in 0 until size) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (result.containsKey(name)) {
                    result[name] = result[name] + """|$value"""
                } else {
                    result[name] = value
                }
            }
        }
        return result
    }

    @Throws(IOException::class)
    private fun readInternal(b: ByteArray, off: Int, len: Int): Int {
        // A zero-length request returns 0 without reading from the stream.
        if (len == 0) {
            return 0
        } else {
            var bytesToRead = len.toLong()
            if (contentLength != -1L) {
                val bytesRemaining = contentLength - bytesRead
                // Once the expected length has been read, end of stream is returned without
                // touching the network.
                if (bytesRemaining == 0L) {
                    return -1
                }

                bytesToRead = min(bytesToRead, bytesRemaining)
            }

            val bytesRead = checkNotNull(inputStream).read(b, off, bytesToRead.toInt())
            if (bytesRead == -1) {
                // A stream that ends early when the length is known is an error; when the length
                // is unknown it is a normal end.
                if (contentLength != -1L) {
                    throw EOFException("not read sufficient data.")
                } else {
                    return -1
                }
            } else {
                this.bytesRead += bytesRead.toLong()
                return bytesRead
            }
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        try {
            return readInternal(b, off, len)
        } catch (e: IOException) {
            throw DownloadHttpException("http_read", -1, url, e)
        }
    }
}
