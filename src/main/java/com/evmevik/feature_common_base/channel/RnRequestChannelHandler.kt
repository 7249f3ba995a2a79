/*
 * Serves map-based requests whose body arrives as a string and sends them through
 * RpcClient.request. handle reads and defaults the arguments, maps connection_type to a
 * ConnectionType and chooses the URLs. It checks that a protobuf body is valid Base64 and then
 * calls invokeRequest. invokeRequest turns the string into bytes, Base64-decoding when is_pb is
 * true and using the raw string otherwise, and picks PROTOBUF or JSON to match. The reply comes
 * back as a map built by toResponseMap.
 */
package com.evmevik.feature_common_base.channel

import android.util.Base64
import android.util.Log
import app.transport.NetResponse
import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import rpc.RpcClient

class RnRequestChannelHandler : ChannelHandler {
    override fun getHandlerName() = "common_rn_req"

    override fun handle(arguments: Any, callback: ResultCallback?) {
        if (arguments is Map<*, *>) {
            val map = arguments as Map<String, Any>
            val url = map["url"] as? String
            val socket_url = map["socket_url"] as? String
            val service = map["service"] as? String
            val method = map["method"] as? String
            val reason = (map["reason"] as? Int) ?: 1 // 原因
            // With is_pb true this string must be Base64 without line wrapping; otherwise it is
            // sent as text.
            val body = map["body"] as? String
            val is_pb = (map["is_pb"] as? Boolean) ?: false /// 是否为pb
            val conn_type = (map["connection_type"] as? Int) ?: 3 /// 链接类型
            // A missing connection_type defaults to 3, which, like any value outside 0 to 2, maps
            // to INCONSTANT_PRECEDE.
            val connectionType = when (conn_type) {
                0 -> ConnectionType.PERSISTENT
                1 -> ConnectionType.INCONSTANT
                2 -> ConnectionType.PERSISTENT_PRECEDE
                else -> ConnectionType.INCONSTANT_PRECEDE
            }
            // 没有 socket_url 时只走短连接，只有 socket_url 时只走长连接
            var resolvedSocketUrl = socket_url;
            var resolvedUrl = url;
            var resolvedConnectionType = connectionType
            // With only socket_url set, url becomes null and PERSISTENT is used; without
            // socket_url, INCONSTANT is forced.
            if (!resolvedSocketUrl.isNullOrEmpty()) {
                if (resolvedUrl.isNullOrEmpty()) {
                    resolvedUrl = null
                    resolvedConnectionType = ConnectionType.PERSISTENT
                }
            } else {
                resolvedSocketUrl = null
                resolvedConnectionType = ConnectionType.INCONSTANT
            }
            // A Base64.decode failure is caught here so that bad input answers null instead of
            // throwing later in invokeRequest. A null body decodes as "" to an empty array and
            // passes.
            val badPbBody = is_pb && runCatching { Base64.decode(body ?: "", Base64.NO_WRAP) }.isFailure
            if ((resolvedUrl == null && resolvedSocketUrl == null) || service == null || method == null || badPbBody) {
                callback?.success(null)
            } else {
                invokeRequest(
                    resolvedUrl, resolvedSocketUrl, service, method, reason,
                    resolvedConnectionType, body, is_pb,
                ) { response ->
                    Log.d("test", "resp-> $response")
                    callback?.success(toResponseMap(response))
                }
            }
        } else {
            // Non-map arguments are still answered, with null.
            callback?.success(null)
        }
    }

    /**
     * Only code and netCode are always present; null fields are left out instead of being stored
     * as null.
     */
    fun toResponseMap(response: NetResponse): Map<String, Any> {
        val responseMap: HashMap<String, Any> = hashMapOf("code" to response.code, "netCode" to response.netCode)
        response.body?.let { responseMap["body"] = it }
        response.message?.let { responseMap["message"] = it }
        response.netMessage?.let { responseMap["netMessage"] = it }
        response.toast?.let { responseMap["toast"] = it }
        return responseMap
    }

    fun invokeRequest(
        url: String?,
        socket_url: String?,
        service: String,
        method: String,
        reason: Int,
        connectionType: ConnectionType,
        body: String?, is_pb: Boolean,
        callback: (NetResponse) -> Unit
    ) {
        val rpcClient = ServiceLocator.get(RpcClient::class.java)
        // The body is decoded a second time here, after the check in handle. A non-protobuf body
        // is sent as its UTF-8 bytes, and a null body stays null.
        val reqBody = if (is_pb) Base64.decode(body ?: "", Base64.NO_WRAP) else body?.toByteArray()
        rpcClient.request(
            inconstantConnectionUrl = url,
            persistentConnectionUrl = socket_url,
            useConnectionType = connectionType,
            service = service,
            method = method,
            reasonCode = reason,
            body = reqBody,
            contentType = if (is_pb) ContentType.PROTOBUF else ContentType.JSON,
            callback = callback,
        )
    }
}
