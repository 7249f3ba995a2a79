/*
 * OkHttp callback that finishes a suspended LogUploader.uploadFile call. Both paths log a stat
 * event with the file size and the time since start, then resume the continuation with the upload
 * result.
 */
package com.evmevik.goldeneye.utils

import app.detect.StatLogger
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadCallback(private val cmVer: String, private val referer: String, private val tagId: String, private val file: File, private val continuation: CancellableContinuation<Boolean>, private val start: Long, private val url: String, private val pageFrom: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        StatLogger.log("fl_apm_upload_file_result", "tag_id" to tagId, "result" to "0", "referer" to referer, "size" to file.length().toString(), "cost_time" to (System.currentTimeMillis() - start).toString(), "url" to url, "cmver" to cmVer, "page_from" to pageFrom, "error_message" to e.message.toString())
        AppLogger.logger.e(LogUploader.TAG, "upload file failure,result = ${e.message}")
        // A transport failure, such as no connection or a timeout, always yields false.
        continuation.resume(false)
    }

    override fun onResponse(call: Call, response: Response) {
        // Only status 200 counts as success, so 201 or 204 resume with false.
        val success = response.code == 200
        StatLogger.log("fl_apm_upload_file_result", "tag_id" to tagId, "result" to if(success) "1" else "0", "referer" to referer, "size" to file.length().toString(), "cost_time" to (System.currentTimeMillis() - start).toString(), "url" to url, "cmver" to cmVer, "page_from" to pageFrom, "error_code" to response.code.toString(), "error_message" to response.message)
        AppLogger.logger.d(LogUploader.TAG, "upload file result,response code: ${response.code}")
        // The response is closed before resuming, so its connection is released no matter what the
        // caller does next.
        response.close()
        continuation.resume(success)
    }
}
