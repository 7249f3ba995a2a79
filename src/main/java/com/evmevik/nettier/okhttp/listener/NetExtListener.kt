/*
 * Turns OkHttp call events into a text trail of event names with timestamps. Each overridden
 * callback ignores its arguments and passes a fixed event name to appendEvent. appendEvent adds
 * that name, with the time from the parent's currentTime, to the shared extBuilder. Reading ext
 * returns the collected trail, or an empty string in debug mode. Because the entries are appended
 * in callback order, the trail shows the order in which OkHttp fired the events for every call
 * that uses this instance.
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

open class NetExtListener(debug: Boolean) : UnitTestListener(debug) {

    /**
     * Nothing in this class clears this buffer, so entries from every call that shares this
     * listener instance pile up. StringBuffer is synchronized, so each single append is atomic
     * even when callbacks arrive on different threads.
     */
    var extBuilder = StringBuffer()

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
     * OkHttp ends a call with either callEnd or callFailed, so the last of these entries shows how
     * the call finished.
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

    /**
     * The protocol argument is nullable and unused; only the event name is kept.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        appendEvent("connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        appendEvent("connectFailed")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        appendEvent("connectStart")
    }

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

    /**
     * Each entry is the name, the time in parentheses and a trailing arrow. For example, callStart
     * at 1000 followed by dnsStart at 1005 gives "callStart(1000)->dnsStart(1005)->". The trail
     * therefore always ends with "->" once anything has been appended.
     */
    fun appendEvent(ext: String): Unit {
        extBuilder.append("$ext($currentTime)->")
    }

    /**
     * Appends still happen in debug mode, but this getter hides them and returns "" there. Outside
     * debug mode it returns a snapshot of the buffer without clearing it.
     */
    val ext: String
        get() = if (debug) "" else extBuilder.toString()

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
     * The handshake is nullable and is not read; only the event is recorded.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        appendEvent("secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        appendEvent("secureConnectStart")
    }
}
