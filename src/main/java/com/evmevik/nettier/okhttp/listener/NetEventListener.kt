/*
 * Follows one OkHttp call through its EventListener callbacks and turns it into a NetEventModel
 * that is reported when the request finishes. startRequest opens a request window (from
 * proxySelectStart, requestHeadersStart or cacheHit), and finishRequest closes it once, on
 * responseBodyEnd, callFailed, canceled or a cached callEnd. finishRequest builds the model and
 * resets the per-request fields. Along the way the DNS and TCP phases fill dnsModel and tcpModel,
 * and each connectEnd or connectFailed also reports its tcpModel on its own. httpCode is set to a
 * placeholder such as "dns_error" or "tcp_error" when a phase starts and cleared when the phase
 * ends, so a failure inside that phase leaves the placeholder in the report.
 */
package com.evmevik.nettier.okhttp.listener

import com.evmevik.nettier.model.ReportResult
import com.evmevik.nettier.okhttp.dns.mapper.BackupCallCache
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

/**
 * request is the call's original request; url and method start from it and are set back to it
 * after each report.
 */
open class NetEventListener(val request: Request, enabled: Boolean = false) : NetExtListener(enabled) {

    /**
     * Set true by cacheHit and false by cacheMiss and after each report; it decides whether
     * callEnd finishes the request.
     */
    var fromCache = false
    var useProxy = false
    /**
     * Comes from the last response headers or cached response and picks SUCCESS or FAILURE in
     * finishRequest.
     */
    var successful = false

    var dnsModel: DnsModel? = null
    var tcpModel: TcpModel? = null

    /**
     * Guards finishRequest so that a request window is reported at most once; startRequest sets it
     * and finishRequest clears it.
     */
    var requestStarted = false

    var url: HttpUrl = request.url
    var method: String = request.method
    /**
     * -1 means not set; positiveDuration treats any non-positive time as unset and gives 0.
     */
    var requestStartTime: Long = -1
    var requestEndTime: Long = -1
    var connectStartTime: Long = -1
    var connectEndTime: Long = -1

    var result: ReportResult = ReportResult.NONE
    /**
     * Holds either the HTTP status as text or a phase placeholder, as described above.
     */
    var httpCode: String = ""
    var message = ""

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        fromCache = true
        // A response served wholly from the cache starts no request events, so it starts here.
        if (!requestStarted) {
            startRequest(call.request().url)
            // A response served from the cache supplies the code, success flag and message that
            // callEnd then reports.
            httpCode = response.code.toString()
            successful = response.isSuccessful
            message = response.message
        }
    }

    override fun cacheMiss(call: Call) {
        super.cacheMiss(call)
        fromCache = false
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Only cached calls finish here; network calls finish at responseBodyEnd, and a second
        // finishRequest returns early because requestStarted is already false.
        if (fromCache) {
            finishRequest(if (successful) ReportResult.SUCCESS else ReportResult.FAILURE, call)
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // Falls back to fixed text when the exception has no message; finishRequest does nothing
        // if no request window is open.
        message = ioe.message ?: "No Message Error"
        finishRequest(ReportResult.FAILURE, call)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        // startRequest overwrites this time when it runs, so the reported start is the later of
        // the two.
        requestStartTime = currentTime
        method = call.request().method
    }

    override fun canceled(call: Call) {
        super.canceled(call)
        finishRequest(ReportResult.CANCEL, call)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        tcpModel?.apply {
            connectEnd = currentTime
            success = true
        }
        // Moves on every connectEnd, so with several attempts the span runs from the first
        // connectStart to the last end.
        connectEndTime = currentTime
        // TCP succeeded, so the "tcp_error" placeholder from connectStart is cleared.
        httpCode = ""
        // Each connection attempt is reported by itself, apart from the final request report.
        tcpModel?.let { report(it) }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val error = ioe.message ?: "client: connect failure"
        tcpModel?.apply {
            connectEnd = currentTime
            // The TLS phase is closed at the failure time as well.
            secureEnd = currentTime
            success = false
            this.reason = error
        }
        connectEndTime = currentTime
        // Keeps "tcp_error" in the request report unless a later connectEnd or a response
        // overwrites it.
        httpCode = "tcp_error"
        message = error
        tcpModel?.let { report(it) }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        // Only the first attempt sets the start, so retries do not move it.
        if (connectStartTime == -1L) {
            connectStartTime = currentTime
        }
        // Each attempt replaces the previous model; the ip is empty when the address is
        // unresolved, and useProxy is whatever proxySelectEnd found so far.
        tcpModel = TcpModel(
            inetSocketAddress.hostName,
            inetSocketAddress.address?.hostAddress.orEmpty(),
            useProxy,
            currentTime
        )
        httpCode = "tcp_error"
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

        // Sets useProxy from the route actually used; nothing here ever clears it.
        if (connection.route().proxy != Proxy.NO_PROXY) {
            useProxy = true
        }

        val ip = connection.socket().inetAddress
        // No connectStart fired, so this is a pooled connection; create a model here so
        // the report still carries the ip.
        tcpModel ?: run {
            tcpModel = TcpModel(
                ip.hostName,
                ip.hostAddress,
                useProxy
            )
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        log { "Domain: $domainName -> Address: $inetAddressList}" }
        // If the lookup fails, endTime stays -1 and the DNS duration reports 0.
        dnsModel?.endTime = currentTime
        httpCode = ""
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        dnsModel = DnsModel(domainName, currentTime)
        // Cleared by dnsEnd; if the lookup fails, the placeholder is left in place.
        httpCode = "dns_error"
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        // Only the first proxy in the list counts; an empty list leaves useProxy unchanged.
        if (proxies.firstOrNull()?.let { it != Proxy.NO_PROXY } == true) {
            useProxy = true
        }
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        // Opens the request window for calls that go through proxy selection.
        startRequest(url)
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
        // The request actually written may differ from the original one, so url and method are
        // taken from it.
        url = request.url
        method = request.method
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        // Fallback for when no earlier event opened the window; it uses the original url, which
        // requestHeadersEnd then replaces.
        if (!requestStarted) {
            startRequest(request.url)
        }
        method = request.method
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        // Uses the flag from responseHeadersEnd: a 404 sets successful to false, so the result is
        // FAILURE.
        finishRequest(if (successful) ReportResult.SUCCESS else ReportResult.FAILURE, call)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // Overwrites any phase placeholder with the real status, e.g. "200".
        httpCode = response.code.toString()
        successful = response.isSuccessful
        message = response.message
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        // Only the code is taken here; the success flag and message keep their current values.
        httpCode = response.code.toString()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        tcpModel?.apply {
            secureEnd = currentTime
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        tcpModel?.apply {
            secureStart = currentTime
        }
    }

    /**
     * Snapshots the state into an immutable model and then clears the per-request fields. The
     * first argument is always the original request url, while scheme, host, port and path come
     * from url, which requestHeadersEnd may have replaced.
     */
    fun buildModel(call: Call): NetEventModel {
        return NetEventModel(
            request.url,
            url.scheme,
            url.host,
            url.port,
            url.encodedPath,
            method,
            fromCache,
            useProxy,
            dnsModel,
            BackupCallCache.getCache(call),
            tcpModel?.ip,
            connectStartTime,
            connectEndTime,
            requestStartTime,
            requestEndTime,
            result,
            httpCode,
            message,
            ext
        ).also {
            // 重置一些变量
            url = request.url
            fromCache = false
            method = request.method
            connectStartTime = -1
            connectEndTime = -1
            requestEndTime = -1
            result = ReportResult.NONE
            httpCode = ""
            message = ""
            dnsModel = null
            tcpModel = null
        }
    }

    fun finishRequest(result: ReportResult, call: Call) {
        // Returns early when no window is open, e.g. canceled before any request event, or
        // callFailed after responseBodyEnd already reported.
        if (!requestStarted) {
            return
        }
        appendEvent("withRequestEnd")
        this.result = result
        this.requestEndTime = currentTime
        // Cleared before the model is built, so any further finish event for this window returns
        // early.
        requestStarted = false
        report(buildModel(call))
    }

    fun startRequest(url: HttpUrl) {
        appendEvent("withRequestStart")
        // cacheHit passes the call's url here, while the other callers pass the url they were
        // given.
        this.url = url
        this.requestStartTime = currentTime
        this.requestStarted = true
    }

}
