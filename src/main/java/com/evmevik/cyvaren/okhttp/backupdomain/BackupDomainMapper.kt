/*
 * Singleton that resolves and memoizes backup domain settings per origin, mapping nettier's result
 * onto this module's BackupDomainConfig.
 */
package com.evmevik.cyvaren.okhttp.backupdomain

import com.evmevik.nettier.model.BackupDomainConfig as NettierBackupDomainConfig
import com.evmevik.nettier.okhttp.dns.mapper.DomainMapper as NettierDomainMapper
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl

/**
 * Picks the backup domain for a URL from RemoteConfigManager's domain map, with the same candidate
 * and priority rules as nettier's DomainMapper. Results, empty ones too, are cached per scheme,
 * host and port until RemoteConfigManager applies a new map and clears the cache.
 */
object DomainMapper {
    val instance: DomainMapper
        get() = this

    private val configCache = ConcurrentHashMap<String, BackupDomainConfig>()

    fun clearCache() {
        configCache.clear()
    }

    internal fun getBackupConfig(url: HttpUrl): BackupDomainConfig =
        configCache.getOrPut("${url.scheme}://${url.host}:${url.port}") {
            val candidates = NettierDomainMapper.buildCandidates(url.host, url.port)
            // Anything other than a Config result, null included, becomes Empty, which is cached
            // too, so a host without a backup is not looked up again.
            when (val picked = NettierDomainMapper.pickBackup(candidates, RemoteConfigManager.domainMap)) {
                is NettierBackupDomainConfig.Config -> BackupDomainConfig.Config(picked.key, picked.item)
                else -> BackupDomainConfig.Empty
            }
        }
}
