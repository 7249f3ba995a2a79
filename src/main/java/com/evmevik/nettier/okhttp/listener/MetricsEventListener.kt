/*
 * Collects one call's timings and outcome from OkHttp event callbacks and reports them as a
 * RequestResultEvent. A request is started by proxySelectStart, requestHeadersStart or cacheHit.
 * It is finished by responseBodyEnd, by callFailed, by canceled, or by callEnd when the response
 * came from the cache. finishRequest reports at most once per start because it clears
 * requestStarted first. DNS, connect and TLS callbacks fill dnsMetrics and connectionRecord, and
 * each connection attempt is reported on its own when it ends. httpCode carries a phase label
 * ("dns_error", "tcp_error") while that phase runs, so a failure inside the phase is reported with
 * that label.
 */
package com.evmevik.nettier.okhttp.listener

import com.evmevik.nettier.model.ReportResult
import app.hostmap.CallCache
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

open class MetricsEventListener(
    private val request: Request,
    debug: Boolean = false
) : EventTraceListener(debug) {
    /**
     * Created at each dnsStart and closed at dnsEnd, so only the last lookup of the request is
     * reported.
     */
    private var dnsMetrics: DnsRecord? = null //domain -> 解析+耗时
    /**
     * Supplies scheme, host, port and path to the result event; the event's url field itself
     * always comes from the constructor request.
     */
    private var url = request.url //地址
    /**
     * Decides whether callEnd finishes the request; network responses finish in responseBodyEnd
     * instead.
     */
    private var fromCache: Boolean = false //是否从缓存获取数据
    private var proxyUsed: Boolean = false//是否使用代理
    /**
     * Chooses SUCCESS or FAILURE at finish; buildResultEvent does not reset it.
     */
    private var responseSuccessful = false

    /**
     * All timestamps use -1 for unset; calculateDuration turns any non-positive timestamp into a
     * duration of 0.
     */
    private var startTime: Long = -1L //执行开始时间
    private var endTime: Long = -1L //执行结束时间
    /**
     * Only the first connectStart sets this, so a retried route measures from the first attempt,
     * while connectEndTime is overwritten by every attempt.
     */
    private var connectStartTime: Long = -1L //连接开始时间
    private var connectEndTime: Long = -1L //连接结束时间

    private var connectionRecord: ConnectResult? = null
    private var method: String = request.method
    /**
     * Guards finishRequest so a request produces one report even when several ending callbacks
     * arrive, e.g. callFailed then callEnd.
     */
    private var requestStarted = false
    private var result: ReportResult = ReportResult.NONE
    /**
     * Set to "dns_error" at dnsStart and cleared at dnsEnd, so a call failing mid-lookup reports
     * code "dns_error".
     */
    private var httpCode: String = ""
    private var message: String = ""


    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        fromCache = true
        // A response served wholly from the cache starts no request events, so it starts here.
        if (!requestStarted) {
            startRequest(call.request().url)
            // A cache hit gets no responseHeadersEnd, so the code and success come from the cached
            // response here.
            httpCode = response.code.toString()
            responseSuccessful = response.isSuccessful
            message = response.message
        }
    }

    override fun cacheMiss(call: Call) {
        super.cacheMiss(call)
        fromCache = false
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // For network responses responseBodyEnd has already finished the request, and
        // finishRequest would return early anyway.
        if (fromCache) {
            finishRequest(if (responseSuccessful) ReportResult.SUCCESS else ReportResult.FAILURE, call)
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // If no request was started yet, finishRequest ignores this and nothing is reported.
        message = ioe.message ?: "No Message Error"
        finishRequest(result = ReportResult.FAILURE, call)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        startTime = currentTime()
        method = call.request().method
    }

    override fun canceled(call: Call) {
        super.canceled(call)
        finishRequest(result = ReportResult.CANCEL, call)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // Closes the record of the attempt that began at connectStart; a pooled connection's
        // record has no start time and is not ended here.
        connectionRecord?.let {
            it.endTime = currentTime()
            it.success = true
        }
        connectEndTime = currentTime()
        // Clears the "tcp_error" label set at connectStart now that the connection succeeded.
        httpCode = ""
        // The connection attempt is reported separately from the request result, once per attempt.
        connectionRecord?.also { report(it) }
        NetCheckReport.recordResult(true)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val msg = ioe.message ?: "client: connect failure"
        connectionRecord?.let {
            it.endTime = currentTime()
            // On failure the TLS end time is also stamped, so an interrupted handshake ends at the
            // failure time.
            it.secureEndTime = currentTime()
            it.success = false
            it.reason = msg
        }
        connectEndTime = currentTime()
        // Keeps the label so a later callFailed reports the connect failure's code and message.
        httpCode = "tcp_error"
        message = msg
        connectionRecord?.also { report(it) }
        NetCheckReport.recordResult(false)
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        // Keeps the first attempt's start; see connectStartTime.
        if (connectStartTime == -1L) {
            connectStartTime = currentTime()
        }
        connectionRecord = ConnectResult(
            hostname = inetSocketAddress.hostName,
            ip = inetSocketAddress.address?.hostAddress.orEmpty(),
            useProxy = proxyUsed,
            startTime = currentTime()
        )
        httpCode = "tcp_error"
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        // Any proxied route marks the request as proxied; the flag is never set back to false.
        if (connection.route().proxy != Proxy.NO_PROXY) {
            proxyUsed = true
        }

        // This is the remote peer address of the connection's socket.
        val address: InetAddress = connection.socket().inetAddress
        // A pooled connection skips connectStart, so the record is made here;
        // the call does not report it.
        if (connectionRecord == null) {
            connectionRecord = ConnectResult(
                hostname = address.hostName,
                ip = address.hostAddress,
                useProxy = proxyUsed
            )
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        super.dnsEnd(call, domainName, inetAddressList)
        logDebug { "Domain: $domainName -> Address: $inetAddressList}" }
        // Null only if dnsEnd arrives without a matching dnsStart.
        if (dnsMetrics != null) {
            dnsMetrics!!.endTime = currentTime()
        }
        httpCode = ""
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        dnsMetrics = DnsRecord(
            domain = domainName,
            startTime = currentTime()
        )
        httpCode = "dns_error"
    }

    /**
     * Snapshots the fields into an event and then resets the per-request fields; startTime,
     * proxyUsed and responseSuccessful keep their values, and startRequest overwrites startTime on
     * the next start.
     */
    fun buildResultEvent(call: Call): RequestResultEvent {
        val resultEvent = RequestResultEvent(
            url = request.url,
            scheme = url.scheme,
            host = url.host,
            port = url.port,
            path = url.encodedPath,
            method = method,
            useCache = fromCache,
            useProxy = proxyUsed,
            dnsMetrics = dnsMetrics,
            backupDomainInfo = CallCache.getMapping(call),
            connectIp = connectionRecord?.ip,
            tcpStartTime = connectStartTime,
            tcpEndTime = connectEndTime,
            startTime = startTime,
            endTime = endTime,
            result = result,
            httpCode = httpCode,
            message = message,
            ext = getEventTrace()
        )
        // Reset the per-request state for the next request on this listener
        url = request.url
        fromCache = false
        method = request.method
        connectStartTime = -1L
        connectEndTime = -1L
        endTime = -1L
        result = ReportResult.NONE
        httpCode = ""
        message = ""
        dnsMetrics = null
        connectionRecord = null
        return resultEvent
    }

    /**
     * Does nothing unless a request is started, so duplicate or early endings are ignored.
     */
    fun finishRequest(result: ReportResult, call: Call) {
        if (!requestStarted) {
            return
        }

        appendEvent("withRequestEnd")
        this.result = result
        endTime = currentTime()
        // Cleared before reporting, so a callback arriving during the report cannot finish the
        // same request again.
        requestStarted = false
        report(buildResultEvent(call))
        // SUCCESS and CANCEL count as true here; FAILURE and NONE count as false.
        NetCheckReport.recordResult(
            result != ReportResult.FAILURE && result != ReportResult.NONE
        )
    }

    fun startRequest(url: HttpUrl) {
        appendEvent("withRequestStart")
        this.url = url
        startTime = currentTime()
        requestStarted = true
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        // Only the first proxy in the list is checked; e.g. [NO_PROXY, HTTP proxy] leaves
        // proxyUsed unchanged.
        val proxy = proxies.firstOrNull()
        if (proxy != null && proxy != Proxy.NO_PROXY) {
            proxyUsed = true
        }
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        startRequest(url = url.newBuilder().encodedPath(request.url.encodedPath).build())
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        // Replaces url and method with the request as actually sent, which interceptors may have
        // changed.
        url = request.url
        method = request.method
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        // Starts the request when no proxy selection started it, e.g. on a reused connection.
        if(!requestStarted){
            startRequest(request.url)
        }
        // Taken from the constructor request; requestHeadersEnd replaces it with the sent
        // request's method.
        method = request.method
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        // Success is whatever responseHeadersEnd recorded; false if no headers arrived.
        finishRequest(
            if (responseSuccessful) ReportResult.SUCCESS else ReportResult.FAILURE,
            call
        )
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        httpCode = response.code.toString()
        // isSuccessful is true for codes 200 to 299.
        responseSuccessful = response.isSuccessful
        message = response.message
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        // Records the code of the response built when a cache-only request cannot be satisfied.
        httpCode = response.code.toString()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        // No effect when there is no connection record.
        connectionRecord?.secureEndTime = currentTime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        connectionRecord?.secureStartTime = currentTime()
    }
}
