/*
 * Wraps one Dns source with a type key. resolve turns a lookup into a Result and treats an empty
 * answer as a failure. cacheResult then saves successful addresses in DnsCache and remembers
 * success per host. A log line and a stat are emitted only when a host's outcome differs from the
 * last one remembered.
 */
package com.evmevik.doh

import android.util.LruCache
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class DoHServer(val type: DoHTypes, private val builder: () -> Dns) {
    /**
     * Built on first lookup inside runCatching in resolve, so a builder that throws yields a
     * failed Result, and the build is tried again on the next lookup.
     */
    val dns by lazy { builder() }
    val cache by lazy { LruCache<String, Boolean>(DoHManager.cacheSize) }

    fun resolve(hostname: String): Result<List<InetAddress>> {
        val result = runCatching { dns.lookup(hostname).ifEmpty { throw UnknownHostException("DNS-${type.key} returned no addresses for $hostname") } }
        cacheResult(hostname, result)
        return result
    }

    @Synchronized
    fun cacheResult(hostname: String, result: Result<List<InetAddress>>): Boolean? {
        val success = result.isSuccess
        result.getOrNull()?.let { DnsCache.saveResolved(hostname, it) }
        // Null on a host's first result, so the first outcome is always reported.
        val prev = cache.get(hostname)
        if (prev != success) {
            val failureReason = result.exceptionOrNull()?.let { "${it::class.simpleName}(${it.message})" }.orEmpty()
            DoHManager.logInfo(
                "DoHServer",
                "report dynamic_dns_resolve_result $hostname ${type.key} $prev -> $success $failureReason"
            )
            DoHManager.newStat("fl_dns_server_resolve_result")
                .also {
                    it.addParameter("hostname", hostname)
                    it.addParameter("result", if (success) "success" else "failure")
                    it.addParameter("reason", failureReason)
                    it.addParameter("type", type.key)
                }
                .send()
        }
        // Returns the previous outcome, or null if there was none.
        return cache.put(hostname, success)
    }
}
