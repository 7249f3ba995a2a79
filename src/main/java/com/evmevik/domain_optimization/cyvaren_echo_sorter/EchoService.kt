/*
 * Sends a fixed JSON echo request to a gateway endpoint on the given domain, then suspends until
 * OkHttp's asynchronous callback delivers the Response or the IOException. The URL scheme follows
 * EchoSorter's enabled state unless the domain already carries one. The shared client uses a
 * 30-second read timeout and retries on connection failure.
 */
package com.evmevik.domain_optimization.cyvaren_echo_sorter

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object EchoService {
    private val TAG = "EchoService"

    private fun getTag(): String {
       return TAG
    }

    private var httpClient : OkHttpClient? = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    suspend fun postEcho(domain: String): Response = suspendCoroutine { continuation ->

        val url = if (domain.startsWith("http")) {
            "$domain/sgw/api/wrpc/api.gateway.cproxy/CProxy.Echo"
        }else {
            // A bare host gets plain http when EchoSorter is enabled and https otherwise.
            val scheme = if (EchoSorter.INSTANCE.isEnabled()) "http" else "https"
            "$scheme://$domain/sgw/api/wrpc/api.gateway.cproxy/CProxy.Echo"
        }

        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "application/json")
            .header("x-pubpara-bin", "{}")
            .post(
                "{\"data\":\"aGVsbG8gd29ybGQ=\"}"
                    .toRequestBody("application/json".toMediaTypeOrNull())
            )
            .build()

        EchoLogger.info(getTag(), "request: $request")
        val client = httpClient ?: return@suspendCoroutine

        client.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                EchoLogger.error(getTag(), "request failure: ${e.message}")
                // Network failures come back to the caller as the IOException thrown from
                // postEcho.
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
                EchoLogger.info(getTag(), "request success: $response")
            }
        })
    }
}
