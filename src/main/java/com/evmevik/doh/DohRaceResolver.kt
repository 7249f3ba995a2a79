/*
 * Resolves hostnames by racing every DoH server the registry assigns to a host and keeping the
 * first answer. lookup checks ConfigHolder's switch, then a 20-second result cache, then the race,
 * then the registry's cache resolver. raceOf blocks the caller on a latch while IO-dispatcher
 * coroutines query. Statistics are sent only when a host's outcome changes.
 */
package com.evmevik.doh

import android.os.SystemClock
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import midatix.ConfigHolder
import midatix.DnsServer
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

class DohRaceResolver private constructor(private val dohRouter: DoHServerRegistry) : DnsServer {

    companion object {
        fun create(config: IpMapConfig): DnsServer {
            return DohRaceResolver(DoHServerRegistry(config))
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Hostname to the elapsedRealtime of resolution and its addresses; entries older than 20000 ms
     * are dropped on the next lookup.
     */
    private val resolvedCache = ConcurrentHashMap<String, Pair<Long, List<InetAddress>>>()

    /** Queries all servers concurrently and returns the first successful answer. */
    private fun raceOf(
        list: List<DoHServer>,
        hostname: String
    ): Pair<DoHTypes, List<InetAddress>> {
        if (list.isEmpty()) {
            throw UnknownHostException("DNS race of empty doh list")
        }
        // The first job with addresses or the waiter, once every job has finished, releases the
        // latch, so await returns even when all servers fail.
        val latch = CountDownLatch(1)
        var result: Pair<DoHTypes, List<InetAddress>>? = null
        val jobs = list.map { service ->
            scope.async {
                // A timeout throws inside this job, and the waiter's runCatching absorbs it.
                val resolved = withTimeout(20000) { service.resolve(hostname) }
                resolved.getOrNull()?.also {
                    result = service.type to it
                    latch.countDown()
                }
                resolved
            }
        }
        val waiter = scope.async {
            try {
                jobs.forEach { runCatching { it.await() } }
            } finally {
                latch.countDown()
            }
        }.also { it.start() }
        latch.await()
        waiter.cancel()
        return result
            ?: kotlin.run {
                val tip = "DNS-Dynamic returned no addresses for $hostname"
                DoHManager.logError("DnsResolveServer", tip)
                throw UnknownHostException(tip)
            }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val empty = emptyList<InetAddress>()
        // Any exception, including one from Dns.SYSTEM, ends in an empty list.
        return runCatching {
            if (!ConfigHolder.isEnabled()) return@runCatching Dns.SYSTEM.lookup(hostname)
            val dohServices = dohRouter.getServersFor(hostname)

            val result = synchronized(hostname) {
                // let, synchronized and runCatching are inline, so this return leaves lookup and a
                // fresh hit skips reporting. Example: stored at 100000 ms, read at 115000 it is
                // returned; read at 125000 it is removed and raced again.
                resolvedCache[hostname]?.let { (time, result) ->
                    if (SystemClock.elapsedRealtime() - time < 20000) return result
                    resolvedCache.remove(hostname)
                }
                // A failed race becomes null and hands over to the registry's cache resolver.
                runCatching { raceOf(dohServices, hostname) }
                    .getOrNull()
                    ?.also {
                        resolvedCache[hostname] = SystemClock.elapsedRealtime() to it.second
                    }
            } ?: dohRouter.cache.let { cacheService ->
                cacheService
                    .resolve(hostname)
                    .getOrNull()
                    ?.let { cacheService.type to it }
            }
            if (result?.second?.isNotEmpty() == true) {
                reportSuccess(hostname, result.second, result.first)
            } else {
                reportFailure(hostname)
            }
            val ips = result?.second ?: empty
            DoHManager.logInfo("DnsResolveServer", "lookup $hostname $ips")
            return ips
        }.getOrElse { empty }
    }

    /**
     * Last reported outcome per host, true or false, for up to 30 hosts: a first failure finds
     * null and is sent, a repeat finds false and is skipped, a later success finds false and is
     * sent. An evicted host is reported again.
     */
    private val failedCache = LruCache<String, Boolean>(30)

    private fun reportFailure(hostname: String) {
        synchronized(failedCache) {
            if (failedCache.get(hostname) != false) {
                DoHManager.logInfo("DnsResolveServer", "reportFailure $hostname failure")
            } else {
                return
            }

            DoHManager.newStat("fl_dns_final_resolve_result")
                .also {
                    it.addParameter("hostname", hostname)
                    it.addParameter("type", "failure")
                }
                .send()
            failedCache.put(hostname, false)
        }
    }

    /**
     * The statistic records the addresses' text forms and the answering server's type key.
     */
    private fun reportSuccess(hostname: String, ips: List<InetAddress>, type: DoHTypes) {
        synchronized(failedCache) {
            if (failedCache.get(hostname) != true) {
                DoHManager.logInfo("DnsResolveServer", "reportSuccess $hostname ${type.key}")
            } else {
                return
            }
            DoHManager.newStat("fl_dns_final_resolve_result")
                .also {
                    it.addParameter("hostname", hostname)
                    it.addParameter(
                        "ips",
                        ips.map { it.hostAddress }.toString()
                    )
                    it.addParameter("type", type.key)
                }
                .send()
            failedCache.put(hostname, true)
        }
    }
}
