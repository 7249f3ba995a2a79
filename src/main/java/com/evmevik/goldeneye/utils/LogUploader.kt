/*
 * Gets a remote upload address from the backend and then streams a local file to it with an HTTP
 * PUT, recording a stat event for each outcome. setServiceConfig must run before any URL getter or
 * upload call, because every base URL is built from that shared config. uploadFile suspends on the
 * IO dispatcher until UploadCallback resumes it. The upload body is a ProgressRequestBody, which
 * reports percentages as bytes are written. Failures are reported as an empty string or false, not
 * as exceptions.
 */
package com.evmevik.goldeneye.utils

import app.detect.StatLogger
import app.network.ApiCreator
import app.network.ServiceClientHolder
import com.evmevik.frame.network.model.Result
import com.evmevik.goldeneye.model.UploadData
import com.evmevik.goldeneye.net.UploadApi
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

object LogUploader {
    /**
     * lateinit, so reading it before setServiceConfig throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceConfig: UploadServiceConfig
    internal val TAG = LogTagUtils.tag("UploadFileUtil")

    fun getUploadBaseUrl(): String {
        return this.getServiceRoot() + this.serviceConfig.feedbackPath
    }

    fun getServiceRoot(): String {
        // trimEnd removes every trailing slash, so "root//" becomes "root". Appended paths are
        // concatenated directly with no separator added.
        return this.serviceConfig.serviceHost.trimEnd('/')
    }

    suspend fun getUploadRemoteUrl(
        description: String,
        referer: String,
        pageFrom: String,
        cmVer: String,
        tagId: String
    ): String {
        return try {
            // The referer is inserted verbatim as the last path segment, so an empty referer
            // leaves a trailing slash.
            val uploadPath = "tmp/recycle/1m/client/upload/apm/feedback/$referer"
            val data: Result<UploadData> = ApiCreator.getOrCreateApi(this.getServiceRoot(), UploadApi::class.java).uploadFile(description, uploadPath)
            if (data.isSuccessful) {
                StatLogger.log("fl_apm_get_upload_url_result", "tag_id" to tagId, "result" to "1", "referer" to referer, "cmver" to cmVer, "page_from" to pageFrom)
                val uploadData: UploadData? = data.data
                // A successful response whose data or url is null still yields "", the same value
                // as a failure.
                uploadData?.url ?: ""
            } else {
                StatLogger.log("fl_apm_get_upload_url_result", "tag_id" to tagId, "result" to "0", "referer" to referer, "cmver" to cmVer, "page_from" to pageFrom, "error_code" to data.status.toString(), "error_message" to data.msg.toString())
                ""
            }
        } catch (e: Exception) {
            // Any exception is logged and turned into "". Callers must therefore treat an empty
            // string as "no upload URL".
            StatLogger.log("fl_apm_get_upload_url_result", "tag_id" to tagId, "result" to "0", "referer" to referer, "cmver" to cmVer, "page_from" to pageFrom)
            AppLogger.logger.e(this.TAG, "getUploadLogUrl $description $referer e:${e.message}", e)
            ""
        }
    }

    fun getLogBaseUrl(): String {
        return this.getServiceRoot() + this.serviceConfig.uploadPath
    }

    fun setServiceConfig(config: UploadServiceConfig) {
        LogUploader.serviceConfig = config
    }

    suspend fun uploadFile(
        file: File?,
        url: String,
        pageFrom: String,
        cmVer: String = "",
        tagId: String = "",
        referer: String = "",
        progressUpdate: ((Int) -> Unit)? = null
    ): Boolean = withContext(Dispatchers.IO) {
        // Each branch resumes the continuation once: synchronously for a missing file or a thrown
        // exception, and otherwise from UploadCallback after the request finishes.
        suspendCancellableCoroutine { continuation ->
            val fileName = file?.name ?: ""
            try {
                // A null or missing file returns false without making any network call.
                if (file == null || !file.exists()) {
                    AppLogger.logger.e(TAG, "upload file failure,result = nofind file:$fileName")
                    StatLogger.log("fl_apm_upload_file_result", "tag_id" to tagId, "result" to "0", "referer" to referer, "cmver" to cmVer, "page_from" to pageFrom, "error_message" to "nofind file")
                    continuation.resume(false)
                    return@suspendCancellableCoroutine
                }
                val descriptor = ProgressRequestBody(file, progressUpdate)
                val start = System.currentTimeMillis()
                val request = Request.Builder().url(url).put(descriptor).build()
                // enqueue returns at once. The start time passed in lets the callback report the
                // elapsed cost_time.
                ServiceClientHolder.client.newCall(request).enqueue(UploadCallback(cmVer, referer, tagId, file, continuation, start, url, pageFrom))
            } catch (e: Exception) {
                StatLogger.log("fl_apm_upload_file_result", "tag_id" to tagId, "result" to "0", "referer" to fileName, "cmver" to cmVer, "page_from" to pageFrom, "error_message" to e.message.toString())
                AppLogger.logger.e(LogUploader.TAG, "upload file e:${e.message}, url:$url")
                continuation.resume(false)
            }
        }
    }
}
