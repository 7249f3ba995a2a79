package com.evmevik.ip.optimization.component

import app.service3.ManagedDnsLookup
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * DnsDelegate resolves hostnames to IP addresses, either through a custom [Dns]
 * or through the system default resolver.
 *
 * @see ManagedDnsLookup
 * @see Dns
 *
 * @property customDns The custom resolver to use for hostnames. If null,
 * the system default resolver will be used.
 */
internal object DnsDelegate : ManagedDnsLookup {
    /**
     * Shared process-wide because this is an object; setting it changes resolution for every
     * caller, including the fallback path in IpManagerDns.
     */
    var customDns: Dns? = null

    /**
     * Resolves a hostname to a list of IP addresses using either the custom resolver
     * or the system default resolver.
     *
     * @param hostname The hostname to resolve.
     * @return A list of IP addresses for the given hostname.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        // Read once per call, so a concurrent reassignment affects only later lookups.
        // UnknownHostException from either resolver propagates unchanged.
        return (customDns ?: Dns.SYSTEM).lookup(hostname)
    }
}
