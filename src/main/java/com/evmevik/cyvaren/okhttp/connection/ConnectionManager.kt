/*
 * Sends framed binary messages over kept websockets, performs one-shot HTTP POSTs through OkHttp,
 * and tracks per-URL connection-state callbacks. initialize must run first. It builds the client
 * provider that request uses, gives the websocket manager its own client, URL processor and retry
 * interval, and routes incoming binary messages to whichever listener is set at that moment. send
 * keeps a websocket open for a URL, and publish waits for that connection before writing one
 * frame. disconnect, disconnectAll and send launch coroutines on the default dispatcher and return
 * before that work finishes.
 */
package com.evmevik.cyvaren.okhttp.connection

import android.content.Context
import apm.okhttp.UrlWrapper
import client.HttpService
import net.jalvovia.client.OkHttpClientProvider
import app.codec.ContentCodec
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.domain_optimization_api.utils.HttpUrl
import com.evmevik.cyvaren.base.publish.ConnectState
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.TmpReport
import com.evmevik.cyvaren.okhttp.connection.websocket.BinaryListener
import com.evmevik.cyvaren.okhttp.connection.websocket.DefaultConnectStrategy
import com.evmevik.cyvaren.okhttp.connection.websocket.OkHttpClientFactory
import com.evmevik.cyvaren.okhttp.connection.websocket.WebSocketManager
import domain.DomainConvertRelationGraph
import httpmetrics.HttpMetricsListener
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.metrics.RequestResponseConnectInfo
import monitor.NetworkMonitor
import app.netconfig.AppNetConfigHolder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import persistent.ConnectionListener
import persistent.PersistentUrlProcessor
import persistent.PersistentRequestResult as RequestResult
import response.RequestResponse
import cyvaren.connection.CyvaRenClient
import com.evmevik.cyvaren.base.publish.CrashReporter
import app.transport.ConnectStateCallback
import app.transport.ConnectionInfo
import app.transport.DnsResolver

class ConnectionManager : CyvaRenClient {
    /**
     * Assigned only in initialize; calling request before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientHolder: OkHttpClientProvider

    /**
     * Read each time a message arrives, so setListener affects later messages at once, and null
     * drops them.
     */
    private var listener: ConnectionListener? = null

    private val webSocketManager = WebSocketManager()

    override fun disconnectAll() {
        CoroutineScope(Dispatchers.Default).launch {
            webSocketManager.destroyAllWebSocket()
        }
    }

    override fun subscribe(
        url: String,
        callback: ConnectStateCallback
    ) {
        // Creates the deque on the first subscribe for a URL; subscribing the same callback twice
        // stores it twice.
        val callbackDeque = webSocketManager.urlCallbacks.getOrPut(url) {
            ConcurrentLinkedDeque<ConnectStateCallback>()
        }
        callbackDeque.add(callback)
    }

    override fun stop() {
        // Drops every URL's callbacks but leaves the sockets as they are.
        webSocketManager.urlCallbacks.clear()
    }

    override fun start() {
        // Connects again every kept websocket that is not open.
        webSocketManager.reconnectWebsocket()
    }


    override fun unsubscribe(url: String, callback: ConnectStateCallback) {
        // ConcurrentLinkedDeque.remove takes out only the first matching entry; an unknown URL
        // does nothing.
        webSocketManager.urlCallbacks[url]?.remove(callback)
    }

    override fun disconnect(url: String) {
        CoroutineScope(Dispatchers.Default).launch {
            webSocketManager.destroyWebSocket(url)
        }
    }

    override suspend fun publish(
        url: String,
        token: String?,
        contentType: ContentType,
        publicParams: ByteArray,
        requestControl: ByteArray,
        body: ByteArray?
    ): RequestResult {
        val httpUrl = HttpUrl.parse(url)
        // The host goes through the relation graph, and only a changed host produces a copied URL,
        // so the connection is awaited under the mapped host.
        val newHost = DomainConvertRelationGraph.convert(httpUrl.host)
        val newUrl = if (newHost != httpUrl.host) {
            httpUrl.copy(host = newHost)
        } else {
            httpUrl
        }
        val connectResult =
            webSocketManager.awaitWebSocketConnect(newUrl.toString())
        // A failure with no connection info returns netCode 100010, one carrying control returns
        // that control, and one carrying an error rethrows it; a failure with info but neither
        // control nor error falls through and still sends.
        if (!connectResult.isSuccess) {
            if (connectResult.info == null) {
                return RequestResult(isSuccess = false, netCode = 100010)
            }
            connectResult.control?.let {
                return RequestResult(isSuccess = false, control = it)
            }
            connectResult.error?.let {
                throw it
            }
        }
        // Frame: content type byte, little-endian control length, control, optional body
        val payload = mutableListOf<Byte>()

        // The first frame byte selects the codec: 0 for PROTOBUF, 1 for JSON.
        when (contentType) {
            ContentType.PROTOBUF -> {
                payload += 0.toByte()
            }

            ContentType.JSON -> {
                payload += 1.toByte()
            }
        }
        // Example: a 5-byte control gives length bytes 05 00 00 00, so a JSON publish with a
        // 3-byte body sends 1+4+5+3 = 13 bytes.
        val ctlLenBf = ByteBuffer.allocate(4)
        ctlLenBf.order(ByteOrder.LITTLE_ENDIAN)
        ctlLenBf.rewind()
        ctlLenBf.putInt(requestControl.size)
        payload += ctlLenBf.array().asList()
        payload += requestControl.toList()
        body?.run {
            payload += toList()
        }
        // A null info or a false result from sendBytes both become an IOException; success returns
        // no response data.
        if (connectResult.info?.sendBytes(payload.toByteArray()) != true) {
            throw IOException("$url send message fail!")
        } else {
            return RequestResult(isSuccess = true)
        }
    }

    override suspend fun request(
        url: String,
        token: String?,
        contentType: ContentType,
        publicParams: ByteArray,
        requestControl: ByteArray,
        body: ByteArray?
    ): RequestResponse = suspendCancellableCoroutine { cont ->
        val mediaType: MediaType? = contentType.toString().toMediaType()
        // A null body is sent as an empty POST body.
        val requestBody =
            (body ?: ByteArray(0)).toRequestBody(mediaType)
        val codec = ContentCodec.Companion.codec
        // The request goes to the unwrapped URL, while the apm_key header carries the URL exactly
        // as passed in.
        val request = Request.Builder()
            .url(UrlWrapper.unwrap(url))
            .header(
                "X-Pubpara-Bin",
                codec.encode(publicParams, contentType)
            )
            .header("apm_key", url)
            .header("X-Reqcontrol-Bin", codec.encode(requestControl, contentType))
            .post(requestBody)
        // The token header is added only when a token is given.
        token?.let {
            request.header("X-Token-Bin", token)
        }
        val httpRequest = request.build()
        NetLogger.debug(TAG, "inconstant request ${httpRequest.method} ${httpRequest.url}")
        val call = clientHolder.getClient().newCall(httpRequest)
        // Cancelling the coroutine cancels the OkHttp call, which makes the blocking execute below
        // fail.
        cont.invokeOnCancellation { call.cancel() }
        val recorder = HttpMetricsListener
        // A metrics entry is registered for this call before it runs, so the metrics listener has
        // a record to fill.
        recorder.getMetricsByCall()[call] = RequestResponseConnectInfo()
        try {
            // execute blocks the calling thread, and use closes the response once the result is
            // built.
            val requestResult = call.execute().use { response ->
                if (response.code == 200) {
                    val argumentType = response.body?.contentType()?.subtype
                    val control = response.headers["X-Rspcontrol-Bin"]
                    // A 200 without the response control header is reported as code 100009 instead
                    // of success.
                    if (control.isNullOrEmpty()) {
                        "response control was null or empty".run {
                            NetLogger.error(TAG, this)
                            RequestResponse(
                                code = 100009,
                                msg = "$this, http code = ${response.code}"
                            )
                        }
                    } else {
                        RequestResponse(
                            code = response.code,
                            msg = response.message,
                            control = control.toByteArray(Charsets.UTF_8),
                            body = response.body?.bytes(),
                            bodyContentType = argumentType?.let {
                                // The media subtype maps to PROTOBUF when the PROTOBUF name
                                // contains it; otherwise, including when no type is given, JSON is
                                // used.
                                if (ContentType.PROTOBUF.toString().contains(it))
                                    ContentType.PROTOBUF
                                else
                                    ContentType.JSON
                            } ?: ContentType.JSON,
                            metrics = recorder.getMetricsByCall()[call]
                        )
                    }
                } else {
                    // A non-200 response carries no control; the message and the body text are
                    // merged into msg.
                    RequestResponse(
                        code = response.code,
                        msg = "msg:${response.message}," +
                                " body:${response.body?.byteString()?.string(Charsets.UTF_8)}",
                        metrics = recorder.getMetricsByCall()[call]
                    )
                }
            }
            // Give the metrics listener a short time to record the protocol before resuming
            CoroutineScope(
                Dispatchers.Default
            ).launch {
                // The metrics object is looked up once, and its protocol is then polled at most 10
                // times, 10 ms apart, so the wait is about 100 ms at most; a missing entry waits
                // the full time.
                val metrics = recorder.getMetricsByCall()[call]
                var timeoutCount = 0
                while (metrics?.protocol == null) {
                    if (timeoutCount++ < 10) {
                        delay(10)
                    } else {
                        break
                    }
                }
                // The entry is removed before resuming, so the map keeps no record for a finished
                // call.
                recorder.getMetricsByCall().remove(call)
                // The check avoids resuming a coroutine that was cancelled during the wait.
                if (cont.isActive) {
                    cont.resume(requestResult) {
                        NetLogger.errorWithCause(TAG, "Resume coroutine error", it)
                    }
                }
            }
        } catch (throwable: Throwable) {
            val stack = throwable.stackTraceToString()
            // Stacks are kept per URL, so a later failure for the same URL replaces the earlier
            // one.
            TmpReport.getPendingStacks()[url] = stack
            NetLogger.error(TAG, "inconstantRequest error: $stack")

            // Failures of calls that were not cancelled are rethrown and fail the coroutine; a
            // cancelled call only clears its metrics.
            if (!call.isCanceled()) {
                throw throwable
            } else {
                recorder.getMetricsByCall().remove(call)
            }
        }
    }

    companion object {
        private const val TAG = "ConnectionManager"
    }

    override fun send(
        url: String,
        token:  String,
        contentType: ContentType,
        publicParams: ByteArray,
        requestControl: ByteArray
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            runCatching {
                // The strategy is reset before each keep request, and any exception in either step
                // is swallowed by runCatching.
                DefaultConnectStrategy.reset()
                webSocketManager.keepWebSocket(
                    url,
                    token,
                    contentType,
                    publicParams,
                    requestControl
                )
            }
        }
    }

    override fun initialize(
        context: Context,
        verifySsl: Boolean,
        crashReporter: CrashReporter?,
        dnsResolver: DnsResolver?,
        connectTimeoutMs: Long,
        readTimeoutMs: Long,
        writeTimeoutMs: Long,
        retryInterval: Long,
        persistentUrlProcessor: PersistentUrlProcessor
    ) {
        AppNetConfigHolder.run {
            if (this.appNetConfig.isHttpServiceEnabled) {
                ServiceLocator.getOptional(HttpService::class.java)
            }
            if (this.appNetConfig.isMonitorEnabled) {
                // The network monitor starts only when the app config enables it.
                NetworkMonitor.start()
            }
        }
        // These timeouts and the SSL flag configure the request client; the websocket client is
        // built here from dnsResolver alone.
        clientHolder = OkHttpClientProvider(
            context,
            verifySsl,
            crashReporter,
            dnsResolver,
            connectTimeoutMs,
            readTimeoutMs,
            writeTimeoutMs
        )
        webSocketManager.initialize(
            context,
            OkHttpClientFactory.createClient(dnsResolver),
            persistentUrlProcessor,
            retryInterval
        )
        // Incoming binary messages are forwarded with their connection info to the current
        // listener.
        webSocketManager.setBinaryListener(object : BinaryListener {
            override fun onBinaryMessage(connInfo: ConnectionInfo, msg: ByteArray) {
                listener?.onMessage(connInfo, msg)
            }
        })
    }

    override fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    override suspend fun getConnectState(url: String): ConnectState {
        // The state comes straight from the websocket manager for this exact URL string.
        return webSocketManager.getWebSocketState(url)
    }

}
