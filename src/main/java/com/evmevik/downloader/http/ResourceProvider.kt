/*
 * Answers one HTTP request by streaming bytes from a BT task, a local file or a remote URL into
 * the response. The constructor reads the method and any Range header into rangeStart and
 * rangeEnd, which later shape the data source and the Content-Range header. loadStream is the
 * entry point: it builds and opens a data source, writes the status, length and CORS headers, then
 * copies the body in 16 KB chunks. Test and OPTIONS requests get an empty 200 reply instead, and
 * the finally block finishes the response and closes the data source on every exit.
 */
package com.evmevik.downloader.http

import android.util.Log
import com.evmevik.downloader.DownloadDispatcher
import com.evmevik.downloader.DownloadUtils
import com.evmevik.downloader.bt.BtDownloadTask
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.http.protocol.parser.impl.RangeParser
import com.evmevik.downloader.http.servlet.HttpServletRequest
import com.evmevik.downloader.http.servlet.HttpServletResponse
import com.evmevik.downloader.http.servlet.Range
import com.evmevik.downloader.logDebug
import com.evmevik.downloader.logError
import com.evmevik.downloader.model.ConfigModel
import com.evmevik.downloader.publish.DownloadUrl
import com.evmevik.downloader.stream.DataSource
import com.evmevik.downloader.stream.FileReadDataSource
import com.evmevik.downloader.stream.MixCacheDataSource
import java.io.File
import java.util.LinkedHashMap

class ResourceProvider(val request: HttpServletRequest, val response: HttpServletResponse) {
    var dataSource: DataSource? = null
    var requestMode: String = ""

    var isRangeRequest: Boolean = false
    var range: Range? = null
    var rangeStart: Long = 0
    /**
     * A value of -1 means the range is open-ended, so the data source reads to the end of the
     * resource.
     */
    var rangeEnd: Long = -1

    init {
        requestMode = request.getMethod() ?: ""
        logDebug("request = ${request.getRequestStatus()}")
        // Only GET requests count as range requests, so a HEAD request that carries a Range header
        // still gets a plain 200 reply.
        isRangeRequest = requestMode == HttpServletRequest.GET
                && request.getRequestHeaders().hasHeader("Range")
        if (isRangeRequest) {
            val rangeParser = RangeParser()
            // Only the first range of the parsed header is used, so a multi-range request is
            // served as a single range.
            range = rangeParser.parse(request.getRequestHeader("Range")!!)[0] as Range
            rangeStart = range?.getLo() ?: 0
            rangeEnd = range?.getHi() ?: -1
            // Any negative upper bound becomes -1, the open-ended marker the data sources receive.
            if (rangeEnd < 0) rangeEnd = -1
        } else {
            rangeStart = 0
            rangeEnd = -1
        }
    }

    /**
     * Range is left out because the requested span reaches the data source through rangeStart and
     * rangeEnd. Host is dropped as well, and headers whose value is null are skipped.
     */
    fun getForwardHeaders(): Map<String, String> {
        val result = LinkedHashMap<String,String>()
        val headers = request.getRequestHeaders()
        for(name in headers.getHeaderNames()) {
            if(name in arrayOf("Range","Host")) continue
            val value = headers.getHeader(name)
            if(value == null) continue
            result[name] = value
        }
        return result
    }

    private fun addCorsHeaders() {
        val headers = request.getRequestHeaders()
        // A Cookie header is the only sign used here to treat the request as credentialed.
        val isCrossOrigin = headers.hasHeader("Cookie")
        var origin = headers.getHeader("Origin")
        // A missing or blank Origin, or the literal "null", falls back to "*".
        if (origin == null || origin.isBlank() || origin == "null") origin = "*"

        response.setResponseHeader("Access-Control-Allow-Origin", "*")
        response.setResponseHeader(
            "access-control-expose-headers",
            "Content-Length, Date, Server, Transfer-Encoding, origin, range"
        )
        // A preflight reply echoes the requested headers, or "*" when none are listed, and lets
        // the browser cache the answer for 300 seconds.
        if (requestMode == HttpServletRequest.OPTIONS) {
            response.setResponseHeader("Access-Control-Allow-Methods", "GET")
            val requestHeaders = headers.getHeader("Access-Control-Request-Headers")
            response.setResponseHeader("Access-Control-Allow-Headers", requestHeaders ?: "*")
            response.setResponseHeader("Access-Control-Max-Age", "300")
        } else {
            if (isCrossOrigin) {
                // For credentialed requests the wildcard is replaced by the caller's origin,
                // because browsers reject "*" together with Allow-Credentials.
                response.setResponseHeader("Access-Control-Allow-Origin", origin)
                response.setResponseHeader("Access-Control-Allow-Credentials", "true")
            }
        }
    }

    private fun initDataSource() {
        // A non-blank BT hash routes the read through a running BT task, and the BT file index is
        // then required.
        val btHash = request.getRequestStatus().getBtHash()
        if (!btHash.isNullOrBlank()) {
            //通过 btTask 去读取文件流
            val aTask = DownloadDispatcher.getInstance().getTaskByUUID(btHash)
            if (aTask is BtDownloadTask) {
                //根据btFile index载入
                dataSource = aTask.openDataSource(
                    request.getRequestStatus().getBtIndex()?.toInt()!!, rangeStart, rangeEnd
                ) ?: throw Exception("error create bt data source")
            } else {
                throw Exception("is not btTask of the btHash = " + request.getRequestStatus().getBtHash())
            }
        } else {
            //通过download 去读取文件流
            val dataSourceUrl = request.getRequestStatus().getUrl()!!
            val decrypt = request.getRequestStatus().getDecrypt() == "1"
            // A decrypt value of "1" needs the configured factory, so the request fails before any
            // source is built when it is missing.
            if(decrypt && ConfigModel.getInstance().encryptDataSourceFactory == null) {
                throw RuntimeException("Please config encryptVideoDataSourceFactory first!!!")
            }

            dataSource = when {
                dataSourceUrl.startsWith("file://") -> {
                    val file = File(dataSourceUrl.substring(7))
                    val downloadDir = ConfigModel.getDownloadDir()?.canonicalPath
                    // Comparing canonical paths limits reads to the download directory. The added
                    // separator stops a sibling such as /data/dl2/x from matching a download dir
                    // of /data/dl.
                    if (downloadDir == null || !file.canonicalPath.startsWith(downloadDir + File.separator)) {
                        throw DownloadFileException(file, "not in the download dir")
                    }
                    if(decrypt) {
                        ConfigModel.getInstance().encryptDataSourceFactory!!.createDataSource("",
                            file, rangeStart, rangeEnd)
                    } else {
                        FileReadDataSource("", file, rangeStart, rangeEnd)
                    }
                }
                else -> {
                    val config = ConfigModel.getInstance()
                    val downloadUrl = DownloadUrl(
                        dataSourceUrl,
                        request.getRequestStatus().getUuid(),
                        getForwardHeaders(), null
                    )
                    // The range-align hosts and length are looked up from the config and handed to
                    // the chosen source.
                    val hosts = config.getRangeAlignHosts(dataSourceUrl)
                    val length = config.rangeAlignLength
                    if (decrypt) {
                        config.encryptDataSourceFactory!!.createDataSourceForUrl(
                            downloadUrl, rangeStart, rangeEnd, true, hosts, length,useWebExecutor = true
                        )
                    } else {
                        MixCacheDataSource(
                            downloadUrl, rangeStart, rangeEnd, true, hosts, length,useWebExecutor = true
                        )
                    }
                }
            }
        }
    }

    /**
     * With an open end and a known length, lo=100 and contentLength=50 give "100-149". With an
     * unknown length (-1) the result is "100-". An explicit end is used as it stands.
     */
    private fun formatRange(range: Range, contentLength: Long): String {
        if (range.getEnd() == -1L) {
            return if (contentLength == -1L) {
                range.getLo()
                    .toString() + "-"
            } else range.getLo()
                .toString() + "-" + (range.getLo() + contentLength - 1).toString()
        } else {
            return range.getLo()
                .toString() + "-" + range.getEnd()
        }
    }

    fun loadStream() {
        logDebug("ResourceProvider loadStream")
        var headersResponsed = false
        try {
            val canServeFile = !request.getRequestStatus().isTestRequest() && !(requestMode == HttpServletRequest.OPTIONS)
            if (canServeFile) {
                Log.d("FileResourceProvider", "initDataSource")
                initDataSource()
                val openResult = dataSource!!.open()
                Log.d("FileResourceProvider", "open data source contentLength=${openResult.contentLength}")
                response.setResponseType(openResult.contentType)
                response.setResponseContentLength(openResult.contentLength)
                // A 206 reply is sent only when a range was requested and the source supports
                // partial reads. Otherwise the reply is 200, and Accept-Ranges is advertised when
                // parts are supported.
                if (isRangeRequest && openResult.partSupport) {
                    response.setResponseStatus(HttpServletResponse.getStatusLine(206))
                    // The total is derived as contentLength plus the range start. For example,
                    // lo=100 with 900 bytes returned gives "bytes 100-999/1000".
                    val rType = "bytes " + formatRange(range!!, openResult.contentLength) + "/" +
                            (openResult.contentLength + range!!.getLo()).toString()
                    response.setResponseHeaders().setHeader("Content-Range", rType)
                }else {
                    response.setResponseStatus(HttpServletResponse.getStatusLine(200))
                    if(openResult.partSupport) {
                        response.setResponseHeaders().setHeader("Accept-Ranges", "bytes")
                    }
                }
                addCorsHeaders()
                response.outputHeader()
            } else{
                response.setResponseStatus(HttpServletResponse.getStatusLine(200))
                response.setResponseContentLength(0)
                response.setResponseType("text/plain")
                response.setResponseChunked(true)
                addCorsHeaders()
                response.outputHeader()
            }
            // Once the headers are out, the error handlers must not write a second status line,
            // and this flag tells them so.
            headersResponsed = true

            // A HEAD request ends after the headers, and no body is read.
            if(canServeFile && requestMode != HttpServletRequest.HEAD) {
                val buffer = ByteArray(1024*16)
                var nbRead = -1
                while ( dataSource!!.read(buffer, 0, buffer.size).also { nbRead = it } != -1) {
                    response.updateContent(buffer,0,nbRead)
                }
            }
        } catch (e:DownloadHttpException) {
            logError("ResourceProvider error",e)
            // Only "http_open" failures that carry a positive code, and that happen before headers
            // are sent, pass that code on to the client.
            if(e.getType() == "http_open" && e.httpCode > 0 && !headersResponsed) {
                response.setResponseStatus(HttpServletResponse.getStatusLine(e.httpCode))
                response.outputHeader()
            }
        }catch (e:DownloadFileException) {
            logError("ResourceProvider error",e)
            if(!headersResponsed) {
                // A file error, such as a path outside the download directory, becomes a 404 reply
                // when no headers have been written yet.
                response.setResponseStatus("HTTP/1.1 404 Not Found")
                response.outputHeader()
            }
        }finally {
            try {
                // Errors from finishing the response are swallowed so that closing the data source
                // below still runs.
                response.responseCopyFinished()
            }catch (e:Throwable) {}
            DownloadUtils.getInstance().closeSafe(dataSource)
            logDebug("ResourceProvider end")
        }
    }
}
