/*
 * Resolves hostnames for OkHttp from IpManager's address list when optimization is enabled. It
 * falls back to DnsDelegate, and so to its custom Dns or the system resolver, when optimization is
 * disabled or the manager returns no addresses.
 */
package com.evmevik.ip.optimization.component

import app.service3.IpManager
import com.evmevik.ip.optimization.IpOptimizationConfigManager
import com.evmevik.ip.optimization.utils.IpOptLogger
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

internal class IpManagerDns(
    private val ipManager: IpManager
) : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        if (!IpOptimizationConfigManager.config.isEnabled()) {
            return DnsDelegate.lookup(hostname)
        }

        if (!ipManager.isManaged(hostname)) {
            // Unmanaged hosts get ensureInitialized before getIps. An empty list still falls
            // through to DnsDelegate, whose UnknownHostException propagates to OkHttp.
            ipManager.ensureInitialized(hostname)
        }

        val managedIps = ipManager.getIps(hostname)
        if (managedIps.isNotEmpty()) {
            IpOptLogger.debug("IpMangerDnsWrapper") {
                "[$hostname] provided ip list: ${managedIps.map { it.hostAddress }}"
            }
            return managedIps
        }

        // Fall back to DnsDelegate
        IpOptLogger.debug("IpMangerDnsWrapper") { "[$hostname] no managed ip available, use system default" }
        return DnsDelegate.lookup(hostname)
    }
}
