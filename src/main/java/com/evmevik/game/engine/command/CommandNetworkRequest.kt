/*
 * Forwards a request from the game page to an HTTP endpoint and suspends until a result map is
 * ready. execute splits the url into a base host and a path with its query, builds a Retrofit
 * service for that host and enqueues the call. The callback then resumes the suspended caller with
 * a map of code, msg and timestamp, plus data on a response. Errors while building or enqueuing
 * the call, and transport failures, each resume with their own code. A blank url returns a failure
 * map at once, without any request.
 */
package com.evmevik.game.engine.command

import com.google.auto.service.AutoService
import com.evmevik.game.Logger
import com.evmevik.game.engine.command.net.createService
import com.evmevik.game.engine.command.utils.buildParams
import com.evmevik.game.engine.command.net.H5WebRequestApi
import com.evmevik.nettier.publish.response.ResponseEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URL
import kotlin.coroutines.resume

/**
 * 网络请求
 */
@ProcessType(Type.MAIN)
@AutoService(Command::class)
class CommandNetworkRequest : Command {

    private val logTag = CommandNetworkRequest::class.java.simpleName

    override fun name(): String {
        return "networkRequest"
    }

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        Logger.d(logTag, "parameters:$parameters")
        val url = (parameters?.get("url") as String?) ?: ""
        val param = parameters?.get("param")
        return if (url.isNotBlank()) {
            val uri = URL(url)
            val host = "${uri.protocol}://${uri.host}" + if (uri.port > 0) ":${uri.port}" else ""
            val path = uri.path + if (uri.query.isNullOrEmpty()) "" else "?${uri.query}"
            // The caller stays suspended here until one of the three outcomes below resumes the
            // continuation with its map.
            return suspendCancellableCoroutine { coroutine ->
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Any throwable from createService, request or enqueue is caught below and
                        // reported with code 20002 rather than 20001.
                        createService(H5WebRequestApi::class.java, host).request(path, buildParams(param)).enqueue(object : Callback<ResponseEntry<Map<String, Any?>>> {
                            override fun onFailure(call: Call<ResponseEntry<Map<String, Any?>>>, t: Throwable) {
                                val result = mapOf(
                                        "code" to 20001,
                                        "timestamp" to System.currentTimeMillis(),
                                        "msg" to t.message
                                    )
                                coroutine.resume(result)
                                Logger.w(logTag, "onFailure: $result")
                            }

                            override fun onResponse(call: Call<ResponseEntry<Map<String, Any?>>>, response: Response<ResponseEntry<Map<String, Any?>>>) {
                                // body() is null for an unsuccessful HTTP response, so code, msg
                                // and data are all null and the map is still delivered as a normal
                                // result.
                                val data = response.body()
                                val result = mapOf(
                                    "code" to data?.status,
                                    "msg" to data?.msg,
                                    "timestamp" to System.currentTimeMillis(),
                                    "data" to data?.data
                                )
                                coroutine.resume(result)
                                Logger.d(logTag, "onResponse: $result")
                            }
                        })
                    } catch (t: Throwable) {
                        val result = mapOf(
                            "code" to 20002,
                            "timestamp" to System.currentTimeMillis(),
                            "msg" to t.message
                        )
                        coroutine.resume(result)
                        Logger.w(logTag, "onFailure: $result")
                    }
                }
            }
        } else {
            // A missing or blank url reuses the transport-failure code 20001, with an empty msg.
            val result = mapOf(
                    "code" to 20001,
                    "timestamp" to System.currentTimeMillis(),
                    "msg" to ""
            )
            Logger.w(logTag, "onFailure: $result")
            result
        }
    }
}
