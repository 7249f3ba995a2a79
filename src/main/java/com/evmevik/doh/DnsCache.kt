/*
 * Keeps hostname-to-IP strings in an LruCache mirrored as JSON in an MMKV store, both opened
 * lazily on first use. saveResolved updates the cache and rewrites the stored JSON. lookup
 * rebuilds InetAddress objects from the cached strings.
 */
package com.evmevik.doh

import android.util.LruCache
import com.evmevik.common.utils.JsonUtils
import com.tencent.mmkv.MMKV
import okhttp3.Dns
import java.io.Serializable
import java.net.InetAddress

/**
 * Hostname to IP cache, persisted in MMKV.
 */
object DnsCache : Dns {

    private val kvStoreLazy = lazy { MMKV.mmkvWithID("fl_doh_kv") }

    private val kvStore: MMKV
        get() = kvStoreLazy.value

    /**
     * With no stored JSON an empty map is used, so the cache starts empty; its capacity comes from
     * DoHManager.cacheSize.
     */
    private val resolveCacheLazy = lazy {
        val map = kvStore.getString("fl_dns_resolve_cache", null)
            ?.let { JsonUtils.fromJson(it, ResolveCacheMap::class.java) }
            ?: ResolveCacheMap()
        val cache = LruCache<String, List<String>>(DoHManager.cacheSize)
        map.forEach {
            cache.put(it.key, it.value)
        }
        cache
    }

    private val resolveCache get() = resolveCacheLazy.value

    /** Concrete map type used for JSON deserialization */
    private class ResolveCacheMap : HashMap<String, List<String>>(), Serializable

    private fun ipToBytes(ip: String): ByteArray = if (ip.contains(':')) InetAddress.getByName(ip).address else ip.split(".")
        .mapIndexed { _, b ->
            b.toInt().toByte()
        }
        .toByteArray()

    fun saveResolved(
        hostname: String,
        ips: List<InetAddress>,
    ): Unit = synchronized(this) {
        val ipStrings = ips.mapNotNull { it.hostAddress }
        resolveCache.put(hostname, ipStrings)
        // The whole snapshot is written, not just this entry, so the stored JSON matches the LRU
        // contents after any eviction.
        val map = resolveCache.snapshot()
        kvStore.putString(
            "fl_dns_resolve_cache",
            JsonUtils.toJson(map)
        )
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val ips = synchronized(this) {
            resolveCache.get(hostname)
        }
        if (ips != null) {
            return ips.map {
                InetAddress.getByAddress(
                    hostname,
                    ipToBytes(it)
                )
            }
        }
        // A cache miss gives an empty list, not an exception.
        return emptyList()
    }
}
