/*
 * Uploads a byte array with an HTTP PUT to the given URL. The body is wrapped in PutRequestBody,
 * and the call is enqueued on a new OkHttp client with 60-second timeouts. The callback results
 * reach error or success through launchCoroutine.
 */
package com.lorvetor.feature_common_base.net

import com.evmevik.common.ext.launchCoroutine
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object UploadProxy {

    fun upload(
        data: ByteArray, url: String,
        error: ((Throwable) -> Unit)? = null,
        success: ((Response) -> Unit)? = null
    ) {
        launchCoroutine {
            val body = data.toRequestBody()
            // No progressListener is set here, so the wrapper counts bytes but has no one to
            // report them to.
            val requestBody = PutRequestBody(body)
            val request: Request = Request.Builder()
                .url(url)
                .put(requestBody)
                .build()
            // A separate client is built for each upload rather than reused.
            val okHttpClient = OkHttpClient.Builder().apply {
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
            }.build()
            okHttpClient.newCall(request).enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    launchCoroutine { error?.invoke(e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The response is passed on without being closed, so closing it is left to the
                    // success callback.
                    launchCoroutine { success?.invoke(response) }
                }
            })
        }
    }
}
