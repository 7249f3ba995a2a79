/*
 * Calls common_pb_req and common_pb_socket through the program's channel and checks the answers
 * and what the local gateway recorded. Each test has its own started program, stopped after it.
 * waitFor idles the program, and on every round it parses the FFI events and appends them to
 * events, so pushes seen while waiting for an answer stay available for later checks. call sends
 * one channel call and waits for its answer. echo builds a CProxy.Echo request sent either over
 * HTTP or over the open socket.
 */
package com.evmevik.feature_common_base.channel

import account.AccountStore
import appserver.AppServer
import com.evmevik.base.main.proto.local.PbSocketConnectState
import com.evmevik.base.main.proto.local.PbSocketNotice
import com.evmevik.cproxy.EchoReq
import com.evmevik.cproxy.EchoRsp
import com.obnevik.FfiChannelManager
import com.obnevik.base.main.proto.PbFfi
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What Dart hands to "common_pb_req" and "common_pb_socket" goes through the RPC client the
 * start set up (AES key wrapped with AppConfig's RSA key, then the short key the gateway hands
 * out) and the HTTP or WebSocket framing to the local gateway, which decrypts it, answers
 * CProxy.Echo under the same key, and pushes to the open connection; state and pushes reach Dart
 * as FFI events.
 */
@RunWith(RobolectricTestRunner::class)
class PbRequestHandlerTest {

    private val bus = "library_service_method_channel_0"
    /**
     * The local server's WebSocket path on AppConfig's port.
     */
    private val ws = "ws://127.0.0.1:${AppConfig.LOCAL_PORT}/sgw/ws"
    private val program = Program.start()
    /**
     * Grows only in waitFor; tests read it through events(type).
     */
    private val events = mutableListOf<PbFfi.PbFFiNativeEventItem>()

    @After
    fun stop() = program.stop()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Program.idle()
            // Parses the bytes FfiChannelManager.getEvents returns as one PbFFiNativeEvent and
            // appends its items.
            events += PbFfi.PbFFiNativeEvent.parseFrom(FfiChannelManager.getEvents()).listList
        }
    }

    private fun call(method: String, args: Any): Any? {
        val answer = program.call(bus, method, args)
        waitFor { answer.count > 0 }
        return answer.value
    }

    /**
     * urlKey is url for HTTP or socket_url for the socket. type goes out as connection_type: 1
     * with the HTTP url and 0 with the socket in these tests.
     */
    private fun echo(text: String, urlKey: String, url: String, type: Int) = call(
        "common_pb_req", mapOf(
            urlKey to url, "service" to "api.gateway.cproxy", "method" to "CProxy.Echo",
            "connection_type" to type, "body" to EchoReq(data_ = text.encodeUtf8()).encode()
        )
    ) as Map<*, *>

    /**
     * The raw data of every kept event with the given type, in arrival order.
     */
    private fun events(type: Int) = events.filter { it.type == type }.map { it.data.toByteArray() }

    @Test
    fun echoOverHttpGoesToTheGatewayAndBack() {
        // Two rounds, so a request made after the first exchange is checked as well as the first
        // one.
        for (round in 1..2) {
            val rsp = echo("ping $round", "url", AppConfig.get().sgwUrl + "sgw/api/wrpc", 1)
            // rsp.toString() as the message shows the whole answer map when netCode is not 200.
            assertEquals(rsp.toString(), 200, rsp["netCode"])
            assertEquals(0L, rsp["code"])
            assertEquals("ping $round", EchoRsp.ADAPTER.decode(rsp["body"] as ByteArray).data_.utf8())
        }
        // Only POSTs of CProxy.Echo; the last must carry the second round's text, decoded as
        // EchoReq.
        val calls = AppServer.received.filter { it.rpcMethod == "CProxy.Echo" && it.method == "POST" }
        assertEquals("ping 2", EchoReq.ADAPTER.decode(calls.last().body).data_.utf8())
    }

    @Test
    fun longConnectionAnswersAndPushes() {
        // Logged out: the client refuses the long connection.
        assertEquals(100008, call("common_pb_socket", mapOf("url" to ws, "type" to 0)))

        // Once a token is stored, every socket call below must answer 1.
        AccountStore.putString("account.token", "token-1")
        assertEquals(1, call("common_pb_socket", mapOf("url" to ws, "type" to 6)))
        assertEquals(1, call("common_pb_socket", mapOf("url" to ws, "type" to 3)))
        assertEquals(1, call("common_pb_socket", mapOf("url" to ws, "type" to 0)))
        // Waits until some connect-state event reports state 2. The last such event must then name
        // the ws url as its host.
        waitFor { events(90000002).any { PbSocketConnectState.ADAPTER.decode(it).state == 2 } }
        assertEquals(ws, PbSocketConnectState.ADAPTER.decode(events(90000002).last()).host)

        // socket_url with connection_type 0 sends the echo over the open connection. Only code and
        // body are checked here, not netCode.
        val rsp = echo("over the socket", "socket_url", ws, 0)
        assertEquals(rsp.toString(), 0L, rsp["code"])
        assertEquals("over the socket", EchoRsp.ADAPTER.decode(rsp["body"] as ByteArray).data_.utf8())

        Thread.sleep(300) // the key notice travels first
        // The server's push must answer 1 here, with one socket open.
        assertEquals(1, AppServer.push("/sgw/ws", "room.Notice", "hello room".toByteArray()))
        waitFor { events(90000001).isNotEmpty() }
        // single() fails if the notice arrived twice or not at all.
        val notice = PbSocketNotice.ADAPTER.decode(events(90000001).single())
        assertEquals("room.Notice", notice.notifyPkg)
        assertEquals("hello room", notice.body.utf8())
    }
}
