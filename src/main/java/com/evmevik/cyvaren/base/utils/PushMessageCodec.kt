/*
 * Decodes one binary frame from the persistent connection into either an RPC response or a push
 * message. decode hands the raw bytes to splitFrame, which checks the header and cuts out the
 * control and body parts. processMessage then parses the control message as protobuf or JSON
 * according to the type byte, drops the frame if its notify filters reject it, and dispatches on
 * the message type. Malformed frames are logged and reported through onError and produce no other
 * callback.
 */
package com.evmevik.cyvaren.base.utils

import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.report.PersistentConnectException
import com.evmevik.scommon.RspNotifyControl
import com.evmevik.scommon.RspNotifyType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import wire.json.WireJsonCodec
import app.netconfig.AppNetConfigHolder
import app.transport.ConnectionInfo
import app.transport.NetResponse
import app.transport.PushMessage

object PushMessageCodec {

    private const val TAG = "PushMessageCodec"

    /**
     * A single checker shared by every frame decoded through this object.
     */
    private val filter = NotifyChecker()

    /**
     * The callbacks run synchronously inside this call, and at most one of onResponse,
     * onPushMessage or onError fires per frame; a frame rejected by a filter fires none of them.
     */
    fun decode(
        msg: ByteArray,
        connInfo: ConnectionInfo?,
        onResponse: (seqId: Long, resp: NetResponse) -> Unit,
        onPushMessage: (PushMessage) -> Unit,
        onError: (PersistentConnectException, String) -> Unit
    ) {
        splitFrame(msg, onFrame = { type, ctrl, body ->
            processMessage(connInfo, type, ctrl, body, onResponse, onPushMessage, onError)
        }, onError = onError)
    }

    /**
     * 拆分服务器下发的消息帧，取出内容类型、控制信息和消息体。
     */
    private fun splitFrame(
        frame: ByteArray,
        onFrame: (ContentType, ByteArray, ByteArray?) -> Unit,
        onError: (PersistentConnectException, String) -> Unit
    ) {
        // ws 返回的消息格式为：
//    +----------------------------+-------------------+-----------------------+-------------------+
//    | 1 byte: json or protobuf   |  4 bytes: size    |  control bytes        |  data bytes       |
//    +----------------------------+-------------------+-----------------------+-------------------+
        var errMsg: String
        // Five bytes is the smallest valid header: one type byte plus a four-byte control length.
        if (frame.size < 5) {
            errMsg = "unknown websocket message!! msg size:${frame.size}"
            NetLogger.error(TAG, errMsg)
            onError(PersistentConnectException.DATA_LENGTH, errMsg)
            return
        }

        val typeByte = frame[0]
        // Type 0 means protobuf and 1 means JSON; any other first byte aborts the frame as a
        // notify parse error.
        val contentType = when (typeByte) {
            0.toByte() -> ContentType.PROTOBUF
            1.toByte() -> ContentType.JSON
            else -> {
                errMsg = "unknown content type:${frame[0]}"
                NetLogger.error(TAG, errMsg)
                onError(PersistentConnectException.NOTIFY_DATA_PARSE, errMsg)
                return
            }
        }

        val buffer = ByteBuffer.allocate(4)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.rewind()
        buffer.put(frame.sliceArray(1..4))
        buffer.rewind()
        // The length is little-endian, so header bytes 03 00 00 00 give a control size of 3, and
        // the control part then sits at indices 5..7.
        val controlSize = buffer.int
        if (frame.size < 5 + controlSize) {
            errMsg =
                "response control was uncompleted, expect size: $controlSize,but msg left size:${frame.size}"
            NetLogger.error(TAG, errMsg)
            onError(PersistentConnectException.RSP_CONTROL_LENGTH, errMsg)
            return
        }
        val controlBytes = frame.sliceArray(5 until 5 + controlSize)
        val bodyBytes = if (frame.size > 5 + controlSize + 1) {
            frame.sliceArray((5 + controlSize) until frame.size)
        } else {
            null
        }
        onFrame(contentType, controlBytes, bodyBytes)
    }

    private fun processMessage(
        connInfo: ConnectionInfo?,
        contentType: ContentType,
        controlBytes: ByteArray,
        bodyBytes: ByteArray?,
        onResponse: (seqId: Long, resp: NetResponse) -> Unit,
        onPushMessage: (PushMessage) -> Unit,
        onError: (PersistentConnectException, String) -> Unit
    ) {
        // The control part is decoded in the format named by the type byte; any exception is
        // reported as RSP_CONTROL_PARSE and the frame goes no further.
        val control = try {
            when (contentType) {
                ContentType.PROTOBUF -> RspNotifyControl.ADAPTER.decode(controlBytes)
                ContentType.JSON -> WireJsonCodec.decodeMessage(
                    String(controlBytes, Charsets.UTF_8),
                    RspNotifyControl::class.java
                )
            }
        } catch (e: Exception) {
            val errMsg =
                "response/push message control parse error! ${e::class.java},${e.message}"
            NetLogger.error(TAG, errMsg)
            onError(PersistentConnectException.RSP_CONTROL_PARSE, errMsg)
            return
        }

        // The body is only written to the log, as Base64, when debug is enabled in the app network
        // config.
        if (AppNetConfigHolder.appNetConfig.enableDebug) {
            NetLogger.info(TAG, "push message! control:$control, body:${bodyBytes?.bytesToBase64()}")
        }

        // loadPubParams is called on every frame, before either filter is evaluated.
        filter.loadPubParams()

        // The exclude filter is checked first. A frame is dropped when notify_filter_out evaluates
        // true, or when notify_filter_in is present and evaluates false; a frame with neither
        // filter always passes.
        val filterOut = control.notify_filter_out
        if (filterOut != null && filter.evaluate(filterOut)) {
            NetLogger.info(
                TAG,
                "discard push seqId=${control.seqid} by notify_filter_out(${control.notify_filter_out?.raw_expr})"
            )
            return
        }
        val filterIn = control.notify_filter_in
        if (filterIn != null && !filter.evaluate(filterIn)) {
            NetLogger.info(
                TAG,
                "discard push seqId=${control.seqid} by notify_filter_in(${control.notify_filter_in?.raw_expr})"
            )
            return
        }

        when (control.msg_type) {
            RspNotifyType.MSG_TYPE_RESPONSE -> {
                // netCode is always 200 on this path, and a missing result yields code -1 and a
                // null message.
                val resp = NetResponse(
                    netCode = 200,
                    code = control.result?.code ?: -1L,
                    message = control.result?.message,  // 内部消息
                    toast = control.toast?.msg,
                    body = bodyBytes,
                    encrypt = control.encrypt,
                    compressType = control.compress,
                    serverTime = control.ts_ms,
                    seqId = control.seqid
                )
                onResponse(control.seqid, resp)
            }
            RspNotifyType.MSG_TYPE_NOTIFY -> {
                // A response may carry no body, but a notify without one is reported as a parse
                // error.
                if (bodyBytes == null) {
                    val errMsg = "notify body was empty!"
                    NetLogger.error(TAG, errMsg)
                    onError(PersistentConnectException.NOTIFY_DATA_PARSE, errMsg)
                    return
                }
                val pushMsg = PushMessage(
                    roomId = control.room_id,
                    callId = control.call_id,
                    seqId = control.seqid,
                    notifyPkg = control.notify_pkg,
                    body = bodyBytes,
                    compressType = com.dorlevik.net.CompressType.fromValue(control.compress.value)
                        ?: com.dorlevik.net.CompressType.COMPRESS_TYPE_NONE,
                    url = connInfo?.url.orEmpty(),
                    contentType = contentType
                )
                onPushMessage(pushMsg)
            }
            else -> {
                val errMsg = "unknown message type:${control.msg_type}"
                NetLogger.error(TAG, errMsg)
                onError(PersistentConnectException.UNKNOWN_MESSAGE_TYPE, errMsg)
                return
            }
        }
    }
}
