package com.evmevik.feature_common_base.channel

import android.app.Application
import android.os.Looper
import app.netconfig.AppNetConfig
import app.transport.CommonParamsDefaults
import app.transport.ConnectStateCallback
import app.transport.ConnectionInfo
import app.transport.NetResponse
import app.transport.PacketCallback
import app.transport.PushMessage
import appserver.AppServer
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cproxy.EchoReq
import com.evmevik.cproxy.EchoRsp
import com.evmevik.cyvaren.base.publish.ConnectState
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.veldelin.module.config.AppConfig
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rpc.RpcClient

/**
 * J21: what PbRequestHandler ("common_pb_req") and SocketChannel ("common_pb_socket") hand to the
 * RPC client goes through its interceptors (AES key wrapped with AppConfig's RSA key, then the
 * short key the gateway hands out) and the HTTP or WebSocket framing to the local gateway, which
 * decrypts it, answers CProxy.Echo under the same key, and pushes to the open connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PbRequestHandlerTest {

    private val config = AppConfig.get()

    private fun rpc(): RpcClient {
        AppServer.start()
        val rpc = ServiceLocator.get(RpcClient::class.java)
        // A signed-in user: the long connection needs a token.
        val user = object : CommonParamsDefaults {
            override fun getToken() = "token-1"
            override fun getUid() = "1"
            override fun getDid() = "did-1"
            override fun getCountryCode() = "IN"
        }
        rpc.initialize(
            RuntimeEnvironment.getApplication(),
            AppNetConfig(paramProvider = user, publicKeyNo = config.rsaPublicKeyNo, publicKey = config.rsaPublicKey)
        )
        return rpc
    }

    private fun echo(rpc: RpcClient, text: String, url: String, type: ConnectionType): NetResponse {
        var answer: NetResponse? = null
        rpc.request(
            inconstantConnectionUrl = if (type == ConnectionType.INCONSTANT) url else null,
            persistentConnectionUrl = if (type == ConnectionType.PERSISTENT) url else null,
            useConnectionType = type,
            service = "api.gateway.cproxy",
            method = "CProxy.Echo",
            reasonCode = 1,
            body = EchoReq(data_ = text.encodeUtf8()).encode(),
            contentType = ContentType.PROTOBUF,
        ) { answer = it }
        waitFor { answer != null }
        return answer!!
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun echoOverHttpGoesToTheGatewayAndBack() {
        val rpc = rpc()
        for (round in 1..2) {
            val rsp = echo(rpc, "ping $round", config.sgwUrl + "sgw/api/wrpc", ConnectionType.INCONSTANT)
            assertEquals(rsp.toString(), 200, rsp.netCode)
            assertEquals(0L, rsp.code)
            assertEquals("ping $round", EchoRsp.ADAPTER.decode(rsp.body!!).data_.utf8())
        }
        val calls = AppServer.received.filter { it.rpcMethod == "CProxy.Echo" && it.method == "POST" }
        assertEquals("ping 2", EchoReq.ADAPTER.decode(calls.last().body).data_.utf8())
    }

    @Test
    fun longConnectionAnswersAndPushes() {
        val rpc = rpc()
        val url = "ws://127.0.0.1:${AppConfig.LOCAL_PORT}/sgw/ws"
        var state: ConnectState? = null
        val pushes = mutableListOf<PushMessage>()
        rpc.subscribe(url, object : ConnectStateCallback {
            override fun onStateChanged(info: ConnectionInfo, s: ConnectState) { state = s }
        })
        rpc.subscribeMessage(url, object : PacketCallback {
            override fun onMessage(connInfo: ConnectionInfo, message: PushMessage) { pushes += message }
        })
        assertEquals(0, rpc.connect(url))
        waitFor { state == ConnectState.OPEN }
        assertEquals(ConnectState.OPEN, state)

        val rsp = echo(rpc, "over the socket", url, ConnectionType.PERSISTENT)
        assertEquals(rsp.toString(), 0L, rsp.code)
        assertEquals("over the socket", EchoRsp.ADAPTER.decode(rsp.body!!).data_.utf8())

        Thread.sleep(300) // the key notice travels first
        assertEquals(1, AppServer.push("/sgw/ws", "room.Notice", "hello room".toByteArray()))
        waitFor { pushes.isNotEmpty() }
        assertEquals("room.Notice", pushes.single().notifyPkg)
        assertEquals("hello room", String(pushes.single().body))
    }
}
