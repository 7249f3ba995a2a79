/*
 * Forwards every OkHttp EventListener callback to an optional delegate listener, so a subclass can
 * observe call events without displacing a listener supplied elsewhere. Each override here only
 * calls the same method on the delegate with the same arguments. A null delegate turns every
 * callback into a no-op. Subclasses such as IpEventListener override just the events they need and
 * call super to keep the forwarding.
 */
package com.evmevik.ip.optimization.utils

import androidx.annotation.CallSuper
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * delegate is private and fixed at construction, so listeners cannot be swapped or added later.
 * The base EventListener callbacks are no-ops, so a subclass override that skips super stops the
 * delegate from seeing that event.
 */
internal open class DelegatingEventListener(private val delegate: EventListener?) : EventListener() {
    /**
     * CallSuper lets lint flag a subclass override that omits the super call, which is what keeps
     * forwarding intact on every callback below.
     */
    @CallSuper
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        delegate?.cacheConditionalHit(call, cachedResponse)
    }

    @CallSuper
    override fun cacheHit(call: Call, response: Response) {
        delegate?.cacheHit(call, response)
    }

    @CallSuper
    override fun cacheMiss(call: Call) {
        delegate?.cacheMiss(call)
    }

    @CallSuper
    override fun callEnd(call: Call) {
        delegate?.callEnd(call)
    }

    @CallSuper
    override fun callFailed(call: Call, ioe: IOException) {
        delegate?.callFailed(call, ioe)
    }

    @CallSuper
    override fun callStart(call: Call) {
        delegate?.callStart(call)
    }

    @CallSuper
    override fun canceled(call: Call) {
        delegate?.canceled(call)
    }

    /**
     * IpEventListener overrides this method, connectFailed and connectionAcquired; its super calls
     * reach these bodies before any IP reporting runs.
     */
    @CallSuper
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        // protocol is nullable and is passed through unchanged, null included.
        delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    @CallSuper
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    @CallSuper
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        delegate?.connectStart(call, inetSocketAddress, proxy)
    }

    @CallSuper
    override fun connectionAcquired(call: Call, connection: Connection) {
        delegate?.connectionAcquired(call, connection)
    }

    @CallSuper
    override fun connectionReleased(call: Call, connection: Connection) {
        delegate?.connectionReleased(call, connection)
    }

    /**
     * The delegate receives the same list reference OkHttp passed in, not a copy made here.
     */
    @CallSuper
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        delegate?.dnsEnd(call, domainName, inetAddressList)
    }

    @CallSuper
    override fun dnsStart(call: Call, domainName: String) {
        delegate?.dnsStart(call, domainName)
    }

    @CallSuper
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        delegate?.proxySelectEnd(call, url, proxies)
    }

    @CallSuper
    override fun proxySelectStart(call: Call, url: HttpUrl) {
        delegate?.proxySelectStart(call, url)
    }

    @CallSuper
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        delegate?.requestBodyEnd(call, byteCount)
    }

    @CallSuper
    override fun requestBodyStart(call: Call) {
        delegate?.requestBodyStart(call)
    }

    @CallSuper
    override fun requestFailed(call: Call, ioe: IOException) {
        delegate?.requestFailed(call, ioe)
    }

    @CallSuper
    override fun requestHeadersEnd(call: Call, request: Request) {
        delegate?.requestHeadersEnd(call, request)
    }

    @CallSuper
    override fun requestHeadersStart(call: Call) {
        delegate?.requestHeadersStart(call)
    }

    @CallSuper
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        delegate?.responseBodyEnd(call, byteCount)
    }

    @CallSuper
    override fun responseBodyStart(call: Call) {
        delegate?.responseBodyStart(call)
    }

    @CallSuper
    override fun responseFailed(call: Call, ioe: IOException) {
        delegate?.responseFailed(call, ioe)
    }

    @CallSuper
    override fun responseHeadersEnd(call: Call, response: Response) {
        delegate?.responseHeadersEnd(call, response)
    }

    @CallSuper
    override fun responseHeadersStart(call: Call) {
        delegate?.responseHeadersStart(call)
    }

    @CallSuper
    override fun satisfactionFailure(call: Call, response: Response) {
        delegate?.satisfactionFailure(call, response)
    }

    @CallSuper
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // handshake is nullable in this signature and is forwarded as is, null included.
        delegate?.secureConnectEnd(call, handshake)
    }

    @CallSuper
    override fun secureConnectStart(call: Call) {
        delegate?.secureConnectStart(call)
    }
}
