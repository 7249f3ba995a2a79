/*
 * Bridges one FFI call carrying a protobuf batch of service requests to
 * RpcClient.requestBatchCompat and sends back a single encoded protobuf reply. onInvokeAsync
 * decodes the request, maps connection_type to a ConnectionType, settles which URLs to use and
 * then hands off to sendBatch. When the RPC layer calls back, buildResponseBytes folds the overall
 * NetResponse and every sub-response into one PbFFiPbResponse before the bytes reach the caller's
 * callback.
 */
package com.evmevik.feature_common_base.channel

import app.transport.NetResponse
import com.evmevik.base.main.proto.local.PbFFiPbRequest
import com.evmevik.base.main.proto.local.PbFFiPbResponse
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.obnevik.AbsFfiChannelHandler
import java.io.IOException
import okio.ByteString
import okio.ByteString.Companion.toByteString
import rpc.RpcClient
import rpc.ServiceRequest
import rpc.ServiceResponse

class PbBatchRequestHandler: AbsFfiChannelHandler() {
    override fun method() = "common_pb_batch_req"

    @Throws(IOException::class)
    override fun onInvokeAsync(data: ByteArray, callback: (ByteArray?) -> Unit) {
        // A malformed payload makes the decode throw, and that IOException goes up to the caller
        // because the method declares it, so callback is never called.
        val req = PbFFiPbRequest.ADAPTER.decode(data);
        var url = req.url;
        var socket_url = req.socket_url;
        val reason = req.reason;
        val conn_type = req.connection_type;
        // Any value other than 0, 1 or 2, negatives included, falls through to INCONSTANT_PRECEDE.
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
        // Both URLs null or an empty batch answers null at once, without any RPC.
        if ((resolvedUrl == null && resolvedSocketUrl == null) || req.batch_req.isEmpty()) {
            callback.invoke(null)
        } else {
            sendBatch(resolvedUrl, resolvedSocketUrl, reason, resolvedConnectionType, req.batch_req) { response, list ->
                callback.invoke(buildResponseBytes(response, list, req.batch_req))
            }
        }
    }

    /**
     * Sub-responses are paired with requests by list index. The trace key uses the outer
     * resp.code, not the item's code. Example: service "user", method "get", resp.code 5 gives
     * "user_get_5". Items with no matching request index keep empty trace fields.
     */
    fun buildResponseBytes(resp: NetResponse, list: List<ServiceResponse>?, batch_req: List<PbFFiPbRequest>?): ByteArray {
        var respList = mutableListOf<PbFFiPbResponse>()
        if (!list.isNullOrEmpty()) {
            for (i in 0 until list.size) {
                val item = list[i];
                var trace_key = "";
                var trace_msg = ""
                if (resp.netCode == 200 && resp.code != 0L) {
                    if (batch_req != null && i < batch_req.size) {
                        val reqItem = batch_req[i]
                        trace_key = reqItem.service + "_" + reqItem.method + "_" + resp.code
                        // A null config lookup becomes "" so the protobuf field is never null.
                        trace_msg = ConfigLangChannel.queryConfig("code_msg", trace_key) ?: ""
                    }
                }
                // The arguments are positional, so their order must follow the PbFFiPbResponse
                // field order. Null toast keys or values become "".
                respList.add(PbFFiPbResponse(
                    item.code.toInt(),
                    item.netCode,
                    item.message ?: "",
                    item.netMessage ?: "",
                    item.body?.toByteString() ?: ByteString.EMPTY,
                    item.toast?.entries?.associate { (k, v) -> (k ?: "") to (v ?: "") } ?: HashMap<String, String>(),
                    trace_key, trace_msg
                ))
            }
        }

        // Starts from a default instance so that any field not set here keeps its protobuf
        // default.
        var pbResp = PbFFiPbResponse().copy(
            code = resp.code.toInt(),
            net_code = resp.netCode,
            message = resp.message ?: "",
            net_message = resp.netMessage ?: "",
            toast = resp.toast ?: HashMap<String, String>(),
            batch_resp = respList)
        // data_ is set only when a body exists; otherwise it keeps its default value.
        resp.body?.let {
            pbResp = pbResp.copy(data_ = it.toByteString())
        }
        return PbFFiPbResponse.ADAPTER.encode(pbResp)
    }

    fun sendBatch(
        url: String?, socketUrl: String?,
        reason: Int,
        connectionType: ConnectionType,
        batchReq: List<PbFFiPbRequest>?,
        callback: (NetResponse, List<ServiceResponse>?) -> Unit
    ) {
        // A null batchReq gives an empty list, and every item is sent as PROTOBUF with its raw
        // req_data bytes.
        var reqList = mutableListOf<ServiceRequest>()
        batchReq?.let {
            for (i in 0 until it.size) {
                val item = it[i]
                val pbReq = ServiceRequest(
                    service = item.service, method = item.method, req = item.req_data.toByteArray(),
                    contentType = ContentType.PROTOBUF
                )
                reqList.add(pbReq)
            }
        }
        // The client is looked up again on every call rather than held in a field.
        val rpcClient = ServiceLocator.get(RpcClient::class.java)
        rpcClient.requestBatchCompat(
            inconstantConnectionUrl = url,
            persistentConnectionUrl = socketUrl,
            reasonCode = reason,
            useConnectionType = connectionType,
            subRequests = reqList,
            callback = callback,
        )
    }
}
