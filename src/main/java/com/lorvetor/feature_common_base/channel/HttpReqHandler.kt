/*
 * Serves "common_http_req" channel messages by running HTTP requests and sending the outcome back
 * through MessageResult as a map. handle reads url, params, headers, data, putFile and method from
 * the argument map and picks a path. "put" goes to putReq, which uploads a file or byte array with
 * the shared OkHttpClient and streams upload progress to the plugin's event sink. "get" and every
 * other method go to jsonReq, which sends the request through the Retrofit ApiService. Failures
 * are also delivered through success, as maps carrying a code and msg.
 */
package com.lorvetor.feature_common_base.channel

import com.lorvetor.feature_common_base.FeatureCommonBasePlugin
import com.lorvetor.feature_common_base.FeatureCommonBaseUtil
import com.evmevik.feature_common_base.net.ApiService
import com.lorvetor.feature_common_base.net.PutRequestBody
import com.evmevik.feature_common_base.net.ProgressListener
import com.lorvetor.feature_common_base.net.getApi
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.common.ext.launch
import com.evmevik.common.ext.launchOnMain
import com.evmevik.nettier.okhttp.NetException
import com.evmevik.nettier.publish.response.ResponseEntry
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpReqHandler : IMessageHandler {
    override val handlerName: String get() {
        return "common_http_req"
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(arguments: Any, result: MessageResult?) {
        if (arguments is Map<*, *>) {
            arguments as Map<String, Any>
            // url is required: a missing or non-String value throws here, before any request is
            // made.
            val url = arguments["url"] as String
            val params = arguments["params"] as Map<String, String>?
            val headers = arguments["headers"] as Map<String, String>?
            val data = arguments["data"] as ByteArray?
            val putFile = arguments["putFile"] as String?
            val method = arguments["method"]
            // method stays untyped, so any value other than "put" or "get", including an absent
            // key, is sent as a POST.
            if (method == "put") {
                putReq(url, headers, data, putFile, result)
            } else if (method == "get") {
                jsonReq(url, headers, params, result, false)
            } else {
                jsonReq(url, headers, params, result, true)
            }
        } else {
            result?.success(errorToMap(null))
        }
    }

    fun jsonReq(
            url: String,
            headers: Map<String, String>?,
            params: Map<String, String>?,
            result: MessageResult?,
            isPost: Boolean
    ) {
        // The replies from onResponse are posted through launchOnMain, while onFailure replies
        // directly from the callback.
        val callback = object : Callback<ResponseEntry<Map<Any, Any>>> {
            override fun onFailure(call: Call<ResponseEntry<Map<Any, Any>>>, t: Throwable) {
                result?.success(errorToMap(t))
            }

            override fun onResponse(
                    call: Call<ResponseEntry<Map<Any, Any>>>,
                    response: Response<ResponseEntry<Map<Any, Any>>>
            ) {
                // Retrofit leaves the body null for unsuccessful responses. The HTTP status is
                // then wrapped as a NetException whose code is the status text, for example "404".
                if (response.body() == null) {
                    launchOnMain {
                        result?.success(errorToMap(NetException(response.code().toString(), response.message())))
                    }
                } else {
                    // The map is built on the callback thread, and only the delivery is switched
                    // to the main thread.
                    val resp = entryToMap(response.body())
                    launchOnMain {
                        result?.success(resp)
                    }
                }
            }
        }
        val api = getApi(ApiService::class.java)
        // Both calls are enqueued, so the requests run asynchronously and this coroutine does not
        // wait for them.
        launch {
            if (isPost) {
                api.postData(url, headers, params).enqueue(callback)
            } else {
                api.fetchData(url, headers, params).enqueue(callback)
            }
        }
    }

    /**
     * For a NetException, code comes from the exception; anything else, including null, gives -1.
     * msg is always the shared error text, and "error" is added only when the exception has a
     * message. For example, null yields {code: -1, msg: errorMessage}.
     */
    private fun errorToMap(e: Throwable?): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        if (e is NetException) {
            map.put("code", e.code)
        } else {
            map.put("code", -1)
        }
        map.put("msg", FeatureCommonBaseUtil.errorMessage)
        val message = e?.message
        if (message != null) {
            map.put("error", message)
        }
        return map
    }

    private fun statusToMap(status: Int, msg: String): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map.put("code", status)
        map.put("msg", msg)
        return map
    }

    /**
     * A null msg becomes "", and the "data" key is left out when the entry has no data. A null
     * entry falls back to the generic error map.
     */
    private fun entryToMap(entry: ResponseEntry<Map<Any, Any>>?): Map<String, Any?> {
        if (entry != null) {
            val map = HashMap<String, Any?>()
            map.put("code", entry.status)
            map.put("msg", entry.msg ?: "")
            val data = entry.data
            if (data != null) {
                map.put("data", data)
            }
            return map
        } else {
            return errorToMap(null)
        }
    }

    companion object {
        /**
         * Connect, read and write each get a 60-second timeout, and the single built client is
         * reused for every PUT.
         */
        private val clientBuilder =
                OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)

        val client = clientBuilder.build()
    }

    fun putReq(
            url: String,
            headers: Map<String, String>?,
            data: ByteArray?,
            filePath: String?,
            result: MessageResult?
    ) {
        launch {
            // With no data and no non-blank path, nothing is sent and the caller receives the
            // generic code -1 error map.
            if (data == null && (filePath == null || filePath.isBlank())) {
                launchOnMain {
                    result?.success(errorToMap(null))
                }
                return@launch
            }
            // a file path takes precedence over raw data
            var requestBody: RequestBody? = null
            if (!filePath.isNullOrBlank()) {
                // No media type is given, and the file is read only when OkHttp writes the request
                // body.
                requestBody = File(filePath).asRequestBody()
            } else if (data != null) {
                requestBody = data.toRequestBody()
            }
            if (requestBody == null) {
                return@launch
            }
            // Each progress event carries the url so that listeners can tell concurrent uploads
            // apart; when eventSink is null the events are dropped.
            val body = PutRequestBody(requestBody)
            body.progressListener = object : ProgressListener {
                override fun onProgress(current: Long, total: Long) {
                    FeatureCommonBasePlugin.eventSink?.success(
                            mapOf("url" to url, "current" to current, "total" to total)
                    )
                }
            }
            val request = Request.Builder().apply {
                headers?.forEach {
                    addHeader(it.key, it.value)
                }
                url(url)
                put(body)
            }.build()
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    launchOnMain {
                        e.printStackTrace()
                        result?.success(errorToMap(e))
                    }
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // Only the status code and message are used, so the response is closed at once
                    // to release the connection.
                    response.close()
                    launchOnMain {
                        // HTTP 200 is reported to the caller as code 1
                        result?.success(statusToMap(if (response.code == 200) 1 else response.code, response.message))
                    }
                }
            })
        }
    }
}
