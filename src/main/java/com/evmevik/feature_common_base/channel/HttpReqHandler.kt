/*
 * Carries HTTP requests for two callers: a map-based channel call (handle) and a protobuf FFI call
 * (onInvokeAsync). handle picks a route from the "method" entry. A PUT upload goes through the
 * shared OkHttpClient and emits progress events; GET and POST go through the Retrofit ApiService.
 * Channel results go back to the ResultCallback as maps with "code", "msg" and optional "data" or
 * "error" keys. The FFI path decodes a PbFFiHttpRequest, runs GET or POST, and encodes a
 * PbFFiHttpResponse on a single-thread executor before calling the byte callback.
 */
package com.evmevik.feature_common_base.channel

import app.channel.FeatureCommonBasePlugin
import app.channel.NetworkSdk
import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.base.main.proto.local.PbFFiHttpRequest
import com.evmevik.base.main.proto.local.PbFFiHttpResponse
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.JsonUtils
import com.evmevik.feature_common_base.net.ApiService
import com.evmevik.feature_common_base.net.ProgressListener
import com.evmevik.feature_common_base.net.PutRequestBody as ProgressRequestBody
import com.evmevik.feature_common_base.net.ServiceFactory
import com.evmevik.nettier.okhttp.NetException
import com.evmevik.nettier.publish.response.ResponseEntry
import com.obnevik.AbsFfiChannelHandler
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 通过MethodChannel发起请求
 */
class HttpReqHandler : AbsFfiChannelHandler(), ChannelHandler {
    override fun getHandlerName(): String = "common_http_req"

    override fun method(): String = channelName

    /**
     * Arguments that are not a map get an error map with code -1 and the default message instead
     * of an exception; when they are a map, "url" is expected to hold a String.
     */
    override fun handle(arguments: Any, callback: ResultCallback?) {
        if (arguments !is Map<*, *>) {
            callback?.success(errorResponseMap(null))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val data = arguments as Map<String, Any?>
        val url = data["url"] as String
        val params = data["params"] as Map<String, String>?
        val headers = data["headers"] as Map<String, String>?
        val bodyBytes = data["data"] as ByteArray?
        val putFilePath = data["putFile"] as String?
        val method = data["method"]
        // Only the exact strings "put" and "get" are matched; any other value, including a missing
        // "method", sends a POST with the params.
        if (method == "put") {
            putReq(url, headers, bodyBytes, putFilePath, callback)
        } else if (method == "get") {
            jsonReq(url, headers, params, callback, false)
        } else {
            jsonReq(url, headers, params, callback, true)
        }
    }

    /**
     * The request bytes are decoded before the call is enqueued; every reply, success or failure,
     * is encoded as PbFFiHttpResponse bytes and handed to callback on the executor thread.
     */
    override fun onInvokeAsync(
        data: ByteArray,
        callback: (ByteArray?) -> Unit
    ) {
        val responseCallback = object : Callback<ResponseEntry<Map<Any, Any>>> {
            override fun onFailure(call: Call<ResponseEntry<Map<Any, Any>>>, t: Throwable) {
                executor.execute { callback.invoke(errorResponseBytes(t)) }
            }

            override fun onResponse(
                call: Call<ResponseEntry<Map<Any, Any>>>,
                response: Response<ResponseEntry<Map<Any, Any>>>
            ) {
                executor.execute {
                    val bytes = try {
                        // A null body, as Retrofit gives for non-2xx responses, becomes a
                        // NetException carrying the HTTP code as text; errorResponseBytes parses
                        // it back, so a 404 yields status 404.
                        if (response.body() == null) {
                            errorResponseBytes(NetException(response.code().toString(), response.message()))
                        } else {
                            entryResponseBytes(response.body())
                        }
                    } catch (e: Exception) {
                        // Failures while converting the body or encoding still produce error
                        // bytes, so callback is invoked once for each response.
                        errorResponseBytes(e)
                    }
                    callback.invoke(bytes)
                }
            }
        }
        val req = PbFFiHttpRequest.ADAPTER.decode(data)
        val api: ApiService = ServiceFactory.getService(ApiService::class.java)
        // Any type other than "get" is sent as a POST.
        if (req.type == "get") {
            api.fetchData(req.url, req.headers, req.params).enqueue(responseCallback)
        } else {
            api.postData(req.url, req.headers, req.params).enqueue(responseCallback)
        }
    }

    companion object {
        /**
         * One named worker thread encodes and delivers FFI replies one at a time, in the order the
         * Retrofit callbacks hand them over.
         */
        private val executor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "flat-http-response")
        }

        private val channelName = "common_http_req"
        /**
         * Built on first use; it is only used by putReq, with 60-second connect, read and write
         * timeouts.
         */
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * The call is only enqueued inside the coroutine; the result reaches the caller later through
     * JsonReqCallback.
     */
    fun jsonReq(
        url: String,
        headers: Map<String, String>?,
        params: Map<String, String>?,
        result: ResultCallback?,
        isPost: Boolean
    ) {
        val callback = JsonReqCallback(result)
        val api: ApiService = ServiceFactory.getService(ApiService::class.java)
        CoroutineExt.launch {
            if (isPost) {
                api.postData(url, headers, params).enqueue(callback)
            } else {
                api.fetchData(url, headers, params).enqueue(callback)
            }
        }
    }

    private fun errorResponseBytes(e: Throwable?): ByteArray {
        // The status is the NetException code as an int, otherwise -1; a null throwable or message
        // gives an empty text.
        val status = if (e is NetException) e.code.toInt() else -1
        val msg = e?.message ?: ""
        return PbFFiHttpResponse(status, NetworkSdk.defaultErrorMessage, msg)
            .let { PbFFiHttpResponse.ADAPTER.encode(it) }
    }

    private fun entryResponseBytes(entry: ResponseEntry<Map<Any, Any>>?): ByteArray {
        if (entry != null) {
            val msg = entry.msg ?: ""
            // The map in data is turned into a JSON string only when present; copy keeps the
            // status and msg already set.
            val pb = PbFFiHttpResponse(entry.status, msg)
            val data = entry.data
            val out = if (data != null) {
                pb.copy(data_ = JsonUtils.toJson(data))
            } else {
                pb
            }
            return PbFFiHttpResponse.ADAPTER.encode(out)
        }
        // A null entry is reported like an error with no cause, status -1.
        return errorResponseBytes(null)
    }


    /**
     * A NetException code is stored as the exception holds it; any other throwable, or null, gives
     * code -1, and "error" is added only when a message exists.
     */
    fun errorResponseMap(e: Throwable?): Map<String, Any> {
        val map: HashMap<String, Any?> = HashMap()
        if (e is NetException) {
            map["code"] = e.code //网络返回的
        } else {
            map["code"] = -1
        }
        map["msg"] = NetworkSdk.defaultErrorMessage
        if (e?.message != null) {
            map["error"] = e.message
        }
        return map as Map<String, Any>
    }

    /**
     * Used for PUT replies, which carry only a status code and message.
     */
    fun codeResponseMap(code: Int, msg: String): Map<String, Any> {
        val map: HashMap<String, Any?> = HashMap()
        map["code"] = code
        map["msg"] = msg

        return map as Map<String, Any>
    }

    /**
     * "data" is left out when the entry has none, and the map passes through unconverted.
     */
    fun entryResponseMap(entry: ResponseEntry<Map<Any, Any>>?): Map<String, Any> {
        if (entry != null) {
            val map: HashMap<String, Any?> = HashMap()
            map["code"] = entry.status
            map["msg"] = entry.msg ?: ""
            entry.data?.let { d ->
                map["data"] = d
            }
            return map as Map<String, Any>
        }
        return errorResponseMap(null)
    }

    /**
     * onFailure reports on the thread Retrofit calls it on, while onResponse switches to the main
     * thread before reporting.
     */
    inner class JsonReqCallback(private val callback: ResultCallback?) :
        Callback<ResponseEntry<Map<Any, Any>>> {
        override fun onFailure(call: Call<ResponseEntry<Map<Any, Any>>>, t: Throwable) {
            callback?.success(errorResponseMap(t))
        }

        override fun onResponse(
            call: Call<ResponseEntry<Map<Any, Any>>>,
            response: Response<ResponseEntry<Map<Any, Any>>>
        ) {
            if (response.body() == null) {
                CoroutineExt.launchMain {
                    callback?.success(
                        errorResponseMap(
                            NetException(
                                response.code().toString(), response.message()
                            )
                        )
                    )
                }
            } else {
                // The map is built before switching threads, and only the success call runs on
                // main.
                val resp = entryResponseMap(response.body())
                CoroutineExt.launchMain {
                    callback?.success(resp)
                }
            }
        }
    }

    fun putReq(
        url: String,
        headers: Map<String, String>?,
        data: ByteArray?,
        filePath: String?,
        result: ResultCallback?
    ) {
        CoroutineExt.launch {
            // A file path wins over bytes when both are given; with neither, the caller gets an
            // error map with code -1 and no request is made.
            val body = if (data == null && filePath.isNullOrBlank()) {
                CoroutineExt.launchMain {
                    result?.success(errorResponseMap(null))
                }
                return@launch
            } else if (!filePath.isNullOrBlank()) {
                File(filePath).asRequestBody()
            } else if (data != null) {
                data.toRequestBody()
            } else {
                return@launch
            }

            // The wrapper reports upload progress, and each event is pushed to the plugin's event
            // sink with the url so several uploads can be told apart; events are dropped while
            // eventSink is null.
            val uploadBody = ProgressRequestBody(body)
            uploadBody.listener = (object : ProgressListener {
                override fun onProgress(current: Long, total: Long) {
                    //通知flutter侧
                    FeatureCommonBasePlugin.eventSink?.success(mapOf(
                        "url" to url,
                        "current" to current,
                        "total" to total
                    ))
                }
            })
            val requestBuilder = Request.Builder()
            if (headers != null) {
                for (entry in headers.entries) {
                    requestBuilder.addHeader(entry.key, entry.value)
                }
            }
            val request: Request = requestBuilder.url(url).put(uploadBody).build()
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    CoroutineExt.launchMain {
                        e.printStackTrace()
                        result?.success(errorResponseMap(e))
                    }
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // Only code and message are read afterwards, so the response is closed at once
                    // without reading a body.
                    response.close()
                    CoroutineExt.launchMain {
                        // HTTP 200 is reported as code 1; other statuses pass through unchanged,
                        // so 201 gives 201 and 500 gives 500.
                        result?.success(codeResponseMap(if (response.code == 200) 1 else response.code, response.message))
                    }
                }
            })
        }
    }
}
