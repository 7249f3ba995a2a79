/*
 * Forwards a channel message map as a protobuf request through the registered ISPNetworkManager
 * and replies with the response converted to a map. handle checks the fields and picks the
 * ConnectionType. sendRequest passes the raw ByteArray body with ContentType.PROTOBUF, and its
 * callback answers the caller through responseToMap. Unlike JsonReqHandler, the body is neither
 * checked nor decoded, and a body that is not a ByteArray is sent as null. A message missing an
 * address, service or method gets an immediate null reply.
 */
package com.lorvetor.feature_common_base.channel

import android.util.Log
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.common.utils.ISPService
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.Response
import com.evmevik.cyvaren.biz.publish.ISPNetworkManager

internal class PbReqHandler : IMessageHandler {

    override fun handle(arguments: Any, messageResult: MessageResult?) {
        if (arguments is Map<*, *>) {
            var url = arguments["url"] as? String
            var socketUrl = arguments["socket_url"] as? String
            val service = arguments["service"] as? String
            val method = arguments["method"] as? String
            // reason defaults to 1 when it is absent or not an Int.
            val reason = arguments["reason"] as? Int ?: 1
            val body = arguments["body"] as? ByteArray

            var connectionType =
                when (arguments["connection_type"] as? Int ?: 3) {
                    0 -> ConnectionType.PERSISTENT

                    1 -> ConnectionType.INCONSTANT

                    2 -> ConnectionType.PERSISTENT_PRECEDE

                    else -> ConnectionType.INCONSTANT_PRECEDE
                }

            // socket_url is checked first. When it is null or empty, the request becomes
            // INCONSTANT with socketUrl null. Otherwise a null or empty url makes it PERSISTENT
            // with url null, whatever connection_type asked for.
            if (socketUrl.isNullOrEmpty()) {
                socketUrl = null
                connectionType = ConnectionType.INCONSTANT
            } else if (url.isNullOrEmpty()) {
                url = null
                connectionType = ConnectionType.PERSISTENT
            }

            if (url != null || socketUrl != null) {
                // The body is not checked, so a null body is still sent.
                if (service != null && method != null) {
                    sendRequest(
                        url,
                        socketUrl,
                        service,
                        method,
                        reason,
                        connectionType,
                        body,
                    ) {
                        Log.d("test", "resp-> $it")
                        messageResult?.success(it.responseToMap())
                    }
                    // Returning skips the null fallback, and the real reply comes when the
                    // callback runs.
                    return
                }
            }
        }
        messageResult?.success(null)
    }

    private fun Response.responseToMap(): Map<String, Any?> {
        // Fields other than code and netCode are left out when null rather than stored as null
        // values.
        val map = mutableMapOf<String, Any?>("code" to code)
        map["netCode"] = netCode
        body?.run { map["body"] = this }
        message?.run { map["message"] = this }
        netMessage?.run { map["netMessage"] = this }
        toast?.run { map["toast"] = this }
        return map
    }

    private fun sendRequest(
        url: String?,
        socketUrl: String?,
        service: String,
        method: String,
        reason: Int,
        connectionType: ConnectionType,
        body: ByteArray?,
        callback: (Response) -> Unit,
    ) {
        // Looks up the registered implementation; throws if none is registered
        val ispNetworkManager =
            ISPService.get<ISPNetworkManager>()
        ispNetworkManager.request(
            url = url,
            socketUrl = socketUrl,
            connectionType = connectionType,
            service = service,
            method = method,
            reason = reason,
            body = body,
            bodyType = ContentType.PROTOBUF,
            callback = callback,
        )
    }

    override val handlerName: String = "common_pb_req"
}
