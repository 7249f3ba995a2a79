/*
 * Sends one protobuf-encoded RPC through RpcClient.request and gives the result back to whichever
 * entry point was called. Both entry points repeat the same steps: map connection_type to a
 * ConnectionType, choose the URLs, reject missing service or method, then call sendRequest.
 * onInvokeAsync returns bytes from buildResponseBytes, which adds a trace key and a localized
 * message looked up in config. handle returns a plain map from toResponseMap.
 */
package com.evmevik.feature_common_base.channel

import android.util.Log
import app.transport.NetResponse
import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.base.main.proto.local.PbFFiPbRequest
import com.evmevik.base.main.proto.local.PbFFiPbResponse
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.obnevik.AbsFfiChannelHandler
import java.io.IOException
import okio.ByteString.Companion.toByteString
import rpc.RpcClient

/**
 * Serves the same protobuf request through two entry points: FFI bytes via onInvokeAsync and map
 * arguments via handle.
 */
class PbRequestHandler: AbsFfiChannelHandler(), ChannelHandler {
    override fun getHandlerName() = "common_pb_req"

    override fun method() = getHandlerName()

    @Throws(IOException::class)
    override fun onInvokeAsync(data: ByteArray, callback: (ByteArray?) -> Unit) {
        // A decode failure throws IOException to the caller before callback runs.
        val req = PbFFiPbRequest.ADAPTER.decode(data);
        var url = req.url;
        var socket_url = req.socket_url;
        val service = req.service;
        val method = req.method;
        val reason = req.reason;
        val reqData = req.req_data.toByteArray()
        val conn_type = req.connection_type;
        // Values outside 0 to 2 map to INCONSTANT_PRECEDE.
        val connectionType = when (conn_type) {
            0 -> ConnectionType.PERSISTENT
            1 -> ConnectionType.INCONSTANT
            2 -> ConnectionType.PERSISTENT_PRECEDE
            else -> ConnectionType.INCONSTANT_PRECEDE
        }
        // 没有 socket_url 时只走短连接，只有 socket_url 时只走长连接
        var resolvedSocketUrl: String? = socket_url;
        var resolvedUrl: String? = url;
        var resolvedConnectionType = connectionType
        // With only socket_url set, url becomes null and the type is forced to PERSISTENT. Without
        // socket_url, the type is forced to INCONSTANT whatever was requested.
        if (!resolvedSocketUrl.isNullOrEmpty()) {
            if (resolvedUrl.isNullOrEmpty()) {
                resolvedUrl = null
                resolvedConnectionType = ConnectionType.PERSISTENT
            }
        } else {
            resolvedSocketUrl = null
            resolvedConnectionType = ConnectionType.INCONSTANT
        }
        // Here an empty service or method is rejected, while handle only rejects null ones.
        if ((resolvedUrl == null && resolvedSocketUrl == null) || service.length <= 0 || method.length <= 0) {
            callback.invoke(null)
        } else {
            sendRequest(resolvedUrl, resolvedSocketUrl, service,  method, reason, resolvedConnectionType, reqData
            ) { response ->
                Log.d("test", "resp-> $response")
                // The response is encoded on the RPC callback, so callback runs later and on
                // whatever thread RpcClient uses.
                callback.invoke(buildResponseBytes(response, service, method))
            }
        }
    }

    /**
     * Values of the wrong type become null through the safe casts. A missing reason defaults to 1
     * and a missing connection_type to 3, which maps to INCONSTANT_PRECEDE. body may be null and
     * is passed on as it is.
     */
    override fun handle(arguments: Any, callback: ResultCallback?) {
        if (arguments is Map<*, *>) {
            // The cast is unchecked, but the map is only read with String keys, so entries with
            // other key types are simply not found.
            val map = arguments as Map<String, Any>
            val url = map["url"] as? String
            val socket_url = map["socket_url"] as? String
            val service = map["service"] as? String
            val method = map["method"] as? String
            val reason = (map["reason"] as? Int) ?: 1 // 原因
            val body = map["body"] as? ByteArray
            val conn_type = (map["connection_type"] as? Int) ?: 3 /// 链接类型
            val connectionType = when (conn_type) {
                0 -> ConnectionType.PERSISTENT
                1 -> ConnectionType.INCONSTANT
                2 -> ConnectionType.PERSISTENT_PRECEDE
                else -> ConnectionType.INCONSTANT_PRECEDE
            }
            // 没有 socket_url 时只走短连接，只有 socket_url 时只走长连接
            var resolvedSocketUrl: String? = socket_url;
            var resolvedUrl: String? = url;
            var resolvedConnectionType = connectionType
            if (!resolvedSocketUrl.isNullOrEmpty()) {
                if (resolvedUrl.isNullOrEmpty()) {
                    resolvedUrl = null
                    resolvedConnectionType = ConnectionType.PERSISTENT
                }
            } else {
                resolvedSocketUrl = null
                resolvedConnectionType = ConnectionType.INCONSTANT
            }
            // An empty-string service or method passes this check and is sent.
            if ((resolvedUrl == null && resolvedSocketUrl == null) || service == null || method == null) {
                callback?.success(null)
            } else {
                sendRequest(
                    resolvedUrl, resolvedSocketUrl, service, method, reason,
                    resolvedConnectionType, body,
                ) { response ->
                    Log.d("test", "resp-> $response")
                    callback?.success(toResponseMap(response))
                }
            }
        } else {
            // Non-map arguments still get a success callback, carrying null, so the caller is
            // always answered.
            callback?.success(null)
        }
    }

    /**
     * code and netCode are always present. The other keys appear only when their value is
     * non-null, so a reader must treat missing keys as absent values.
     */
    private fun toResponseMap(response: NetResponse): Map<String, Any> {
        val responseMap: HashMap<String, Any> = hashMapOf("code" to response.code, "netCode" to response.netCode)
        response.body?.let { responseMap["body"] = it }
        response.message?.let { responseMap["message"] = it }
        response.netMessage?.let { responseMap["netMessage"] = it }
        response.toast?.let { responseMap["toast"] = it }
        return responseMap
    }

    fun buildResponseBytes(response: NetResponse, service: String, method: String): ByteArray {
        var trace_key = "";
        var trace_msg = ""
        // Trace fields are filled only for a 200 transport status with a nonzero code. Example:
        // "user", "get" and code 5 give msg_code "user_get_5", and msg_lan is the "code_msg"
        // config value for that key, or "".
        if (response.netCode == 200 && response.code != 0L) {
            trace_key = "${service}_${method}_${response.code}"
            trace_msg = ConfigLangChannel.queryConfig("code_msg", trace_key) ?: ""
        }
        var pbResp = PbFFiPbResponse()
            .copy(
                code = response.code.toInt(),
                net_code = response.netCode,
                message = response.message ?: "",
                net_message = response.netMessage ?: "",
                toast = response.toast ?: HashMap<String, String>(),
                msg_code = trace_key, msg_lan = trace_msg
            )
        // data_ is set only when the response carries a body.
        response.body?.let {
            pbResp = pbResp.copy(data_ = it.toByteString())
        }
        return PbFFiPbResponse.ADAPTER.encode(pbResp)
    }

    fun sendRequest(
        url: String?, socket_url: String?, service: String, method: String, reason: Int,
        connectionType: ConnectionType,
        body: ByteArray?,
        callback: (NetResponse) -> Unit
    ) {
        // Fetched through ServiceLocator on each call. The content type is always PROTOBUF.
        val rpcClient = ServiceLocator.get(RpcClient::class.java)
        rpcClient.request(
            inconstantConnectionUrl = url,
            persistentConnectionUrl = socket_url,
            useConnectionType = connectionType,
            service = service,
            method = method,
            reasonCode = reason,
            body = body,
            contentType = ContentType.PROTOBUF,
            callback = callback,
        )
    }
}
