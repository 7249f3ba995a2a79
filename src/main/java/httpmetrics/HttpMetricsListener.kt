/*
 * Records per-call timing, size and connection details from OkHttp's event callbacks into
 * RequestResponseConnectInfo entries, kept in a concurrent map keyed by Call. The listener never
 * creates or removes entries. A call is measured only if an entry was put under it through
 * getMetricsByCall; otherwise every callback finds null and does nothing. Each start or end event
 * stamps SystemClock.elapsedRealtime, so durations are differences on a monotonic clock. callEnd
 * then records the method and, when debug is enabled, logs the derived phases.
 */
package httpmetrics

import android.os.SystemClock
import app.metrics.RequestResponseConnectInfo
import app.netconfig.AppNetConfigHolder
import com.evmevik.cyvaren.base.utils.NetLogger
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap

object HttpMetricsListener : EventListener() {

    /**
     * One map serves every call the client runs, possibly on several threads at once, so a
     * concurrent map is used.
     */
    private val metricsByCall = ConcurrentHashMap<Call, RequestResponseConnectInfo>()
    /**
     * Returns the live map itself, not a copy, so entries put through it are the ones these
     * callbacks update.
     */
    fun getMetricsByCall() = metricsByCall

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        // A cache hit needs no network, so the DNS and connect stamps of such a call stay unset.
        metricsByCall[call]?.isCacheHit = true
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        metricsByCall[call]?.apply {
            callEndTime = SystemClock.elapsedRealtime()
            method = call.request().method
            // The log derives each phase from two stamps. For example, requestStart 1000 and
            // responseEnd 1350 gives data transmit 350 ms. A phase that did not run in this call,
            // such as DNS or connect on a pooled connection, has no fresh stamps, so its figure
            // says nothing about this call.
            if (AppNetConfigHolder.appNetConfig.enableDebug) {
                NetLogger.info(
                    "HttpRequestEventListener",
                    "dns: ${dnsEndTime - dnsStartTime} ms, connect: ${connectEndTime - connectStartTime} ms, request: ${requestEndTime - requestStartTime} ms, response: ${responseEndTime - responseStartTime} ms," +
                        "data transmit:${(responseEndTime - requestStartTime)} ms,total: ${callEndTime - callStartTime} ms, is cache hit:${isCacheHit},protocol:$protocol,is reuse connection:${isReuseConnect},"
                )
            }
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        metricsByCall[call]?.apply {
            callStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        metricsByCall[call]?.apply {
            connectEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        metricsByCall[call]?.apply {
            // Reaching connectStart means a new socket is being opened, so the call is marked as
            // not reusing a connection. On reuse this callback does not run and the flag keeps its
            // earlier value.
            isReuseConnect = false
            connectStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        // Kept on this call's own entry, for a new and a pooled connection alike, so concurrent
        // calls cannot overwrite each other's address, proxy flag and protocol.
        metricsByCall[call]?.apply {
            // The address is null for an unresolved socket address, which leaves connectIp null.
            connectIp = connection.route().socketAddress.address?.hostAddress
            // Any proxy type other than DIRECT, such as HTTP or SOCKS, counts as a proxy.
            isUsedPoxy = Proxy.Type.DIRECT != connection.route().proxy.type()
            protocol = connection.protocol().toString()
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        metricsByCall[call]?.apply {
            dnsEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        metricsByCall[call]?.apply {
            // Marks that a lookup happened for this call. When no DNS runs, the flag is left
            // untouched.
            isDnsParse = true
            dnsStartTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * OkHttp fires this only when a body is sent, so for a bodiless request requestEndTime is not
     * stamped here.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        metricsByCall[call]?.apply {
            requestEndTime = SystemClock.elapsedRealtime()
            reqBodySize = byteCount
        }
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        metricsByCall[call]?.apply {
            reqHeaderSize = request.headers.byteCount()
        }
    }

    /**
     * The request phase is timed from the start of header writing, so it covers the headers plus
     * any body.
     */
    override fun requestHeadersStart(call: Call) {
        metricsByCall[call]?.apply {
            requestStartTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Stamped after the body is fully read, so "data transmit" spans from the first header write
     * to the last body byte.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        metricsByCall[call]?.apply {
            responseEndTime = SystemClock.elapsedRealtime()
            respBodySize = byteCount
        }
    }

    override fun responseBodyStart(call: Call) {
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        metricsByCall[call]?.apply {
            respHeaderSize = response.headers.byteCount()
        }
    }

    override fun responseHeadersStart(call: Call) {
        metricsByCall[call]?.apply {
            responseStartTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * The TLS stamps are stored on the entry but are not part of the debug log line.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        metricsByCall[call]?.apply {
            tlsEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        metricsByCall[call]?.apply {
            tlsStartTime = SystemClock.elapsedRealtime()
        }
    }

}
