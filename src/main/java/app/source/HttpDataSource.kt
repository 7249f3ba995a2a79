/*
 * Fetches a byte range of a URL with an OkHttp GET and streams the response body. buildRequest
 * turns position and length into a Range header. open() runs the call, rejects non-success
 * statuses, and works out the content length and whether ranges are supported. read() pulls bytes
 * from the body stream and counts them against the expected length, and close() releases the body.
 * The connected flag makes close() act only on a response that open() accepted.
 */
package app.source

import com.evmevik.downloader.exception.DownloadHttpException
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection.HTTP_PARTIAL
import kotlin.math.min

class HttpDataSource(taskKey: String, url: String, position: Long, length: Long,private val requestHeaders: Map<String, String>?) : DataSource(taskKey, url, position, length) {
    private var connected = false
    private var response: Response? = null
    private var inputStream: InputStream? = null
    /**
     * Bytes expected from this response, or -1 when unknown. readFromStream uses it to stop at the
     * end and to detect a body that ends early.
     */
    private var contentLength: Long = 0
    private var bytesRead: Long = 0
    override val sourceType = "HttpDataSource"
    @Throws(DownloadHttpException::class)
    override fun open(): OpenResult {
        val request = buildRequest()
        try {
            // The response is read whole from the open stream; the body is closed later in
            // close(), or at once when the status is not a success.
            response = HttpClientHolder.getClient().newCall(request).execute()
            inputStream = checkNotNull(response?.body).byteStream()
        } catch (e: IOException) {
            // A status of -1 marks a failure that happened before any HTTP status arrived.
            throw DownloadHttpException("http_open", -1, url, "Unable to connect to $url", e)
        }
        val responseCode = response!!.code
        val success = response!!.isSuccessful
        if (!success) {
            val errMsg = "code=" + responseCode + ", msg=" + response!!.message + ", position=" + position + ", length=" + length + ", url=" + url
            // The body is closed before throwing so that the connection is released.
            closeResponse()
            throw DownloadHttpException("http_open", responseCode, url, errMsg)
        }
        val responseHeaders = response!!.headers
        var contentLength: Long
        val isHttpPartialContent = responseCode == HTTP_PARTIAL
        if (!isHttpPartialContent) { //有些视频服务器对视频的第一次加载就用的是206，后续才用的200，但是此时服务器发回来的响应头里有accept-ranges：bytes，这个头是客户端可以进行分段加载的
            val acceptRanges = responseHeaders["Accept-Ranges"]
            if (acceptRanges == "bytes") {
                //此时因为responseHeaders里没有content-range字段，所以后续contentLength就拿不到了，需要手动在下面赋值，否则contentLength为0了，此时没有数据可供读取的，read方法会报错如下
                //java.io.EOFException: not read sufficient data.
                contentLength = response!!.body!!.contentLength()
            } else {
                contentLength = response!!.body!!.contentLength()
            }
        } else {
            // All three branches take the body's own length, which OkHttp gives as -1 when it is
            // unknown.
            contentLength = response!!.body!!.contentLength()
        }

        if (contentLength == -1L) {
            val contentRange = responseHeaders["content-range"]
            if (contentRange != null && contentRange.isNotEmpty()) {
                val sepStr = contentRange.split("/")
                // Example: "bytes 0-99/5000" splits to "5000", so the length becomes 5000. A total
                // of "*" or a non-numeric value leaves the length at -1.
                if (sepStr.size > 1 && sepStr[1] != "*") {
                    val size = sepStr[1].toLongOrNull()
                    contentLength = size ?: -1L
                }
            }
        }
        if (contentLength < 0) {
            contentLength = -1
        }
        // A length given by the caller bounds the reads instead of the header value. The
        // OpenResult below still reports the header-derived length.
        this.contentLength = if (this.length == -1L) contentLength else length
        connected = true
        // Ranges count as supported on a 206 response or when the server sends Accept-Ranges:
        // bytes.
        val isRangeSupport = isHttpPartialContent || responseHeaders["Accept-Ranges"] == "bytes"
        val actualUrl = response!!.request.url.toString()
        // When the response has no content type, toString of the null value yields "null".
        val contentType = response!!.body!!.contentType().toString()
        val ext = toHeaderMap(responseHeaders)
        return OpenResult(contentLength, isRangeSupport, actualUrl, contentType, ext)
    }

    @Throws(DownloadHttpException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        try {
            return readFromStream(buffer, offset, readLength)
        } catch (e: IOException) {
            throw DownloadHttpException("http_read", -1, url, e)
        }
    }

    @Throws(DownloadHttpException::class)
    override fun close() {
        if (connected) {
            try {
                closeResponse()
            } catch (e: IOException) {
                throw DownloadHttpException("http_close", -1, url, e)
            }
            connected = false
        }
    }


    private fun buildRequest(): Request {
        val request = Request.Builder().get().url(url)
        var rangeStr = "bytes=$position-"
        if (length != -1L) {
            // Example: position 100 and length 50 give "bytes=100-149", while length -1 leaves the
            // open-ended "bytes=100-".
            rangeStr += position + length - 1
        }
        request.addHeader("Range", rangeStr)
        request.addHeader("User-Agent", HttpClientHolder.getUserAgent())
        if (requestHeaders != null) {
            for ((key, value) in requestHeaders) {
                if (key == "User-Agent") {
                    // The default User-Agent is removed before the caller's value is added, so the
                    // caller's value wins.
                    request.removeHeader("User-Agent") //采取覆盖模式，追加的user-agent不管什么样都是覆盖式
                }
                // A Range header from the caller is dropped, so the requested range always matches
                // position and length.
                if (key != "Range")
                    request.addHeader(key, value)
            }
        }
        // Attaches taskKey to the request as its tag.
        request.tag(taskKey)
        return request.build()
    }
    @Throws(IOException::class)
    private fun closeResponse() {
        if (response?.body != null) {
            response?.body?.close()
        }
        response = null
        inputStream = null
    }

    private fun toHeaderMap(headers: Headers?): HashMap<String, String>? {
        if (headers == null) {
            return null
        }
        val map = HashMap<String, String>()
        val size = headers.size
        if(size>0){
            for (x in 0 until size) {
                val key = headers.name(x)
                val value = headers.value(x)
                if(map.containsKey(key)){
                    // Repeated header names are joined with "|". For example, two Set-Cookie
                    // values a and b become "a|b".
                    map[key] = map[key]+"|"+value
                }else {
                    map[key] = value
                }
            }
        }
        return map
    }

    @Throws(IOException::class)
    private fun readFromStream(buffer: ByteArray, offset: Int, readLength: Int): Int {
        var remaining = readLength
        if (remaining == 0) {
            // A zero-length request returns 0 without touching the stream.
            return 0
        }
        if (contentLength != -1L) {
            val bytesRemaining = contentLength - bytesRead
            if (bytesRemaining == 0L) {
                return -1
            }
            // Example: with contentLength 1000, 900 bytes already read and a request for 4096, at
            // most 100 bytes are read. Once nothing remains, -1 is returned above.
            remaining = min(bytesRemaining, remaining.toLong()).toInt()
        }
        val bytesRead = checkNotNull(inputStream).read(buffer, offset, remaining)
        return if (bytesRead == -1) {
            if (contentLength != -1L) { // End of stream before all the data has been transferred.
                // When the length is known and the stream ends short of it, an EOFException is
                // raised, which read() wraps as DownloadHttpException.
                throw EOFException("not read sufficient data.")
            }
            -1
        } else {
            this.bytesRead += bytesRead
            bytesRead
        }
    }
}
