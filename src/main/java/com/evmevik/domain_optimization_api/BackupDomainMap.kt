/*
 * Holds domain groups keyed by string, plus a concurrent config cache. processData disables groups
 * the filter rejects and reorders each enabled group's allowed domains by DNS lookup time.
 */
package com.evmevik.domain_optimization_api

import android.os.SystemClock

import app.domainconfig.DomainConfig

import filter.DomainItemFilter as DomainFilter

import java.io.Serializable
import java.net.InetAddress
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

class BackupDomainMap : HashMap<String, BackupDomainMapItem>(), Serializable {
    val cache = ConcurrentHashMap<String, DomainConfig>()

    /**
     * Computed once on first access, so keys added afterwards do not change it.
     */
    val hasFuzzyMatch by lazy {
        keys.any { it.contains("*.") }
    }

    // Disables filtered items and orders each enabled item's domains: resolvable ones
    // by DNS lookup time first, unresolvable ones after them.
    fun processData(filter: DomainFilter) {
        for (data in values) {
            // Entries without a domain list are left untouched, even if the filter would reject
            // them.
            data.list ?: continue

            if (!filter.isItemAllowed(data)) {
                data.enable = 0
            }

            if (data.isEnable) {
                val resolvedItems = LinkedList<Pair<Long, BackupDomainListItem>>()
                val failedItems = LinkedList<BackupDomainListItem>()

                data.list!!.forEach {
                    // Domains failing the couFilter check go into neither list, so they are
                    // dropped from data.list.
                    if (filter.isCouAllowed(it.couFilter)) {
                        val start = SystemClock.elapsedRealtimeNanos()
                        val resolved = try {
                            // A null domain skips the lookup and still counts as resolved, with a
                            // near-zero time.
                            it.domain?.let { domain ->
                                InetAddress.getAllByName(domain)
                            }
                            true
                        } catch (e: Exception) {
                            false
                        }
                        val time = SystemClock.elapsedRealtimeNanos() - start
                        if (resolved) {
                            resolvedItems.add(time to it)
                        } else {
                            failedItems.add(it)
                        }
                    }
                }

                // Lookups of 5 ms and 2 ms put the 2 ms domain first, then the 5 ms one, then
                // failures in their original order.
                data.list = resolvedItems.sortedBy { it.first }
                    .map { it.second } + failedItems
            }
        }
    }

    override fun toString(): String {
        return "BackupDomainMap{map=${super.toString()}, cache=$cache, hasFuzzyMatch=$hasFuzzyMatch}"
    }
}
