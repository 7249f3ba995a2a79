// Stand-in for the app's long-connection server: the cyvaren WebSocket framing, RPC over the socket and pushes.
package appserver

import cproxy.Notify
import com.evmevik.scommon.CompressType
import com.evmevik.scommon.RspNotifyControl
import com.evmevik.scommon.RspNotifyType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import android.util.Base64
import com.evmevik.scommon.Result

/**
 * Frames both ways are [1 byte: 0 protobuf, 1 JSON][4 bytes little-endian: control size]
 * [control][body]. The handshake carries X-Token-Bin and X-Reqcontrol-Bin, whose "encrypt" field
 * wraps the connection's AES key; on open the server sends a "cproxy.Notify" push (under that key)
 * holding the key of later pushes. Requests on the socket are answered with MSG_TYPE_RESPONSE
 * frames of the same seqid; [push] sends MSG_TYPE_NOTIFY frames to the subscribed connections.
 */
object LongConnection {

    class Socket(val path: String, val key: ByteArray?, val notifyKey: ByteArray) {
        @Volatile
        var ws: WebSocket? = null
    }

    val open: MutableList<Socket> = CopyOnWriteArrayList()

    fun upgrade(request: RecordedRequest): MockResponse {
        val json = request.getHeader("Content-Type")?.contains("json") == true
        val path = request.requestUrl?.encodedPath ?: ""
        AppServer.keep(request, ByteArray(0))
        if (request.getHeader("X-Token-Bin").isNullOrEmpty()) {
            val refused = RpcGateway.control(0, RpcGateway.Reply(code = 401, message = "token required"), null)
            return MockResponse().setResponseCode(401)
                .setHeader("X-Rspcontrol-Bin", Base64.encodeToString(RpcGateway.encodeControl(refused, json), Base64.NO_WRAP))
        }
        val key = request.getHeader("X-Reqcontrol-Bin")
            ?.let { RpcGateway.decodeControl(RpcGateway.header(it), json).encrypt }
            ?.let { RpcGateway.keyOf(it) }
        val socket = Socket(path, key, RpcGateway.newKey())
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                socket.ws = webSocket
                open += socket
                val notify = Notify(notify_ent_key = String(socket.notifyKey)).encode()
                webSocket.send(frame(notifyControl("cproxy.Notify"), RpcGateway.seal(notify, socket.key)))
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                receive(socket, request, bytes.toByteArray())
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                open -= socket
                webSocket.close(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                open -= socket
            }
        })
    }

    private fun receive(socket: Socket, handshake: RecordedRequest, bytes: ByteArray) {
        if (bytes.size < 5) return
        val json = bytes[0] == 1.toByte()
        val size = ByteBuffer.wrap(bytes, 1, 4).order(ByteOrder.LITTLE_ENDIAN).int
        val ctrl = RpcGateway.decodeControl(bytes.copyOfRange(5, 5 + size), json)
        val body = RpcGateway.open(bytes.copyOfRange(5 + size, bytes.size), socket.key, ctrl.compress)
        AppServer.received += AppServer.Received(
            "WS", socket.path, emptyMap(), handshake.headers.toMap(), body, ctrl.service, ctrl.method
        )
        val reply = RpcGateway.answer(RpcGateway.Call(ctrl, null, body, json, handshake.getHeader("X-Token-Bin")))
        val control = RpcGateway.control(ctrl.seqid, reply, null)
        socket.ws?.send(frame(control, RpcGateway.seal(reply.body, socket.key)))
    }

    /** Each push gets its own sequence id, as the client drops a repeated one. */
    private val pushSeq = java.util.concurrent.atomic.AtomicLong()

    fun push(pathPrefix: String, notifyPkg: String, body: ByteArray): Int {
        var sent = 0
        val control = notifyControl(notifyPkg).copy(seqid = pushSeq.incrementAndGet())
        open.filter { it.path.startsWith(pathPrefix) }.forEach {
            if (it.ws?.send(frame(control, RpcGateway.seal(body, it.notifyKey))) == true) sent++
        }
        return sent
    }

    fun closeAll() {
        open.forEach { it.ws?.close(1001, "server stopped") }
        open.clear()
    }

    private fun notifyControl(pkg: String) = RspNotifyControl(
        msg_type = RspNotifyType.MSG_TYPE_NOTIFY,
        notify_pkg = pkg,
        ts_ms = AppServer.nowMillis(),
        compress = CompressType.COMPRESS_TYPE_NONE,
        result = Result(code = 0),
    )

    /** Server frames are always protobuf (type byte 0). */
    fun frame(control: RspNotifyControl, body: ByteArray?): ByteString {
        val ctrl = control.encode()
        val head = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(0).putInt(ctrl.size).array()
        return (head + ctrl + (body ?: ByteArray(0))).toByteString()
    }
}
