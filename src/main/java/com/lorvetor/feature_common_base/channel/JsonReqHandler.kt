/*
 * Turns a channel message map into a request through the registered ISPNetworkManager and replies
 * with the response as a map. handle reads and checks the fields, picks the ConnectionType, and
 * calls sendRequest. The callback from sendRequest converts the Response with responseToMap and
 * answers the caller. A string body is sent as JSON bytes, or, when is_pb is true, it is
 * Base64-decoded and sent as protobuf. A message that fails the checks gets an immediate null
 * reply instead.
 */
package com.lorvetor.feature_common_base.channel

import android.util.Base64
import android.util.Log
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.common.utils.ISPService
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.Response
import com.evmevik.cyvaren.biz.publish.ISPNetworkManager

internal class JsonReqHandler : IMessageHandler {

    override fun handle(arguments: Any, messageResult: MessageResult?) {
        if (arguments is Map<*, *>) {
            var url = arguments["url"] as? String
            var socketUrl = arguments["socket_url"] as? String
            val service = arguments["service"] as? String
            val method = arguments["method"] as? String
            // reason defaults to 1 when it is absent or not an Int.
            val reason = arguments["reason"] as? Int ?: 1
            val body = arguments["body"] as? String
            val isPb = arguments["is_pb"] as? Boolean ?: false
            var connectionType =
                when (arguments["connection_type"] as? Int ?: 3) {
                    0 -> ConnectionType.PERSISTENT

                    1 -> ConnectionType.INCONSTANT

                    2 -> ConnectionType.PERSISTENT_PRECEDE

                    else -> ConnectionType.INCONSTANT_PRECEDE
                }

            // Addresses override connection_type, and socket_url is checked first. A null or empty
            // socket_url forces INCONSTANT with socketUrl null. Otherwise a null or empty url
            // forces PERSISTENT with url null. For example, url "a" with socket_url "" becomes
            // INCONSTANT even if connection_type was 0.
            if (socketUrl.isNullOrEmpty()) {
                socketUrl = null
                connectionType = ConnectionType.INCONSTANT
            } else if (url.isNullOrEmpty()) {
                url = null
                connectionType = ConnectionType.PERSISTENT
            }

            if (url != null || socketUrl != null) {
                // For is_pb messages the body must decode as NO_WRAP Base64 here, so a malformed
                // body gets the null reply instead of throwing later in sendRequest. A missing
                // body decodes as empty.
                if (service != null && method != null && (!isPb || runCatching { Base64.decode(body ?: "", Base64.NO_WRAP) }.isSuccess)) {
                    sendRequest(
                        url,
                        socketUrl,
                        service,
                        method,
                        reason,
                        connectionType,
                        body,
                        isPb,
                    ) {
                        Log.d("test", "resp-> $it")
                        // The real reply is sent only when the network callback fires.
                        messageResult?.success(it.responseToMap())
                    }
                    // Skips the fallback null reply below, so the caller gets a single answer.
                    return
                }
            }
        }
        messageResult?.success(null)
    }

    private fun Response.responseToMap(): Map<String, Any?> {
        // code and netCode are always present. body, message, netMessage and toast are added only
        // when non-null, so an absent key means null.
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
        body: String?,
        isProto: Boolean,
        callback: (Response) -> Unit,
    ) {
        // Looks up the registered implementation; throws if none is registered
        val ispNetworkManager =
            ISPService.get<ISPNetworkManager>()
        // This decode repeats the check in handle on the same input, so it succeeds whenever that
        // check passed. A null body stays null for JSON but becomes an empty array for protobuf.
        val body = if (isProto) {
            Base64.decode(body ?: "", Base64.NO_WRAP)
        } else {
            body?.toByteArray()
        }
        ispNetworkManager.request(
            url = url,
            socketUrl = socketUrl,
            connectionType = connectionType,
            service = service,
            method = method,
            reason = reason,
            body = body,
            bodyType = if (isProto) ContentType.PROTOBUF else ContentType.JSON,
            callback = callback,
        )
    }

    override val handlerName: String = "common_rn_req"
}
