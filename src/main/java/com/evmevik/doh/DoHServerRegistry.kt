/*
 * Builds a fixed set of DoHServer entries, each with a lazily built Dns: several DoH resolvers
 * sharing one OkHttpClient with a disk cache, the mapped-IP HttpDns, DnsCache and the system
 * resolver. createServer lets the DoH URL from AppConfig replace every DoH resolver. getServersFor
 * picks and orders the servers a lookup should try, using DoHManager's type filter or, without
 * one, its extra server list.
 */
package com.evmevik.doh

import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import com.veldelin.module.config.AppConfig

class DoHServerRegistry(config: IpMapConfig?) {
    /**
     * Lazy, so the app context and cache directory are only touched when a DoH resolver is first
     * built.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .cache(Cache(File(DoHManager.getContext().cacheDir, "okhttpdnscache"), 10 * 1024 * 1024L))
            .build()
    }

    private val google: DoHServer = createServer(DoHTypes.DOH_KEY_GOOGLE) {
        DnsOverHttps.Builder().client(client).url("https://dns.google/dns-query".toHttpUrl())
            .bootstrapDnsHosts(resolveAddress("8.8.4.4"), resolveAddress("8.8.8.8")).build()
    }

    private val cloudflare: DoHServer = createServer(DoHTypes.DOH_KEY_CLOUDFLARE) {
        DnsOverHttps.Builder().client(client).url("https://1.1.1.1/dns-query".toHttpUrl())
            .bootstrapDnsHosts(resolveAddress("1.1.1.1"), resolveAddress("1.0.0.1")).build()
    }

    private val cloudflareIp: DoHServer = createServer(DoHTypes.DOH_KEY_CLOUDFLARE_IP) {
        DnsOverHttps.Builder().client(client).url("https://1.1.1.1/dns-query".toHttpUrl()).build()
    }

    private val quad9: DoHServer = createServer(DoHTypes.DOH_KEY_QUAD9) {
        DnsOverHttps.Builder().client(client).url("https://dns11.quad9.net/dns-query".toHttpUrl())
            .bootstrapDnsHosts(resolveAddress("9.9.9.9"), resolveAddress("149.112.112.112")).build()
    }

    private val defaultServer: DoHServer = createServer(DoHTypes.DOH_KEY_DEFAULT) { HttpDns(config) }

    /**
     * Public, and not part of any list that getServersFor returns.
     */
    val cache: DoHServer = createServer(DoHTypes.DOH_KEY_CACHE) { DnsCache }

    private val system: DoHServer = createServer(DoHTypes.DOH_KEY_SYSTEM) { Dns.SYSTEM }

    protected fun createServer(type: DoHTypes, supplier: () -> Dns): DoHServer =
        DoHServer(type, AppConfig.get().dohUrl?.let { local -> { localDoh(supplier(), local) } } ?: supplier)

    /**
     * With AppConfig's DoH setting set, a DoH server asks that URL, bootstrapped by its host,
     * instead of its own address; the other servers stay as they are.
     */
    private fun localDoh(dns: Dns, url: String): Dns {
        if (dns !is DnsOverHttps) return dns
        val localUrl = url.toHttpUrl()
        return DnsOverHttps.Builder().client(client).url(localUrl)
            .bootstrapDnsHosts(resolveAddress(localUrl.host)).build()
    }

    protected fun resolveAddress(hostname: String): InetAddress {
        try {
            // A literal IP string is parsed without a lookup, while a host name goes through the
            // system resolver. A failure becomes a RuntimeException, which DoHServer.resolve
            // reports as a failed Result.
            return InetAddress.getByName(hostname)
        } catch (e: UnknownHostException) {
            throw RuntimeException(e)
        }
    }

    fun getServersFor(hostname: String): List<DoHServer> {
        val preferred = listOf(defaultServer, cloudflare, google, cloudflareIp, quad9)
        // With a filter, this fixed order is kept and the system server may be included; an empty
        // filter gives an empty list.
        val filtered = DoHManager.types?.let { (preferred + system).filterTo(ArrayList()) { doh -> doh.type in it } }
        // Without a filter, the extra servers come first, then the preferred ones, and the system
        // server is not offered.
        return filtered ?: (DoHManager.servers + preferred)
    }

}
