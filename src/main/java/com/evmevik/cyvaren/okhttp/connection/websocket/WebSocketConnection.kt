/*
 * Manages one OkHttp WebSocket session that a background coroutine connects only on request.
 * awaitConnect wakes the worker in autoConnectJob, which runs tryConnect and passes the
 * ConnectResult back through connectContinuation. tryConnect repeats connectOnce attempts as
 * retryPolicy decides; each attempt builds a fresh RealWebSocket whose ConnectListener turns
 * OkHttp callbacks into state changes, a resumed continuation and analytics reports. Every state
 * change goes through changeState, which notifies stateListener. destroy stops the worker, closes
 * the socket, marks the session DEAD and releases any caller still waiting.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import android.os.SystemClock
import android.util.Base64
import app.codec.ContentCodec
import app.netconfig.AppNetConfigHolder
import app.transport.ConnectionInfo
import com.evmevik.domain_optimization_api.utils.HttpUrl
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.ConnectReason
import com.evmevik.cyvaren.base.report.ConnectReport
import com.evmevik.cyvaren.base.report.ConnectedReport
import com.evmevik.cyvaren.base.report.DisconnectReport
import com.evmevik.cyvaren.base.report.DomainReplaceReport
import com.evmevik.cyvaren.base.report.PersistentEvent
import com.evmevik.cyvaren.base.report.WsReceiveEventReport
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.base.utils.TimeFormatter
import persistent.PersistentUrlProcessor
import com.evmevik.cyvaren.okhttp.connection.websocket.WSConnectStateChange as StateChangeListener
import com.evmevik.cyvaren.okhttp.connection.websocket.WSMessageQueue as ConnectStrategy
import persistent.PersistentUrlInfo as UrlInfo
import com.evmevik.scommon.RspNotifyControl
import wire.json.WireJsonCodec
import java.util.Random
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * connectTimeout is passed to withTimeoutOrNull, so it is in milliseconds, and 0 skips the timeout
 * wrapper. publicParams and requestControl are encoded with contentType again on every attempt and
 * sent as headers.
 */
class WebSocketConnection(
    private val client: OkHttpClient,
    private val urlProcessor: PersistentUrlProcessor,
    private val originalUrl: String,
    private val token: String,
    private val contentType: ContentType,
    private val publicParams: ByteArray,
    private val requestControl: ByteArray,
    private var messageHandler: BinaryListener?,
    private var stateListener: StateChangeListener?,
    private val connectTimeout: Long
) : WebSocketListener() {

    /**
     * sessionId stays fixed for the object's life and is shared by all sockets. socketId is
     * replaced on each attempt in connectOnce and is reported as an empty string before the first
     * attempt.
     */
    val sessionId = UUID.randomUUID().toString()
    var socketId: String? = null

    /**
     * This holds the current socket only; listener callbacks compare against it to drop events
     * from older sockets, and releaseSocket sets it to null.
     */
    var socket: RealWebSocket? = null
    /**
     * stateMutex serialises awaitConnect callers. socketMutex guards socket release and state
     * reads. awaitConnect takes socketMutex inside stateMutex, so that lock order must be kept.
     */
    private val stateMutex = Mutex()
    private val socketMutex = Mutex()

    /**
     * This is volatile because destroy writes it from the caller's thread while the worker reads
     * it on Dispatchers.Default.
     */
    @Volatile
    private var destroyed = false
    var state = WSConnectState.INITIALIZED
    val retryPolicy: ConnectStrategy = DefaultConnectStrategy
    /**
     * The worker sets startContinuation while parked; awaitConnect resumes it, and the value 0 is
     * ignored. connectContinuation is the suspended awaitConnect caller that the worker resumes
     * with the result.
     */
    private var startContinuation: Continuation<Int>? = null
    private var connectContinuation: Continuation<ConnectResult>? = null

    /**
     * This sets the X-Rejoin-Bin header to !firstConnect. It reads "false" until one tryConnect
     * succeeds and "true" on every attempt after that.
     */
    private var firstConnect = true

    /**
     * The worker starts at construction and then parks. Every round waits for a wake-up, runs
     * tryConnect and hands over the result; destroyed is checked between rounds.
     */
    private val autoConnectJob = CoroutineScope(Dispatchers.Default).launch {
        if (destroyed) return@launch

        // suspend until awaitConnect requests a connection
        suspendCancellableCoroutine { continuation ->
            startContinuation = continuation
        }

        var result = tryConnect()
        // The worker resumes only a caller whose context is still active. If the caller was
        // cancelled, the result is kept only in lastResult.
        if (connectContinuation?.context?.isActive == true) {
            connectContinuation?.resume(result)
        }

        if (destroyed) return@launch
        do {
            // suspend until the next connect request
            suspendCancellableCoroutine { continuation ->
                startContinuation = continuation
            }
            result = tryConnect()
            if (connectContinuation?.context?.isActive == true) {
                connectContinuation?.resume(result)
            }


        } while (!destroyed)

    }
    /**
     * This holds the outcome of the last tryConnect, so callers that find the session DEAD get the
     * same control and error.
     */
    var lastResult: ConnectResult? = null

    /**
     * The worker is cancelled and joined before the socket is released, so no tryConnect can open
     * a new socket afterwards. The listeners are cleared only after the DEAD change, so
     * stateListener still receives it.
     */
    suspend fun destroy() {
        destroyed = true
        autoConnectJob.cancel()
        autoConnectJob.join()
        releaseSocket()
        socketMutex.withLock {
            if (state != WSConnectState.DEAD) {
                changeState(getConnectInfo(), WSConnectState.DEAD)
            }
        }
        // A caller still waiting in awaitConnect gets a failed result, since the worker can no
        // longer deliver one.
        @Suppress("UNCHECKED_CAST")
        val pending = connectContinuation as? CancellableContinuation<ConnectResult>
        if (pending?.isActive == true) {
            pending.resume(ConnectResult(false, lastResult?.control, lastResult?.error, this))
        }
        stateListener = null
        messageHandler = null
        // releaseSocket has already set socket to null, so this URL comes from urlProcessor.
        val requestUrl = socket?.request()?.url?.toString() ?: getUrlInfo().finalUrl
        reportClose(requestUrl, 0)
    }

    /**
     * If newUrl cannot be parsed, the report is sent with an empty newHost.
     */
    private fun reportFailure(url: String, oldHost: String, newUrl: String) {
        var newHost = ""
        try {
            newHost = NetUrl.parse(newUrl).host
        } catch (e: Exception) {
            //ignore
        }
        BiReportManager.report(
            DomainReplaceReport(url, sessionId, socketId ?: "", oldHost, newHost, newUrl)
        )
    }

    private fun reportPersistentEvent(
        url: String,
        event: PersistentEvent,
        message: String
    ) {
        BiReportManager.report(
            WsReceiveEventReport(url, sessionId, socketId ?: "", event.type, event.code, message)
        )
    }

    /**
     * The callers in releaseSocket and destroy hold socketMutex; tryConnect and the listener
     * callbacks call this without the lock.
     */
    private fun changeState(info: ConnectionInfo, newState: WSConnectState) {
        NetLogger.info(TAG, "changeState: $newState!")
        val oldState = state
        state = newState
        stateListener?.onStateChanged(info, oldState, newState)
    }

    @Suppress("NAME_SHADOWING")
    private suspend fun connectOnce(urlInfo: UrlInfo): ConnectResult {
        return suspendCancellableCoroutine { continuation ->
            val url = urlInfo.finalUrl
            val codec = ContentCodec.Companion.codec
            val encryptPublicParams = codec.encode(publicParams, contentType)
            val encryptRequestControl = codec.encode(requestControl, contentType)
            val request =
                Request.Builder().header(PUBLIC_PARAMS_HEADER, encryptPublicParams)
                    .header("Content-Type", contentType.toString())
                    .header(REQUEST_CONTROL_HEADER, encryptRequestControl)
                    .header(TOKEN_HEADER, token)
                    .header("X-Rejoin-Bin", (!firstConnect).toString())
                    .url(url)
                    .build()
            // A new socketId is made before logging, so the log and every report for this attempt
            // carry the same id.
            socketId = UUID.randomUUID().toString()

            // The token header value is masked before the headers are logged.
            NetLogger.info(
                TAG,
                "ws request：${TimeFormatter.format()}\nhost:$url\nuid:${AppNetConfigHolder.appNetConfig.paramProvider?.uid}\ncontentType:$contentType\nheader:${
                    request.headers.newBuilder().set(TOKEN_HEADER, "***").build()
                }socketId:$socketId \npub_params:${
                    publicParams.toString(
                        Charsets.UTF_8
                    )
                }\nreq_ctl:${requestControl.toString(Charsets.UTF_8)} \nsdkVer:1.5.12"
            )

            // The socket is built directly with its own TaskRunner, and ConnectListener is its
            // listener. The WebSocketListener methods inherited by this class therefore get no
            // callbacks.
            val taskRunner = TaskRunner(CustomWebsocketTaskRunnerBackend.createBackend())
            socket = RealWebSocket(
                taskRunner,
                request,
                ConnectListener(url, this, continuation),
                Random(),
                15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                null,
                1024
            )
            socket!!.connect(client)
            // socket is assigned before this point, so callbacks that arrive early already pass
            // the identity check.
            changeState(this.getConnectInfo(), WSConnectState.CONNECTING)
        }
    }


    /**
     * Each attempt gets its own listener bound to its continuation. Every callback first drops
     * events from any socket other than the current one.
     */
    inner class ConnectListener(
        private val url: String,
        private val owner: WebSocketConnection,
        private val continuation: CancellableContinuation<ConnectResult>
    ) : WebSocketListener() {
        /**
         * This does not resume the continuation; it only records CLOSED and reports the close.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            NetLogger.info(TAG, "$webSocket, $url closed! code:$code, reason:$reason")
            if (webSocket != socket) {
                NetLogger.warn(TAG, "not same websocket in listener:${webSocket}, hold:${socket}")
                return
            }
            changeState(
                this@WebSocketConnection.getConnectInfo().copy(netCode = code, netMessage = reason),
                WSConnectState.CLOSED
            )
            reportPersistentEvent(
                owner.cleanUrl(webSocket.request()),
                PersistentEvent.WEBSOCKET_CLOSE,
                "code:$code, msg:$reason"
            )
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            NetLogger.info(TAG, "$webSocket, $url closing! code:$code, reason:$reason")
            if (webSocket != socket) {
                NetLogger.warn(TAG, "not same websocket in listener:${webSocket}, hold:${socket}")
                return
            }
            changeState(
                owner.getConnectInfo().copy(netCode = code, netMessage = reason),
                WSConnectState.CLOSING
            )
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            NetLogger.error(TAG, "$webSocket, $url  failure! Throwable:$t, response:$response")
            if (webSocket != socket) {
                NetLogger.warn(TAG, "not same websocket in listener:${webSocket}, hold:${socket}")
                return
            }
            // The control header is Base64 protobuf for PROTOBUF or JSON text for JSON. It is null
            // when there is no response or the header is absent.
            val base64Control = response?.headers?.get(RSP_CONTROL_HEADER)
            val control = base64Control?.let { it ->
                when (contentType) {
                    ContentType.PROTOBUF -> RspNotifyControl.ADAPTER.decode(Base64.decode(it, Base64.NO_WRAP))
                    ContentType.JSON -> WireJsonCodec.decodeMessage(it, RspNotifyControl::class.java)
                }
            }?.also { control ->
                NetLogger.info(TAG, "websocket fail control:$control")
            }

            // When no control header was sent, code falls back to -1 and message to an empty
            // string.
            changeState(
                owner.getConnectInfo().copy(
                    netCode = response?.code ?: 100000, // 自定义业务异常码
                    netMessage = response?.message ?: "exception:${t.javaClass},msg:${t.message}",
                    code = control?.result?.code ?: -1,
                    message = control?.result?.message ?: ""
                ), WSConnectState.CLOSED
            )

            // A failure after onOpen finds the continuation already finished, so it only updates
            // state and reports.
            if (continuation.isActive) {
                continuation.resume(ConnectResult(false, control, t, owner))
            }
            // A decoded control means the server rejected the connection; without one, the failure
            // is reported as a network failure.
            if (control != null) {
                reportPersistentEvent(
                    owner.cleanUrl(webSocket.request()),
                    PersistentEvent.WEBSOCKET_SERVICE_REJECT_CONNECT,
                    "code:${control.result?.code}, msg:${control.result?.message}"
                )
            } else {
                reportPersistentEvent(
                    owner.cleanUrl(webSocket.request()),
                    PersistentEvent.WEBSOCKET_NET_FAILURE,
                    "class:${t.javaClass}, msg:${t.message}"
                )
            }
        }

        /**
         * Handler exceptions are caught and logged, so they never reach OkHttp's frame reader.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val url = owner.cleanUrl(webSocket.request())
            NetLogger.info(TAG, "$webSocket, $url on byte message size ${bytes.size}")
            if (webSocket != socket) {
                NetLogger.warn(TAG, "not same websocket in listener:${webSocket}, hold:${socket}")
                return
            }
            try {
                messageHandler?.onBinaryMessage(owner.getConnectInfo(), bytes.toByteArray())
            } catch (e: Exception) {
                NetLogger.errorWithCause(
                    TAG,
                    "$webSocket, $url on byte message exception!",
                    e
                )
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            NetLogger.info(
                TAG,
                "$webSocket, $url open!, socketId:${owner.socketId} response:$response"
            )
            if (webSocket != socket) {
                NetLogger.warn(TAG, "not same websocket in listener:${webSocket}, hold:${socket}")
                return
            }
            changeState(
                owner.getConnectInfo().copy(netCode = response.code, netMessage = response.message),
                WSConnectState.OPEN
            )
            if (continuation.isActive) {
                continuation.resume(ConnectResult(true, null, null, owner))
            }
            reportPersistentEvent(url, PersistentEvent.WEBSOCKET_OPEN, "")
        }

        /**
         * Text frames are turned into UTF-8 bytes and go to the same binary handler.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            val url = owner.cleanUrl(webSocket.request())
            NetLogger.info(TAG, "$webSocket, $url on text message size ${text.length}")
            if (webSocket != socket) {
                NetLogger.warn(TAG, "not same websocket in listener:${webSocket}, hold:${socket}")
                return
            }
            try {
                messageHandler?.onBinaryMessage(owner.getConnectInfo(), text.toByteArray())
            } catch (e: Exception) {
                NetLogger.errorWithCause(
                    TAG,
                    "$webSocket, $url on text message exception!",
                    e
                )
            }
        }
    }

    /**
     * netCode is -1 here; the callers use copy to fill in real codes.
     */
    private fun getConnectInfo() = ConnectionInfo(
        id = sessionId,
        itemId = socketId ?: "",
        url = socket?.request()?.let { cleanUrl(it) } ?: getUrlInfo().finalUrl,
        token = token,
        netCode = -1
    )

    suspend fun getState(): WSConnectState {
        socketMutex.withLock {
            return state
        }
    }

    /**
     * The URL is resolved again on every call, so separate attempts and reports can see different
     * final URLs.
     */
    private fun getUrlInfo() = urlProcessor.resolve(originalUrl)
    /**
     * Rebuilds the request URL with the scheme of originalUrl, so reports show that scheme
     * instead of the one OkHttp used.
     */
    private fun cleanUrl(request: Request): String {
        return HttpUrl.parse(request.url.toString())
            .copy(scheme = HttpUrl.parse(originalUrl).scheme).toString()
    }


    /**
     * Only OPEN (closed with 1000) and CONNECTING (cancelled at once) produce a CLOSED change. In
     * any other state the reference is simply dropped.
     */
    private suspend fun releaseSocket() {
        socketMutex.withLock {
            NetLogger.info(TAG, "$socket, release!")
            if (state == WSConnectState.OPEN) {
                socket?.close(1000, "normal closure")
                changeState(this.getConnectInfo(), WSConnectState.CLOSED)
            } else if (state == WSConnectState.CONNECTING) {
                socket?.cancel()
                changeState(this.getConnectInfo(), WSConnectState.CLOSED)
            }
            socket = null
        }
    }


    /**
     * This returns false when there is no socket or OkHttp refuses to enqueue the frame. A failed
     * send does not change the state.
     */
    fun sendBytes(data: ByteArray): Boolean {
        val success = socket?.send(data.toByteString()) ?: false
        NetLogger.info(
            TAG,
            "${socket?.request()?.url} send message ${if (success) "success, size ${data.size}" else "fail! socket:$socket, state$state"}"
        )
        return success
    }

    /**
     * OPEN returns at once and DEAD returns lastResult. A failed tryConnect also leaves the
     * session DEAD, so later calls get that failure without a new attempt. Any other state wakes
     * the worker and suspends until it delivers a result.
     */
    suspend fun awaitConnect(): ConnectResult {
        return stateMutex.withLock {
            when (this.getState()) {
                WSConnectState.OPEN -> {
                    ConnectResult(true, null, null, this)
                }

                WSConnectState.DEAD -> {
                    ConnectResult(false, lastResult?.control, lastResult?.error, this)
                }

                else -> {
                    // Right after construction, or while a round is running, the worker may not be
                    // parked yet; this loop polls every 20 ms until it is.
                    while (startContinuation == null) {
                        delay(20L)
                    }
                    // The job is inactive once destroy has cancelled it, so a failed result is
                    // returned without waiting.
                    if (!autoConnectJob.isActive) {
                        NetLogger.debug(TAG, "autoConnectJob: is not active ")
                        return@withLock ConnectResult(false, null, null, this)
                    } else {
                        NetLogger.debug(TAG, "autoConnectJob: is active ")
                    }
                    // startContinuation is cleared at once, so the next park sets a fresh one for
                    // the next call.
                    startContinuation?.resume(0)
                    startContinuation = null
                    // The caller suspends while still holding stateMutex, so concurrent
                    // awaitConnect calls queue until this round finishes.
                    suspendCancellableCoroutine {
                        connectContinuation = it
                    }
                }
            }
        }
    }

    /**
     * Each attempt first releases the previous socket. A timeout becomes a failed result, and
     * retryPolicy decides whether to wait and go again. The reported duration covers only the
     * final attempt: one that starts at 10000 ms elapsed and opens at 10350 ms reports 350.
     */
    private suspend fun tryConnect(): ConnectResult {
        var result = ConnectResult(false, null, null, this)
        var startTime = 0L
        do {
            if (destroyed) break
            this.releaseSocket()
            startTime = SystemClock.elapsedRealtime()
            val urlInfo = getUrlInfo()
            result = if (connectTimeout != 0L) {
                withTimeoutOrNull(connectTimeout) {
                    connectOnce(urlInfo)
                }.also {
                    if (it == null) {
                        this.releaseSocket()
                        reportPersistentEvent(
                            urlInfo.finalUrl,
                            PersistentEvent.WEBSOCKET_CONNECT_TIMEOUT,
                            "websocket connect timeout, timeout:$connectTimeout"
                        )
                    }
                }
            } else {
                connectOnce(urlInfo)
            } ?: ConnectResult(false, null, null, this)

            // This report goes out for every attempt, the first included, with counters read from
            // DefaultConnectStrategy.
            reportReconnect(
                urlInfo.finalUrl,
                ConnectReason.RECONNECT,
                DefaultConnectStrategy.retryCount,
                DefaultConnectStrategy.reconnectDelay
            )
            // Only resolved URLs with a backup produce a domain-replace report; oriUrl is passed
            // as the old host.
            if (urlInfo.backup != null) {
                reportFailure(urlInfo.finalUrl, urlInfo.oriUrl, urlInfo.finalUrl)
            }
        } while (retryPolicy.shouldReconnect(result).also {
                if (it) retryPolicy.reconnectWait()
            })
        // The strategy counters are reset after each round, so the next awaitConnect starts again
        // from zero.
        DefaultConnectStrategy.reset()

        lastResult = result
        if (!result.isSuccess) {
            changeState(
                this.getConnectInfo().copy(
                    code = result.control?.result?.code ?: -1,
                    message = result.control?.result?.message ?: ""
                ), WSConnectState.DEAD
            )
        } else {
            val endTime = SystemClock.elapsedRealtime()
            firstConnect = false
            reportSuccess(getUrlInfo().finalUrl, "connect success", endTime - startTime)
        }

        return result
    }

    private fun reportReconnect(
        url: String,
        reason: ConnectReason,
        times: Int,
        waitTime: Long
    ) {
        BiReportManager.report(
            ConnectReport(url, sessionId, socketId ?: "", reason, times, waitTime)
        )
    }

    private fun reportSuccess(url: String, content: String, usedTime: Long) {
        BiReportManager.report(
            ConnectedReport(url, sessionId, socketId ?: "", content, usedTime)
        )
    }

    private fun reportClose(url: String, reason: Int) {
        BiReportManager.report(
            DisconnectReport(url, sessionId, socketId ?: "", reason)
        )
    }

    /**
     * The request code sends the first three headers. onFailure reads RSP_CONTROL_HEADER from the
     * failure response.
     */
    @Suppress("unused")
    companion object {
        private const val TAG = "WebSocket"

        const val PUBLIC_PARAMS_HEADER = "X-Pubpara-Bin"
        const val REQUEST_CONTROL_HEADER = "X-Reqcontrol-Bin"
        const val TOKEN_HEADER = "X-Token-Bin"

        const val RSP_CONTROL_HEADER = "X-Rspcontrol-Bin"
    }

}
