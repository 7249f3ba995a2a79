/*
 * Keeps one OkHttp RealWebSocket per connection attempt and drives the attempts from a background
 * coroutine that connects only when awaitConnect asks. awaitConnect runs one caller at a time
 * under connectMutex. It resumes the parked autoConnectJob, then parks until the job hands back
 * the result of tryConnect. tryConnect retries connect under DefaultConnectStrategy until that
 * strategy declines to retry. The listener built in connect resumes the pending attempt on open or
 * failure, passes frames to messageReceiver and pushes state changes to stateChangeListener,
 * ignoring events from any socket but the one held. destroy cancels the job, answers a waiting
 * caller, drops the socket and leaves the state DEAD.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import android.os.SystemClock
import android.util.Base64
import com.evmevik.cyvaren.base.json.PBToJson
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.PersistentConnectionInfo
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.ConnectReason
import com.evmevik.cyvaren.base.report.PersistentConnectReporter
import com.evmevik.cyvaren.base.report.PersistentConnectSuccessReporter
import com.evmevik.cyvaren.base.report.PersistentDisconnectReporter
import com.evmevik.cyvaren.base.report.PersistentDomainReplaceReporter
import com.evmevik.cyvaren.base.report.PersistentEvent
import com.evmevik.cyvaren.base.report.PersistentEventReporter
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.okhttp.connection.websocket.interceptors.PersistentBackupDomainInterceptor
import com.evmevik.scommon.RspNotifyControl
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.Random
import java.util.UUID

/**
 * 持久连接类，在内部维护一个 RealWebSocket，实现持久连接的自动重连（自动断连）
 */
class WebSocket internal constructor(
    private val client: OkHttpClient,
    private val url: String,
    private val token: String,
    private val contentType: ContentType,
    private val publicParams: ByteArray,
    private val requestControl: ByteArray,
    private var messageReceiver: WebSocketMessageReceiver?,
    private var stateChangeListener: WSConnectStateChange?,
    private val timeoutMillis: Long,
) : WebSocketListener() {

    /**
     * Replaced with a new UUID at the start of every connect attempt, so reports and
     * PersistentConnectionInfo.itemId carry the latest attempt's id; it reads as an empty string
     * before the first attempt.
     */
    private var requestId: String? = null // 此 websocket 连接本次生命周期的 requestId（生命周期内的上报都采用此 requestId）

    /**
     * Socket of the current attempt, null between attempts and after releaseSocket; every listener
     * callback compares its socket against this field, so clearing or replacing it silences the
     * old socket's events.
     */
    private var realWebSocket: RealWebSocket? = null

    /**
     * Set first in destroy and read from the IO coroutine; once true, neither autoConnectJob nor
     * the tryConnect loop starts another round.
     */
    @Volatile
    private var destroyed = false

    /**
     * Final result of the latest tryConnect run, successful or not; awaitConnect reuses its
     * notifyControl and error while the state is DEAD.
     */
    var lastConnectResult: WebsocketConnectResult? = null
        private set

    /**
     * Tags the event with the per-object uuid and the current attempt's requestId; a null msg is
     * sent as an empty string.
     */
    private fun reportEvent(event: PersistentEvent, msg: String?) {
        BiReportManager.report(
            PersistentEventReporter(
                url,
                uuid,
                requestId.orEmpty(),
                event.type,
                event.code,
                msg.orEmpty(),
            )
        )
    }

    companion object {

        private const val TAG = "WebSocket"

        /**
         * 1000 is the WebSocket normal-closure status, sent by releaseSocket when it closes an
         * open socket.
         */
        private const val NORMAL_CLOSE_CODE = 1000
        private const val NORMAL_CLOSE_REASON = "normal closure"

    }

    /**
     * Stays the same for the object's whole life, unlike requestId, and is the id in every
     * PersistentConnectionInfo and report.
     */
    private val uuid = UUID.randomUUID().toString()

    /**
     * Reads the old state before overwriting it so the listener gets both; after destroy the
     * listener is null and only the field changes.
     */
    private fun changeState(connection: PersistentConnectionInfo, state: WSConnectState) {
        NetLog.info(TAG, "changeState: $state!")
        val oldState = connectState
        connectState = state
        stateChangeListener?.onStateChanged(connection, oldState, state)
    }

    /**
     * 连接状态互斥锁
     */
    private val stateMutex = Mutex()

    /**
     * 连接状态
     */
    private var connectState = WSConnectState.INITIALIZED


    /**
     * Starts one handshake and suspends until the listener answers: onOpen resumes with success,
     * onFailure with failure plus any decoded server control. onClosing and onClosed never resume
     * it, and each resume is skipped once the continuation is no longer active, for example after
     * withTimeoutOrNull cancelled it.
     */
    private suspend fun connect(): WebsocketConnectResult = suspendCancellableCoroutine { continuation ->
        NetLog.info(
            TAG,
            "host:$url\n" +
                    "contentType:$contentType\n" +
                    "reason: \n" +
                    "pub_params:${String(publicParams)}\n" +
                    "req_ctl:${String(requestControl)}"
        )
        // The binary parameter arrays are turned into header strings with the platform charset;
        // X-Rejoin-Bin is "false" until one tryConnect run has succeeded and "true" for every
        // later handshake.
        val request = Request.Builder()
            .header("X-Pubpara-Bin", String(publicParams))
            .header("Content-Type", contentType.toString())
            .header("X-Reqcontrol-Bin", String(requestControl))
            .header("X-Token-Bin", token)
            .header("X-Rejoin-Bin", (!firstConnect).toString())
            .url(url)
            .build()

        requestId = UUID.randomUUID().toString()

        // A new listener per attempt; its callbacks run on the socket's task runner threads, and
        // each one first drops events from a socket that is not the one currently held.
        val localFailureReceiver = object : WebSocketListener() {

            override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                NetLog.info(
                    TAG,
                    "$webSocket, $url open!, response:$response"
                )
                // A socket released by releaseSocket or replaced by a later attempt fails this
                // check, so its late open cannot change state or resume a continuation.
                if (webSocket != realWebSocket) {
                    NetLog.warn(
                        TAG,
                        "not same websocket in listener:$webSocket, hold:$realWebSocket"
                    )
                    return
                }
                // The upgrade response's HTTP status, normally 101, goes out with the OPEN
                // notification in place of the default -1.
                val connectionInfo = buildConnectionInfo().copy(
                    netCode = response.code,
                    netMessage = response.message,
                )
                changeState(connectionInfo, WSConnectState.OPEN)
                if (continuation.isActive) {
                    continuation.resume(
                        WebsocketConnectResult(
                            success = true,
                            socket = this@WebSocket,
                        )
                    )
                }
                reportEvent(
                    PersistentEvent.WEBSOCKET_OPEN,
                    ""
                )
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
                NetLog.info(
                    TAG,
                    "$webSocket, $url on byte message size ${bytes.size}"
                )
                if (webSocket != realWebSocket) {
                    NetLog.warn(
                        TAG,
                        "not same websocket in listener:$webSocket, hold:$realWebSocket"
                    )
                    return
                }
                try {
                    // A receiver exception is logged and kept here so it does not propagate into
                    // OkHttp's read loop, which would fail the socket.
                    messageReceiver?.onMessage(
                        buildConnectionInfo(),
                        bytes.toByteArray()
                    )
                } catch (e: Exception) {
                    NetLog.error(
                        TAG,
                        "$webSocket, $url on byte message exception!",
                        e
                    )
                }
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                NetLog.info(
                    TAG,
                    "$webSocket, $url on text message size ${text.length}"
                )
                if (webSocket != realWebSocket) {
                    NetLog.warn(
                        TAG,
                        "not same websocket in listener:$webSocket, hold:$realWebSocket"
                    )
                    return
                }
                try {
                    // Text frames reach the receiver as bytes too; Kotlin's toByteArray encodes
                    // them as UTF-8.
                    messageReceiver?.onMessage(buildConnectionInfo(), text.toByteArray())
                } catch (e: Exception) {
                    NetLog.error(
                        TAG,
                        "$webSocket, $url on text message exception!",
                        e
                    )
                }
            }

            // The peer began the close handshake; the code and reason from its close frame are
            // passed on with CLOSING.
            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                NetLog.info(
                    TAG,
                    "$webSocket, $url closing! code:$code, reason:$reason"
                )
                if (webSocket != realWebSocket) {
                    NetLog.warn(
                        TAG,
                        "not same websocket in listener:$webSocket, hold:$realWebSocket"
                    )
                    return
                }
                val connectionInfo = buildConnectionInfo().copy(
                    netCode = code,
                    netMessage = reason
                )
                changeState(connectionInfo, WSConnectState.CLOSING)
            }

            override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                NetLog.info(
                    TAG,
                    "$webSocket, $url closed! code:$code, reason:$reason"
                )
                if (webSocket != realWebSocket) {
                    NetLog.warn(
                        TAG,
                        "not same websocket in listener:$webSocket, hold:$realWebSocket"
                    )
                    return
                }
                val connectionInfo = buildConnectionInfo().copy(
                    netCode = code,
                    netMessage = reason
                )
                // This path never resumes connect, so it only matters once an open socket has
                // finished closing; the close code and reason go both to the listener and to the
                // report.
                changeState(connectionInfo, WSConnectState.CLOSED)
                reportEvent(PersistentEvent.WEBSOCKET_CLOSE, "code:$code, msg:$reason")
            }

            // Called both for a failed handshake, where response holds the server's reply, and for
            // a later read or write error, where response is null.
            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                NetLog.error(
                    TAG,
                    "$webSocket, $url  failure! Throwable:$t, response:$response"
                )
                if (webSocket != realWebSocket) {
                    NetLog.warn(
                        TAG,
                        "not same websocket in listener:$webSocket, hold:$realWebSocket"
                    )
                    return
                }
                // A server refusing the handshake can explain why in X-Rspcontrol-Bin: Base64
                // (NO_WRAP) protobuf bytes when contentType is PROTOBUF, JSON text when it is
                // JSON.
                val notifyControlStr = response?.headers?.get("X-Rspcontrol-Bin")
                val notifyControl = notifyControlStr?.let {
                    when (contentType) {
                        ContentType.PROTOBUF -> RspNotifyControl.ADAPTER.decode(
                            Base64.decode(
                                it,
                                Base64.NO_WRAP
                            )
                        )

                        ContentType.JSON -> PBToJson.fromJson<RspNotifyControl, Nothing>(
                            it,
                            RspNotifyControl::class.java
                        )
                    }
                }

                notifyControl?.let {
                    NetLog.info(
                        TAG,
                        "websocket fail control:$it"
                    )
                }

                // Without a response, 100000 stands in for the HTTP code and the throwable class
                // and message stand in for the reason; code -1 means no control was decoded.
                val connectionInfo = buildConnectionInfo().copy(
                    netCode = response?.code ?: 100000,
                    netMessage = response?.message ?: "exception:${t.javaClass},msg:${t.message}",
                    code = notifyControl?.result?.code ?: -1L,
                    message = notifyControl?.result?.message.orEmpty()
                )
                // A failure only moves to CLOSED; DEAD is set by tryConnect once the strategy
                // stops retrying.
                changeState(connectionInfo, WSConnectState.CLOSED)

                if (continuation.isActive) {
                    continuation.resume(
                        WebsocketConnectResult(
                            success = false,
                            notifyControl = notifyControl,
                            error = t,
                            socket = this@WebSocket,
                        )
                    )
                }

                // A decoded control is reported as a server rejection, anything else as a network
                // failure.
                if (notifyControl != null) {
                    reportEvent(
                        PersistentEvent.WEBSOCKET_SERVICE_REJECT_CONNECT,
                        "code:${notifyControl.result?.code}, msg:${notifyControl.result?.message}"
                    )
                } else {
                    reportEvent(
                        PersistentEvent.WEBSOCKET_NET_FAILURE,
                        "class:${t.javaClass}, msg:${t.message}"
                    )
                }
            }
        }

        // Built directly with a TaskRunner from CustomWebsocketTaskRunnerBackend instead of via
        // client.newWebSocket. Pings go out every 15 s (15000 ms) and OkHttp fails the socket if a
        // pong does not arrive before the next ping; with deflate in use, messages under 1024
        // bytes are sent uncompressed.
        realWebSocket = RealWebSocket(
            TaskRunner(CustomWebsocketTaskRunnerBackend.createBackend()),
            request,
            localFailureReceiver,
            Random(),
            pingIntervalMillis = 15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            extensions = null,
            minimumDeflateSize = 1024L,
        )
        // connect(client) returns at once; the handshake runs in the background and the
        // continuation waits for a listener callback.
        realWebSocket!!.connect(client)
        changeState(buildConnectionInfo(), WSConnectState.CONNECTING)
    }


    /**
     * netCode -1 is the default; callbacks with an HTTP status or close code replace it via copy.
     */
    private fun buildConnectionInfo() = PersistentConnectionInfo(
        id = uuid,
        itemId = requestId.orEmpty(),
        url = url,
        token = token,
        netCode = -1,
    )

    /**
     * Reads the state under stateMutex, the same lock releaseSocket and destroy take when changing
     * it.
     */
    suspend fun getState() = stateMutex.withLock {
        connectState
    }

    /**
     * The order matters: cancelling and joining the job first ensures tryConnect cannot open
     * another socket after releaseSocket below. The waiting caller is answered before the socket
     * goes, and the listeners are cleared only after the final DEAD notice so it still reaches
     * them; the disconnect is reported with reason 0.
     */
    suspend fun destroy() {
        destroyed = true
        autoConnectJob.cancel()
        autoConnectJob.join()
        // A caller still waiting in awaitConnect for the cancelled attempt is answered with a
        // failure so it releases connectMutex.
        connectContinuation?.resume(WebsocketConnectResult(success = false, socket = this))
        connectContinuation = null
        releaseSocket()
        stateMutex.withLock {
            // Skips a second DEAD notice when tryConnect had already given up.
            if (connectState != WSConnectState.DEAD) {
                changeState(buildConnectionInfo(), WSConnectState.DEAD)
            }
        }
        stateChangeListener = null
        messageReceiver = null
        reportDisconnect(0)
    }

    // 断开
    private suspend fun releaseSocket() {
        // An OPEN socket gets a normal close with 1000 and a CONNECTING one is cancelled, both
        // moving to CLOSED; in any other state the socket is just dropped. The reference is
        // cleared in every case, so the listener's identity checks ignore whatever the old socket
        // still reports.
        stateMutex.withLock {
            NetLog.info(
                TAG,
                "$realWebSocket, release!"
            )
            if (connectState == WSConnectState.OPEN) {
                realWebSocket?.close(NORMAL_CLOSE_CODE, NORMAL_CLOSE_REASON)
                changeState(buildConnectionInfo(), WSConnectState.CLOSED)
            } else if (connectState == WSConnectState.CONNECTING) {
                realWebSocket?.cancel()
                changeState(buildConnectionInfo(), WSConnectState.CLOSED)
            }
            realWebSocket = null
        }
    }

    /**
     * 发送一条消息
     */
    fun sendMessage(data: ByteArray): Boolean {
        // Only queues a binary frame; false when no socket is held or OkHttp refuses the frame
        // because the socket is closing or closed or its outgoing queue is full. True means
        // queued, not delivered.
        val result = realWebSocket?.send(data.toByteString()) ?: false
        NetLog.info(
            TAG,
            "$url send message " +
                    if (result) {
                        "success, size ${data.size}"
                    } else {
                        "fail! socket:$realWebSocket, state${connectState}"
                    }
        )

        return result
    }

    // 建立连接彼此互斥
    private val connectMutex = Mutex()

    /**
     * Set by awaitConnect while it waits; resumed with the tryConnect result by autoConnectJob, or
     * with a failure by destroy, and then cleared.
     */
    private var connectContinuation: Continuation<WebsocketConnectResult>? = null

    /**
     * Non-null only while autoConnectJob is parked waiting for a request; awaitConnect resumes it,
     * and the Int passed is ignored.
     */
    private var autoConnectContinuation: Continuation<Int>? = null

    // 首次连接标志
    private var firstConnect = true

    /**
     * The same object is read here and by name as DefaultConnectStrategy in tryConnect, so its
     * retry count and delay are shared state.
     */
    private val connectStrategy = DefaultConnectStrategy

    /**
     * 尝试自动连接，一直连接直到服务器返回数据，功能上与 connect 挂钩
     * 协程生命周期从创建此 WebSocket 开始
     * 生命周期结束在调用 destroy 函数
     */
    private val autoConnectJob = CoroutineScope(Dispatchers.IO).launch {
        // Launched while the object is being built, so the fields it touches are declared above it
        // and are already set when it runs. It parks before the first attempt, so nothing connects
        // until awaitConnect resumes it, and only destroy cancels it. Each cycle hands its result
        // to the waiting caller and parks again.
        if (destroyed) {
            return@launch
        }
        suspendCancellableCoroutine {
            autoConnectContinuation = it
        }

        var result = tryConnect()
        // 会继续挂起，等待下次 awaitConnect
        while (true) {
            // A caller cancelled while waiting is skipped instead of resumed.
            if (connectContinuation?.context?.isActive == true) {
                connectContinuation?.resume(result)
            }
            connectContinuation = null
            if (destroyed) {
                return@launch
            }
            suspendCancellableCoroutine {
                autoConnectContinuation = it
            }
            result = tryConnect()
        }
    }

    /**
     * 连接状态错误时，重复尝试连接
     * 根据连接策略保证：1. 连接上 或者 2. 遇到不该重连的错误 会跳出
     */
    private suspend fun tryConnect(): WebsocketConnectResult {
        // Each pass releases the previous socket before connecting, so at most one socket is held.
        // The strategy sees success, notifyControl and error and either waits and retries or ends
        // the loop. start takes each attempt's begin time, so usedTime covers only the last
        // attempt: a failure at 0 ms, a wait, then an attempt from 2100 ms opening at 2400 ms
        // reports 300.
        var start = 0L
        var connectResult = WebsocketConnectResult(
            success = false,
            socket = this@WebSocket
        )
        while (!destroyed) {
            releaseSocket()
            val attemptStart = SystemClock.elapsedRealtime()
            // timeoutMillis 0 waits for open or failure with no limit; with 5000, an attempt
            // without either answer in 5000 ms is cancelled, its socket released and the attempt
            // counted as a failure.
            val result = if (timeoutMillis == 0L) {
                connect()
            } else {
                val result = withTimeoutOrNull(timeoutMillis) { connect() }
                if (null == result) {
                    releaseSocket()
                    reportEvent(
                        PersistentEvent.WEBSOCKET_CONNECT_TIMEOUT,
                        "websocket connect timeout, timeout:$timeoutMillis"
                    )
                    WebsocketConnectResult(
                        success = false,
                        socket = this@WebSocket
                    )
                } else {
                    result
                }
            }
            // Sent once per attempt, the first one included, with reason RECONNECT and the
            // strategy's current retry count and delay.
            reportConnect(
                ConnectReason.RECONNECT,
                DefaultConnectStrategy.retryCount,
                DefaultConnectStrategy.reconnectDelay
            )
            // Building a Request turns url into the HttpUrl string form used as the key of
            // backupDomainInfos; an entry found there is reported as a domain replacement.
            val httpRequest = Request.Builder().url(url).build()
            PersistentBackupDomainInterceptor.backupDomainInfos[httpRequest.url.toString()]?.let {
                reportDomainReplace(
                    it.originalHost,
                    it.finalUrl
                )
            }

            connectResult = result
            start = attemptStart
            if (connectStrategy.shouldReconnect(ConnectResult(result.success, result.notifyControl, result.error))) {
                connectStrategy.reconnectWait()
            } else {
                break
            }
        }
        // Runs after every tryConnect, whether it succeeded or gave up.
        DefaultConnectStrategy.reset()
        lastConnectResult = connectResult
        // Giving up leaves the state DEAD, which awaitConnect treats as final, returning
        // lastConnectResult without trying again.
        if (!connectResult.success) {
            val connectionInfo = buildConnectionInfo().copy(
                code = connectResult.notifyControl?.result?.code ?: -1L,
                message = connectResult.notifyControl?.result?.message.orEmpty(),
            )
            changeState(connectionInfo, WSConnectState.DEAD)
        } else {
            val end = SystemClock.elapsedRealtime()
            // 之后的连接请求标记为重连
            firstConnect = false
            reportConnectSuccess("connect success", end - start)
        }

        return connectResult
    }

    /**
     * 触发建立连接，并等待建立连接结果
     */
    suspend fun awaitConnect(): WebsocketConnectResult = connectMutex.withLock {
        // connectMutex lets one caller trigger and wait for a cycle at a time; later callers then
        // see OPEN or DEAD and return at once. Every other state starts a new cycle.
        when (getState()) {
            WSConnectState.OPEN -> {
                // 当前连接正常
                WebsocketConnectResult(
                    success = true,
                    socket = this
                )
            }

            WSConnectState.DEAD -> {
                WebsocketConnectResult(
                    success = false,
                    notifyControl = lastConnectResult?.notifyControl,
                    error = lastConnectResult?.error,
                    socket = this,
                )
            }

            else -> {
                // Polls every 20 ms until the job has parked, since it may not have started yet or
                // may still be finishing its previous cycle.
                while (autoConnectContinuation == null) {
                    delay(20L)
                }
                // After destroy the job is no longer active, so the caller gets a failure instead
                // of parking with nobody left to resume it.
                if (autoConnectJob.isActive) {
                    // 没销毁
                    NetLog.debug(
                        TAG,
                        "autoConnectJob: is active "
                    )
                    autoConnectContinuation?.resume(0)
                    autoConnectContinuation = null
                    // 等待自动连接的结果
                    suspendCancellableCoroutine {
                        connectContinuation = it
                    }
                } else {
                    NetLog.debug(
                        TAG,
                        "autoConnectJob: is not active "
                    )
                    WebsocketConnectResult(success = false, socket = this)
                }
            }
        }
    }

    /**
     * Reports one connect attempt with its reason, retry count and wait, tagged like the other
     * reports.
     */
    fun reportConnect(reason: ConnectReason, times: Int, waitTime: Long) {
        BiReportManager.report(
            PersistentConnectReporter(
                url,
                uuid,
                requestId.orEmpty(),
                reason,
                times,
                waitTime,
            )
        )
    }

    /**
     * usedTime is the millisecond length tryConnect measured for the successful attempt.
     */
    fun reportConnectSuccess(content: String, usedTime: Long) {
        BiReportManager.report(
            PersistentConnectSuccessReporter(
                url,
                uuid,
                requestId.orEmpty(),
                content,
                usedTime,
            )
        )
    }

    /**
     * destroy calls this with reason 0.
     */
    fun reportDisconnect(reason: Int) {
        BiReportManager.report(
            PersistentDisconnectReporter(
                url,
                uuid,
                requestId.orEmpty(),
                reason,
            )
        )
    }

    fun reportDomainReplace(originDomain: String, newUrl: String) {
        BiReportManager.report(
            PersistentDomainReplaceReporter(
                url,
                uuid,
                requestId.orEmpty(),
                originDomain,
                try {
                    // If newUrl cannot be parsed, the host is sent as an empty string while the
                    // full newUrl is still reported.
                    NetUrl.parse(newUrl).host
                } catch (e: Exception) {
                    ""
                },
                newUrl,
            )
        )
    }
}
