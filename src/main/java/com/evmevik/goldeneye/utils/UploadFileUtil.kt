/*
 * Gets an upload address from the upload API and PUTs a local file to it, reporting every outcome
 * as a stat event and a log line. setServiceConfig must run before any URL property is read,
 * because serviceConfig is lateinit and reading it unset throws. The usual flow is
 * getUploadRemoteUrl, which returns the server's URL for a key built from refer, then uploadFile,
 * which sends the file to that URL through the shared OkHttp client. Neither method reports
 * failure by throwing: they return "" or false instead.
 */
package com.evmevik.goldeneye.utils

import com.evmevik.goldeneye.net.OkHttpClientSingleton
import com.evmevik.goldeneye.net.UploadApi
import com.evmevik.goldeneye.net.getApi
import com.evmevik.goldeneye.report.GoldenEyeStat
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.Source
import okio.source

object UploadFileUtil {

    private val TAG = buildTag("UploadFileUtil")

    /**
     * Holds the host and paths; baseUrl, uploadUrl and logUrl all read it, so they fail until it
     * is set.
     */
    private lateinit var serviceConfig: UploadServiceConfig

    internal fun setServiceConfig(config: UploadServiceConfig) {
        serviceConfig = config
    }

    val baseUrl: String
        get() = serviceConfig.serviceHost.trimEnd('/')

    val uploadUrl: String
        get() = baseUrl + serviceConfig.feedbackPath

    val logUrl: String
        get() = baseUrl + serviceConfig.uploadPath

    suspend fun getUploadRemoteUrl(
        fileName: String,
        refer: String,
        from: String,
        cmver: String,
        tagID: String
    ): String {
        try {
            // refer is placed in the key unchanged, so "a.zip" gives a key ending in
            // "feedback/a.zip".
            val key = "tmp/recycle/1m/client/upload/apm/feedback/$refer"
            val uploadApi = getApi(baseUrl, UploadApi::class.java)
            val result = uploadApi.uploadFile(fileName, key)
            if (result.isSuccessful()) {
                GoldenEyeStat.logEvent(
                    "fl_apm_get_upload_url_result",
                    "tag_id" to tagID,
                    "result" to "1",
                    "referer" to refer,
                    "cmver" to cmver,
                    "page_from" to from
                )
                // A success with a null data or url also returns "", so callers can only tell a
                // usable URL by a non-empty result.
                return result.data?.url ?: ""
            } else {
                GoldenEyeStat.logEvent(
                    "fl_apm_get_upload_url_result",
                    "tag_id" to tagID,
                    "result" to "0",
                    "referer" to refer,
                    "cmver" to cmver,
                    "page_from" to from,
                    "error_code" to result.status.toString(),
                    "error_message" to result.msg.toString()
                )
                return ""
            }
        } catch (e: Exception) {
            // Unlike the status-failure branch, this event carries no error_code or error_message;
            // the cause goes only to the log.
            GoldenEyeStat.logEvent(
                "fl_apm_get_upload_url_result",
                "tag_id" to tagID,
                "result" to "0",
                "referer" to refer,
                "cmver" to cmver,
                "page_from" to from
            )
            Logger.e(TAG, "getUploadLogUrl $fileName $refer e:${e.message}", e)
            return ""
        }
    }

    /**
     * 上传文件
     */
    suspend fun uploadFile(
        file: File?,
        putUrl: String,
        pageFrom: String,
        cmVer: String = "",
        taskId: String = "",
        progressBlock: ((Int) -> Unit)? = null
    ): Boolean = withContext(Dispatchers.IO) {
        // Bridges OkHttp's callback API to a suspend call: each branch below resumes the
        // continuation once, with the upload result.
        suspendCancellableCoroutine { continuation ->
            val fileName = file?.name ?: ""
            try {
                if (file != null && file.exists()) {
                    val fileRequestBody = object : RequestBody() {
                        // Set when contentLength is called and read by writeTo as the divisor for
                        // the percentage.
                        private var contentLen = 0L

                        override fun contentLength(): Long {
                            contentLen = file.length()
                            return contentLen
                        }

                        override fun contentType(): MediaType? {
                            // A null type means the body adds no Content-Type header to the PUT.
                            return null
                        }

                        override fun writeTo(sink: BufferedSink) {
                            var source: Source? = null
                            try {
                                source = file.source()
                                // 已写入的总字节数
                                var total: Long = 0
                                var len: Long
                                // Copies the file in reads of at most 8192 bytes into the sink's
                                // buffer; emitCompleteSegments pushes full segments out so
                                // progress follows bytes actually handed on.
                                while (source.read(sink.buffer, 8192).also { len = it } != -1L) {
                                    total += len
                                    sink.emitCompleteSegments()
                                    // Progress is a whole percent, rounded down, and runs on
                                    // OkHttp's thread: 16384 of 65536 bytes gives floor(25.0) =
                                    // 25.
                                    progressBlock?.invoke(floor(total * 100f / contentLen).toInt())
                                }
                            } catch (e: java.lang.Exception) {
                                // A read error is only printed here and is not rethrown, so the
                                // failure is seen only through how the request ends.
                                e.printStackTrace()
                            } finally {
                                source?.close()
                            }
                        }
                    }
                    val request: Request
                        = Request.Builder().url(putUrl).put(fileRequestBody).build()
                    // enqueue returns at once; the coroutine stays suspended until onFailure or
                    // onResponse runs on OkHttp's dispatcher thread.
                    OkHttpClientSingleton.client.newCall(request).enqueue(object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            GoldenEyeStat.logEvent(
                                "fl_apm_upload_file_result",
                                "tag_id" to taskId,
                                "result" to "0",
                                "referer" to fileName,
                                "cmver" to cmVer,
                                "page_from" to pageFrom,
                                "error_message" to e.message.toString()
                            )
                            Logger.e(TAG, "upload file failure,result = ${e.message}")
                            continuation.resume(false)
                        }
                        override fun onResponse(call: Call, response: Response) {
                            val responseCode = response.code
                            GoldenEyeStat.logEvent(
                                "fl_apm_upload_file_result",
                                "tag_id" to taskId,
                                "result" to if(responseCode == 200)"1"else "0",
                                "referer" to fileName,
                                "cmver" to cmVer,
                                "page_from" to pageFrom,
                                "error_code" to responseCode.toString(),
                                "error_message" to response.message
                            )
                            // The body is never read, so closing the response is what frees the
                            // connection.
                            response.close()
                            Logger.d(TAG, "upload file result,response code: $responseCode")
                            // Only exactly 200 counts as success; a 201 or 204 also resolves to
                            // false.
                            continuation.resume(responseCode == 200)
                        }
                    })
                } else {
                    // A null or missing file fails at once without any network call, and referer
                    // is "" when file is null.
                    Logger.e(TAG, "upload file failure,result = nofind file:$fileName")
                    GoldenEyeStat.logEvent(
                        "fl_apm_upload_file_result",
                        "tag_id" to taskId,
                        "result" to "0",
                        "referer" to fileName,
                        "cmver" to cmVer,
                        "page_from" to pageFrom,
                        "error_message" to "nofind file"
                    )
                    continuation.resume(false)
                }
            } catch (e: Exception) {
                // Catches synchronous errors such as Request.Builder rejecting a malformed putUrl,
                // so they also resolve to false.
                GoldenEyeStat.logEvent(
                    "fl_apm_upload_file_result",
                    "tag_id" to taskId,
                    "result" to "0",
                    "referer" to fileName,
                    "cmver" to cmVer,
                    "page_from" to pageFrom,
                    "error_message" to e.message.toString()
                )
                Logger.e(TAG, "upload file e:${e.message}, url:${putUrl}")
                continuation.resume(false)
            }
        }
    }

}
