/*
 * Keeps one WebSocketConnection per normalized URL in a mutex-guarded map, creating, reusing,
 * awaiting or destroying connections on request and mapping their internal states to ConnectState.
 * initialize must run first because the client, URL processor and connectivity manager are
 * lateinit. Each connection gets a forwarder that passes binary messages to the current listener,
 * and a relay that turns its state changes into urlCallbacks notifications. When a connection goes
 * from OPEN to CLOSED, the relay calls reconnectWebsocket, which snapshots the map and awaits
 * every connection that is not OPEN.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import android.content.Context
import android.net.ConnectivityManager
import com.evmevik.cyvaren.base.publish.ConnectState
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.NetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import persistent.PersistentUrlProcessor
import com.evmevik.cyvaren.okhttp.connection.websocket.WSConnectStateChange as StateChangeListener
import app.transport.ConnectStateCallback
import app.transport.ConnectionInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

@Suppress("LocalVariableName")
class WebSocketManager {

    companion object {

        private const val TAG = "WebSocketManager"

    }

    private lateinit var okhttpClient: OkHttpClient

    private lateinit var persistentUrlProcessor: PersistentUrlProcessor

    /**
     * The getter is synchronized so that message threads read the latest listener; the private
     * setter is reached only through setBinaryListener.
     */
    @get:Synchronized
    var listener: BinaryListener? = null
        private set


    private var retryInterval: Long = 0

    /**
     * Guards connections, which is a plain map. Every read and write of it happens under this
     * lock, and reconnectWebsocket copies it before iterating.
     */
    private val mutex = Mutex()

    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Keys are URLs after normalizeUrl, so URLs that differ only in the uid parameter reach the
     * same entry.
     */
    private val connections = mutableMapOf<String, WebSocketConnection>()

    /**
     * Listeners are looked up by the uid-stripped URL string that StateChangeRelay computes;
     * nothing in this class adds to the map, so registration happens outside it.
     */
    val urlCallbacks = ConcurrentHashMap<String, ConcurrentLinkedDeque<ConnectStateCallback>>()
    /**
     * PROTOBUF bytes become Base64 without line breaks, so every 3 input bytes become 4 ASCII
     * characters; JSON bytes pass through untouched. Applied to publicParams and requestControl
     * before they reach the connection.
     */
    private val encode: (ByteArray, ContentType) -> ByteArray = lambda@{ data: ByteArray, contentType: ContentType ->
        return@lambda when (contentType) {
            ContentType.PROTOBUF -> android.util.Base64.encode(data, android.util.Base64.NO_WRAP)
            ContentType.JSON -> {
                data
            }
        }
    }

    /**
     * 应用网络状态变化
     */
    private val networkCallback = NetworkChangeCallback()

    @JvmName("initialize")
    fun initialize(
        context: Context,
        client: OkHttpClient,
        persistentUrlProcessor: PersistentUrlProcessor,
        retryInterval: Long,

        ) {
        // These lateinit fields are set only here; calling keepWebSocket before initialize throws
        // UninitializedPropertyAccessException on okhttpClient.
        this.okhttpClient = client
        this.persistentUrlProcessor = persistentUrlProcessor
        this.retryInterval = retryInterval


        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        connectivityManager.registerDefaultNetworkCallback(networkCallback) // 系统事件只需要注册一次。
    }

    fun setBinaryListener(receiver: BinaryListener) {
        listener = receiver
    }

    @JvmName("getWebSocketState")
    suspend fun getWebSocketState(url: String): ConnectState {
        // withLock is inline, so the returns below leave the whole function while the lock is
        // still released on the way out.
        return mutex.withLock {
            val webSocket = connections.findWebSocket(url)
            if (webSocket == null) {
                return ConnectState.NONE
            }

            // CLOSED and CLOSING are both reported as CONNECTING and only DEAD as CLOSED, so
            // callers see a dropped but not dead connection as still connecting.
            return when (webSocket.getState()) {
                WSConnectState.INITIALIZED -> ConnectState.NONE
                WSConnectState.OPEN -> ConnectState.OPEN
                WSConnectState.CLOSED -> ConnectState.CONNECTING
                WSConnectState.CLOSING -> ConnectState.CONNECTING
                WSConnectState.DEAD -> ConnectState.CLOSED
                WSConnectState.CONNECTING -> ConnectState.CONNECTING
            }
        }
    }


    @JvmName("keepWebSocket")
    suspend fun keepWebSocket(
        url: String,
        token: String,
        contentType: ContentType,
        publicParams: ByteArray,
        requestControl: ByteArray,
    ): ConnectResult {
        NetLogger.info(TAG, "keep websocket $url")

        // Lookup, replacement and insertion happen under one lock, so two callers with the same
        // URL cannot both create a connection.
        val webSocket = mutex.withLock {
            val legacy = connections.findWebSocket(url)
            var keeper = legacy

            if (keeper != null) {
                when (keeper.getState()) {
                    WSConnectState.OPEN -> {
                        NetLogger.info(TAG, "${url} websocket already connected!");
                        return ConnectResult(true, info = keeper)
                    }

                    // A dead connection is removed and destroyed, then a fresh one is built in its
                    // place with the token and params of this call.
                    WSConnectState.DEAD -> {
                        NetLogger.info(TAG, "${url} websocket was dead!");
                        // 死了就重新开
                        connections.removeWebSocket(url)
                        keeper.destroy()
                        keeper = null
                    }

                    else -> {
                        // Any other state reuses the existing connection, so the token,
                        // contentType and params passed now are ignored and the caller just waits
                        // on it.
                        NetLogger.info(TAG, "${url} websocket was connecting or retrying!");
                    }
                }
            }

            if (keeper == null) {
                // 整个WebSocketConnection的监听都在这里面
                keeper = WebSocketConnection(
                    okhttpClient,
                    persistentUrlProcessor,
                    url,
                    token,
                    contentType,
                    encode(publicParams, contentType),
                    encode(requestControl, contentType),
                    MessageListenerForwarder(this),
                    StateChangeRelay(this),
                    retryInterval,
                )
            }
            keeper.also { connections.putWebSocket(url, it) }
        }

        // Awaited outside the lock, so other URLs can be kept or destroyed while this handshake is
        // pending.
        val result = webSocket.awaitConnect()

        NetLogger.info(TAG, "${url} websocket connect: ${result.isSuccess}, control:${result.control}, exception:${result.error}")

        return result
    }

    @JvmName("destroyWebSocket")
    suspend fun destroyWebSocket(url: String) {
        mutex.withLock {
            NetLogger.info(TAG, "destroy websocket $url")
            val websocket = connections.findWebSocket(url)
            connections.removeWebSocket(url)
            websocket?.destroy()

            buildRequest(url)
        }
    }

    @JvmName("destroyAllWebSocket")
    suspend fun destroyAllWebSocket() {
        mutex.withLock {
            val iterator = connections.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                iterator.remove()
                val websocket = entry.value
                websocket.destroy()
            }
        }
    }

    suspend fun awaitWebSocketConnect(url: String): ConnectResult {
        // Only the lookup is locked; the state check and wait below run unlocked, so the state may
        // change between them.
        val webSocket = mutex.withLock {
            connections.findWebSocket(url)
        }

        // Unlike keepWebSocket, this never creates a connection; a missing URL fails at once.
        if (webSocket == null) {
            NetLogger.info(TAG, "${url} awaitWebSocketConnect no existWebSocket")
            return ConnectResult(false)
        }

        // 需要确认websocket连接结果
        when (webSocket.getState()) {
            WSConnectState.OPEN -> {
                NetLogger.info(TAG, "${url} websocket already connected!");
                return ConnectResult(true, info = webSocket)
            }

            WSConnectState.DEAD -> {
                NetLogger.info(TAG, "${url} websocket was dead!");
                // A dead connection reports its last recorded result, or a failure carrying itself
                // when none was stored.
                return webSocket.lastResult ?: ConnectResult(false, info = webSocket)
            }

            else -> {
                NetLogger.info(TAG, "${url} websocket was connecting or retrying!");
                return webSocket.awaitConnect()
            }
        }
    }

    /**
     * 重启所有的websocket连接
     */
    @JvmName("reconnectWebsocket")
    fun reconnectWebsocket() {
        // Fire-and-forget: each call makes a new scope that nothing cancels, and the caller gets
        // no result.
        CoroutineScope(Dispatchers.Default).launch {
            val connects = mutableMapOf<String, WebSocketConnection>()
            // Copied under the lock so the slow awaits below run without holding it and without
            // seeing later map changes.
            mutex.withLock {
                connects.putAll(connections)
            }

            NetLogger.info(TAG, "map:$connects")
            connects.forEach { (url, keep) ->
                val status = keep.getState()
                NetLogger.info(TAG, "$url status:$status")
                if (status != WSConnectState.OPEN) {
                    // One coroutine per non-OPEN connection, so their waits run in parallel
                    // instead of one after another.
                    CoroutineScope(Dispatchers.Default).launch {
                        val result = keep.awaitConnect()
                        NetLogger.info(TAG,"net available reconnect:${result.isSuccess}, " +
                                    "ctl:${result.control}, " +
                                    "throwable:${result.error}")
                    }
                }
            }
        }
    }

    /**
     * 不允许包含动态参数，参数会做过滤处理
     */
    private fun normalizeUrl(url: String): String {
        // The URL is reparsed and its uid parameter dropped, so URLs that differ only in uid map
        // to the same key.
        var netUrl = NetUrl.parse(url)
        netUrl.params.remove("uid")
        return netUrl.toString()
    }

    private fun buildRequest(url: String) {
        Request.Builder().url(url).build()
    }

    private fun Map<String, WebSocketConnection>.findWebSocket(url: String): WebSocketConnection? {
        return connections.get(normalizeUrl(url))
    }

    private fun Map<String, WebSocketConnection>.removeWebSocket(url: String) {
        connections.remove(normalizeUrl(url))
    }

    private fun Map<String, WebSocketConnection>.putWebSocket(
        url: String,
        ws: WebSocketConnection
    ) {
        connections.put(normalizeUrl(url), ws)
    }

    /**
     * Reads listener on each message, so a listener set after the connection was created still
     * gets messages; with no listener they are dropped.
     */
    class MessageListenerForwarder(private val webSocketManager: WebSocketManager) : BinaryListener {
        override fun onBinaryMessage(connInfo: ConnectionInfo, msg: ByteArray) {
            webSocketManager.listener?.onBinaryMessage(connInfo, msg)
        }
    }

    /**
     * 检测websocket中的错误进行全链路重连。
     */
    class StateChangeRelay(private val webSocketManager: WebSocketManager) : StateChangeListener {
        override fun onStateChanged(connectionInfo: ConnectionInfo, oldState: WSConnectState, newState: WSConnectState) {
            NetLogger.info(TAG, "websocket info:$connectionInfo, state change: old:$oldState, new:$newState")
            // Stripped of uid the same way as normalizeUrl, so the string matches urlCallbacks
            // keys.
            val url = NetUrl.parse(connectionInfo.url)
            url.params.remove("uid")
            when(newState) {
                WSConnectState.OPEN -> {
                    webSocketManager.urlCallbacks[url.toString()]?.forEach {
                        it.onStateChanged(connectionInfo, ConnectState.OPEN)
                    }
                }
                WSConnectState.CLOSED -> {

                }
                WSConnectState.CONNECTING -> {
                    // 这里可以告诉页面处于正在连接状态，做相应的View处理
                    webSocketManager.urlCallbacks[url.toString()]?.forEach {
                        it.onStateChanged(connectionInfo, ConnectState.CONNECTING)
                    }
                }
                WSConnectState.CLOSING -> {

                }
                WSConnectState.DEAD -> {
                    webSocketManager.urlCallbacks[url.toString()]?.forEach {
                        it.onStateChanged(connectionInfo, ConnectState.CLOSED)
                    }
                }
                else -> {}
            }
            // Only a drop from OPEN to CLOSED triggers reconnectWebsocket, which retries every
            // non-OPEN connection, not just this one.
            if (oldState == WSConnectState.OPEN && newState == WSConnectState.CLOSED) {
                webSocketManager.reconnectWebsocket()
            }
        }
    }
}
