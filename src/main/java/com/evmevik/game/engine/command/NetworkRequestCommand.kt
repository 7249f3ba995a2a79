/*
 * Runs a network request for the game and suspends until one result map with code, msg and
 * timestamp is ready. A blank url is rejected up front. Otherwise the work moves to an IO
 * coroutine, which either posts plain HTTP through a Retrofit call that RetrofitCallback finishes,
 * or validates the RPC arguments and calls the resolved RpcClient. Argument errors give 20001,
 * thrown exceptions give 20002, and completed requests carry the server's own code.
 */
package com.evmevik.game.engine.command

import android.util.Base64
import com.evmevik.common.utils.Base64Helper
import com.evmevik.game.ArgumentMessages
import com.evmevik.game.GameLogger
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.appjoint.AppJoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import network.ApiServiceRegistry
import network.NetworkApi
import request.RequestBodies
import rpc.RpcClient
import java.net.URL
import kotlin.coroutines.resume

@ProcessType(Type.MAIN)
class NetworkRequestCommand : Command {
  internal val tag = NetworkRequestCommand::class.java.simpleName

  override fun name(): String = "networkRequest"

  override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
    GameLogger.instance.debug(tag, "parameters:${parameters}")
    val url = (parameters?.get("url") as? String) ?: ""
    // A Long is kept, an Int is widened and a String is parsed. Anything missing or unparsable
    // becomes 1, so plain HTTP is the default.
    val isOld = when (val o = parameters?.get("isOld")) {
      is Long -> o
      is Int -> o.toLong()
      is String -> o.toLongOrNull() ?: 1
      else -> 1
    }
    // Only a Long is read; any other type, or no value, gives 0.
    val rpcType = (parameters?.get("rpcType") as? Long)?.toInt() ?: 0
    // Only an RPC request (isOld 0) over the persistent connection (rpcType 1) may leave url empty.
    if (url.isBlank() && (isOld != 0L || rpcType != 1)) {
      // Returned directly without suspending, and unlike the later checks its msg is empty.
      val result = mapOf(
          "code" to 20001,
          "timestamp" to System.currentTimeMillis(),
          "msg" to "",
      )
      GameLogger.instance.warn(tag, "onFailure: $result")
      return result
    }
    // The launched job runs in its own scope, so it is not cancelled with the caller. A second
    // resume of the continuation would throw, which is why every branch returns right after
    // resuming.
    return suspendCancellableCoroutine { continuation ->
      CoroutineScope(Dispatchers.IO).launch {
        try {
          // Non-zero "isOld" sends a plain HTTP request; otherwise the RPC client is used
          if (isOld != 0L) {
            val jsonParams = parameters?.get("param")
            val temp = URL(url)
            // URL.port is -1 when no port is named, so the colon appears only for an explicit one.
            // The query is reattached with "?" only when it is non-empty. The API is looked up by
            // this scheme-host-port base.
            val server = "${temp.protocol}://${temp.host}${if (temp.port > 0) ":${temp.port}" else ""}"
            val api = "${temp.path}${if (!temp.query.isNullOrEmpty()) "?${temp.query}" else ""}"
            val call = ApiServiceRegistry.getApi(NetworkApi::class.java, server).post(api, RequestBodies.toBody(jsonParams))
            // enqueue returns at once and the callback resumes the continuation later, so this
            // branch must not resume it itself.
            call.enqueue(RetrofitCallback(continuation, this@NetworkRequestCommand))
            return@launch
          }
          val param = (parameters?.get("param") as? String) ?: ""
          val service = (parameters?.get("service") as? String) ?: ""
          val method = (parameters?.get("method") as? String) ?: ""
          val reason = (parameters?.get("reason") as? Long)?.toInt() ?: 1
          val persistentUrl = (parameters?.get("persistentUrl") as? String) ?: ""
          // Values 0 to 3 map to the four ConnectionType cases used below.
          if (rpcType < 0 || rpcType > 3) {
            val result = mapOf(
                "code" to 20001,
                "timestamp" to System.currentTimeMillis(),
                "msg" to ArgumentMessages.illegalArgumentMessage("rpcType")
            )
            continuation.resume(result)
            return@launch
          }
          // Together with the next check, rpcType 1 needs only persistentUrl, 0 needs only url,
          // and 2 and 3 need both.
          if (url.isEmpty() && (rpcType == 0 || rpcType == 2 || rpcType == 3)) {
            val result = mapOf(
                    "code" to 20001,
                    "timestamp" to System.currentTimeMillis(),
                    "msg" to ArgumentMessages.illegalArgumentMessage("url")
            )
            continuation.resume(result)
            return@launch
          }
          if (persistentUrl.isEmpty() && (rpcType == 1 || rpcType == 2 || rpcType == 3)) {
            val result = mapOf(
                "code" to 20001,
                "timestamp" to System.currentTimeMillis(),
                "msg" to ArgumentMessages.illegalArgumentMessage("persistentUrl")
            )
            continuation.resume(result)
            return@launch
          }
          if (service.isEmpty()) {
            val result = mapOf(
                "code" to 20001,
                "timestamp" to System.currentTimeMillis(),
                "msg" to ArgumentMessages.missingArgumentMessage("service")
            )
            continuation.resume(result)
            return@launch
          }
          if (method.isEmpty()) {
            val result = mapOf(
                "code" to 20001,
                "timestamp" to System.currentTimeMillis(),
                "msg" to ArgumentMessages.missingArgumentMessage("method")
            )
            continuation.resume(result)
            return@launch
          }

          // Resolve the RpcClient implementation, caching a newly created instance
          val rpcClient = try {
            // Looks up a cached instance first. If there is none, the class registered under the
            // same key is instantiated and stored for later calls.
            val singleton = AppJoint.get().instanceMap?.get(RpcClient::class.java, "__app_joint_default")
            val client = (singleton as? RpcClient) ?: run {
              val clazz = AppJoint.get().classMap.get(RpcClient::class.java, "__app_joint_default")
              val instance = (clazz?.newInstance() as? RpcClient)
              if (instance != null) {
                AppJoint.get().instanceMap?.put(RpcClient::class.java, "__app_joint_default", instance)
              }
              instance
            }
            client
          } catch (e: Throwable) {
            // Any failure while resolving is printed and treated as no client.
            e.printStackTrace()
            null
          }
          if (rpcClient == null) {
            // error() throws IllegalStateException, which the outer catch turns into a 20002
            // result carrying this message.
            error("Need impl ${RpcClient::class.java.simpleName} interface")
          }
          // An empty url or persistentUrl is passed as null. param arrives as Base64 text and is
          // decoded to bytes; invalid Base64 throws and also ends in a 20002 result.
          rpcClient.request(
              url.ifEmpty { null },
              persistentUrl.ifEmpty { null },
              when (rpcType) {
                0 -> ConnectionType.INCONSTANT
                1 -> ConnectionType.PERSISTENT
                2 -> ConnectionType.PERSISTENT_PRECEDE
                3 -> ConnectionType.INCONSTANT_PRECEDE
                else -> ConnectionType.INCONSTANT
              },
              service,
              method,
              reason,
              Base64.decode(param, Base64.NO_WRAP),
              ContentType.PROTOBUF
          ) {
            // The response body is re-encoded to Base64 so the map carries only text, and the top
            // level repeats the server's code and message.
            val data = mapOf(
                "netCode" to it.netCode,
                "netMessage" to it.netMessage,
                "code" to it.code,
                "message" to it.message,
                "toast" to it.toast,
                "body" to Base64Helper.encodeBytesToBase64(it.body),
                "serverTime" to it.serverTime,
            )
            val result = mapOf(
                "code" to it.code,
                "msg" to it.message,
                "timestamp" to System.currentTimeMillis(),
                "data" to data,
            )
            continuation.resume(result)
          }
        } catch (e: Throwable) {
          // Reached for exceptions thrown on this coroutine, such as a malformed url or a missing
          // client. The result is resumed before it is logged.
          val result = mapOf(
              "code" to 20002,
              "timestamp" to System.currentTimeMillis(),
              "msg" to e.message
          )
          continuation.resume(result)
          GameLogger.instance.warn(tag, "onFailure: $result")
        }
      }
    }
  }
}
