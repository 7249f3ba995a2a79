/*
 * Feeds connection outcomes for managed hosts back into the IpManager, and passes every event on
 * to the wrapped listener through DelegatingEventListener. A fresh connect that ends reports
 * success with update off. A failed connect reports failure. A pooled connection acquired with a
 * connected socket reports success with update allowed. Each handler calls super first, so the
 * delegate sees the event even when optimization is off or the host is unmanaged; only after that
 * is the config flag checked.
 */
package com.evmevik.ip.optimization.component

import app.service3.IpManager
import com.evmevik.ip.optimization.IpOptimizationConfigManager
import com.evmevik.ip.optimization.utils.DelegatingEventListener
import com.evmevik.ip.optimization.utils.IpOptLogger
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Protocol

internal class IpEventListener(
    private val ipManager: IpManager,
    delegate: EventListener?
) :
    DelegatingEventListener(delegate) {

    /**
     * Evaluated on each event rather than cached in the listener.
     */
    fun isOptimizationEnabled() =
        IpOptimizationConfigManager.config.isEnabled()

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        if (!isOptimizationEnabled()) return

        val domain = call.request().url.host
        // hostAddress gives the numeric form; an unresolved socket address has a null address, and
        // the null-or-empty check below then skips reporting.
        val ip = inetSocketAddress.address?.hostAddress

        // IP connection establishment successful, update status
        if (ipManager.isManaged(domain) && !ip.isNullOrEmpty()) {
            IpOptLogger.debug("IpManagerEventListener") { "monitor until the IP connection is successful -> Host: $domain, IP: $ip" }
            ipManager.reportSuccess(domain, ip, false)
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        if (!isOptimizationEnabled()) return

        val hostname = call.request().url.host
        val ip = inetSocketAddress.address?.hostAddress

        if (ipManager.isManaged(hostname) && !ip.isNullOrEmpty()) {
            IpOptLogger.warn("IpManagerEventListener", "monitor ip connection failures -> Host: $hostname, IP: $ip, Error: ${ioe.message}")
            ipManager.reportFailure(hostname, ip)
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

        if (!isOptimizationEnabled()) return

        val hostname = call.request().url.host
        // The pooled connection gives no InetSocketAddress argument, so the address is read from
        // its live socket; a non-inet or missing address returns without reporting.
        val ip = (connection.socket().remoteSocketAddress as? InetSocketAddress)
            ?.address?.hostAddress ?: return

        if (ipManager.isManaged(hostname)) {
            IpOptLogger.debug("IpManagerEventListener") { "monitor anto reuse connections from the connection pool -> Host: $hostname, IP: $ip" }

            // get a reused connection from the connection pool -> real "business connection"
            val isValid = connection.socket().isConnected
            if (isValid) {
                // Unlike connectEnd, which passes false, a reused pooled connection reports with
                // isCanUpdate set to true.
                ipManager.reportSuccess(hostname, ip, isCanUpdate = true)
            }
        }
    }
}
