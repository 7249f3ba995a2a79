/*
 * Finishes the suspended NetworkRequestCommand call for plain HTTP requests. Retrofit invokes one
 * of these methods, and each resumes the continuation once with the usual code, msg and timestamp
 * map, logging under the command's tag.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameLogger
import com.evmevik.nettier.publish.response.ResponseEntry
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

class RetrofitCallback(
    private val continuation: CancellableContinuation<Map<*, *>?>,
    private val command: NetworkRequestCommand,
) : Callback<ResponseEntry<Map<String, Any>>> {
  override fun onFailure(call: Call<ResponseEntry<Map<String, Any>>>, t: Throwable) {
    val result = mapOf(
        "code" to 20001,
        "timestamp" to System.currentTimeMillis(),
        "msg" to t.message
    )
    continuation.resume(result)
    GameLogger.instance.warn(command.tag, "onFailure: $result")
  }

  override fun onResponse(call: Call<ResponseEntry<Map<String, Any>>>, response: Response<ResponseEntry<Map<String, Any>>>) {
    // body() is null for an unsuccessful response, in which case code, msg and data all come back
    // null.
    val body = response.body()
    val result = mapOf(
        "code" to body?.status,
        "msg" to body?.msg,
        "timestamp" to System.currentTimeMillis(),
        "data" to body?.data,
    )
    continuation.resume(result)
    GameLogger.instance.debug(command.tag, "onResponse: $result")
  }
}
