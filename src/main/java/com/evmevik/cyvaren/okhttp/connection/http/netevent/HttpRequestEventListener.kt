/*
 * Times each phase of an OkHttp call and stores the results on that call's
 * RequestResponseConnectInfo entry in callInfoMap. Every callback looks up the call and does
 * nothing when no entry exists, so the entry must be put in the map before the call starts, and
 * nothing here removes it. Timestamps come from SystemClock.elapsedRealtime(), so an end minus a
 * start gives milliseconds that wall-clock changes do not affect. OkHttp fires the callbacks from
 * callStart through DNS, connect, TLS, request and response to callEnd, which prints the collected
 * durations when debug is enabled.
 */
package com.evmevik.cyvaren.okhttp.connection.http.netevent

import android.os.SystemClock
import com.evmevik.cyvaren.base.config.ConfigHolder
import com.evmevik.cyvaren.base.statistics.RequestResponseConnectInfo
import com.evmevik.cyvaren.base.utils.NetLog
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * okhttp request的时序回调
 */
object HttpRequestEventListener : EventListener() {

    /**
     * Keyed by the Call object itself. The concurrent map lets callbacks for calls on different
     * threads read and write it at the same time.
     */
    val callInfoMap = ConcurrentHashMap<Call, RequestResponseConnectInfo>()
    /**
     * Set only when OkHttp answers from its cache, so callEnd can report it in the log.
     */
    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        callInfoMap[call]?.let {
            it.isCacheHit = true
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        callInfoMap[call]?.let {
            it.callEndTime = SystemClock.elapsedRealtime()
            it.method = call.request().method
            // Each figure is an end minus a start: dnsStartTime 1000 and dnsEndTime 1040 print as
            // dns: 40 ms. Data transmit runs from the start of the request headers to the end of
            // the response body. A failed call never reaches callEnd, so nothing is logged for it.
            if (ConfigHolder.appNetConfig.enableDebug) {
                NetLog.info(
                    "HttpRequestEventListener",
                    "dns: ${it.dnsEndTime - it.dnsStartTime} ms, connect: ${it.connectEndTime - it.connectStartTime} ms, request: ${it.requestEndTime - it.requestStartTime} ms, response: ${it.responseEndTime - it.responseStartTime} ms,data transmit:${it.responseEndTime - it.requestStartTime} ms,total: ${it.callEndTime - it.callStartTime} ms, is cache hit:${it.isCacheHit},protocol:${it.protocol},is reuse connection:${it.isReuseConnect},"
                )
            }
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        callInfoMap[call]?.let {
            it.callStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        callInfoMap[call]?.let {
            it.connectEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        // Kept on this call's own entry, for a new and a pooled connection alike, so concurrent
        // calls cannot overwrite each other's address, proxy flag and protocol.
        callInfoMap[call]?.let {
            it.connectIp = connection.route().socketAddress.address?.hostAddress
            it.isUsedPoxy = connection.route().proxy.type() != Proxy.Type.DIRECT
            it.protocol = connection.protocol().toString()
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        callInfoMap[call]?.let {
            // The flag is cleared only here. A call that takes a pooled connection without opening
            // a socket keeps whatever value its entry already held. If OkHttp retries another
            // route, the latest attempt overwrites this start time.
            it.isReuseConnect = false
            it.connectStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        callInfoMap[call]?.let {
            it.dnsEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        callInfoMap[call]?.let {
            // Marks that a lookup ran. A reused connection skips DNS and leaves both DNS times
            // untouched.
            it.isDnsParse = true
            it.dnsStartTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * OkHttp reports body events only when the request has a body, so a request without one leaves
     * requestEndTime and reqBodySize unset.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        callInfoMap[call]?.let {
            it.requestEndTime = SystemClock.elapsedRealtime()
            it.reqBodySize = byteCount
        }
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        callInfoMap[call]?.let {
            it.reqHeaderSize = request.headers.byteCount()
        }
    }

    /**
     * Both the request and the data transmit durations in the log begin here.
     */
    override fun requestHeadersStart(call: Call) {
        callInfoMap[call]?.let {
            it.requestStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        callInfoMap[call]?.let {
            it.responseEndTime = SystemClock.elapsedRealtime()
            it.respBodySize = byteCount
        }

    }

    override fun responseBodyStart(call: Call) {

    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        callInfoMap[call]?.let {
            it.respHeaderSize = response.headers.byteCount()
        }

    }

    /**
     * The response duration runs from here to responseBodyEnd, covering both header and body
     * reading.
     */
    override fun responseHeadersStart(call: Call) {
        callInfoMap[call]?.let {
            it.responseStartTime = SystemClock.elapsedRealtime()
        }

    }

    /**
     * TLS times are stored but not printed by callEnd.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        callInfoMap[call]?.let {
            it.tlsEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        callInfoMap[call]?.let {
            it.tlsStartTime = SystemClock.elapsedRealtime()
        }
    }
}
