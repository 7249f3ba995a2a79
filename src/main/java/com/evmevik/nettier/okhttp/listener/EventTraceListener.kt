/*
 * Records each OkHttp event that reaches this listener as its name plus a timestamp, appending
 * entries in arrival order to one buffer so the trace reads like
 * callStart(t)->dnsStart(t)->...->callEnd(t)->. Every override only appends its own name and
 * ignores the call, addresses, responses and exceptions it is given. The text is read through
 * getEventTrace. The buffer is never cleared, so events from every call seen by one instance
 * accumulate in the same trace.
 */
package com.evmevik.nettier.okhttp.listener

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
 * 按顺序记录OkHttp网络事件及其发生时间
 */
open class EventTraceListener(debug: Boolean) : DebugEventListener(debug) {
    /**
     * StringBuffer synchronizes each append, which matters because OkHttp can fire events for a
     * call from different threads.
     */
    private val eventBuffer = StringBuffer()

    fun appendEvent(ext: String) {
        // Builds the whole entry first and appends it once, so entries never interleave; for
        // example, dnsStart at time 1200 adds "dnsStart(1200)->", which leaves a trailing arrow
        // after the last event. Both time sources give milliseconds.
        eventBuffer.append("$ext(${currentTime()})->")
    }

    /**
     * In debug mode this returns "", although appendEvent still fills the buffer.
     */
    fun getEventTrace(): String = if (debug) "" else eventBuffer.toString()

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        appendEvent("cacheConditionalHit")
    }

    override fun cacheHit(call: Call, response: Response) {
        appendEvent("cacheHit")
    }

    override fun cacheMiss(call: Call) {
        appendEvent("cacheMiss")
    }

    /**
     * callEnd or callFailed closes the event sequence of a finished OkHttp call.
     */
    override fun callEnd(call: Call) {
        appendEvent("callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        appendEvent("callFailed")
    }

    override fun callStart(call: Call) {
        appendEvent("callStart")
    }

    override fun canceled(call: Call) {
        appendEvent("canceled")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        appendEvent("connectEnd")
    }

    /**
     * OkHttp may retry another route after a failed connect, so one trace can hold several
     * connectStart entries.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        appendEvent("connectFailed")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        appendEvent("connectStart")
    }

    /**
     * Acquired and released entries bracket the use of a pooled connection; a reused connection
     * shows no connect or dns entries before it.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        appendEvent("connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        appendEvent("connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        appendEvent("dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        appendEvent("dnsStart")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        appendEvent("proxySelectEnd")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        appendEvent("proxySelectStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        appendEvent("requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        appendEvent("requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        appendEvent("requestFailed")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        appendEvent("requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        appendEvent("requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        appendEvent("responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        appendEvent("responseBodyStart")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        appendEvent("responseFailed")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        appendEvent("responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        appendEvent("responseHeadersStart")
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        appendEvent("satisfactionFailure")
    }

    /**
     * The handshake may be null and is ignored; only the event name is recorded.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        appendEvent("secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        appendEvent("secureConnectStart")
    }
}
