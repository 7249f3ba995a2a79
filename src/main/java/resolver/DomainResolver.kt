/*
 * resolve walks the host's suffixes from longest to shortest. It looks each suffix up under a
 * plain key, a port-qualified key and a wildcard key, and keeps the best enabled item it has seen.
 */
package resolver

import app.domainconfig.DomainConfig
import com.evmevik.domain_optimization_api.BackupDomainListItem
import com.evmevik.domain_optimization_api.BackupDomainMap
import com.evmevik.domain_optimization_api.utils.HttpUrl
import t8.BackupDomainHolder

/**
 * Finds the backup domain configured for a url's host in the current backup domain map.
 */
internal object DomainResolver {

    /**
     * Keys are host suffixes, optionally with ":port", or "*."-prefixed wildcards. Among the
     * enabled items matching the host the one with the highest priority wins; its first domain
     * replaces the matched suffix, so "api.example.com" under key "example.com" with backup
     * "bak.net" becomes "api.bak.net". Results, empty ones too, are cached in the map.
     */
    fun resolve(url: HttpUrl, map: BackupDomainMap = BackupDomainHolder.currentMap()): DomainConfig {
        val cacheKey = url.origin
        map.cache[cacheKey]?.let { return it }
        var best: DomainConfig = DomainConfig.Empty
        var bestPriority = Int.MIN_VALUE
        val labels = url.host.split(".")
        // Index 0 would be the whole host minus nothing; the bare top-level domain is never a key.
        for (i in 0 until labels.size - 1) {
            // prefix is the labels cut off in front of the suffix, each with its dot: for
            // "api.example.com" at i = 1, it is "api." and the suffix is "example.com".
            val prefix = labels.subList(0, i).joinToString("") { "$it." }
            val suffix = labels.subList(i, labels.size).joinToString(".")
            val keys = mutableListOf(suffix, "$suffix:${url.port}")
            // Wildcards are tried only below the full host, because of i > 0; so "*.example.com"
            // matches "api.example.com" but never "example.com" itself.
            if (map.hasFuzzyMatch && i > 0) keys += "*.$suffix"
            for (key in keys) {
                val item = map[key] ?: continue
                // Only a strictly greater priority wins, so between equal priorities the key met
                // first is kept: the longer suffix first, and then the plain key before the port
                // key.
                if (!item.isEnable || item.priority <= bestPriority) continue
                val first = item.list?.firstOrNull() ?: continue
                val picked = BackupDomainListItem().also {
                    it.scheme = first.scheme
                    // A wildcard key uses the backup domain as it is and drops the prefix; other
                    // keys keep the prefix, as in "api." + "bak.net".
                    it.domain = if (key.startsWith("*.")) first.domain else first.domain?.let { d -> prefix + d }
                    it.port = first.port
                }
                best = DomainConfig.Config(key, picked)
                bestPriority = item.priority
            }
        }
        map.cache[cacheKey] = best
        return best
    }
}
