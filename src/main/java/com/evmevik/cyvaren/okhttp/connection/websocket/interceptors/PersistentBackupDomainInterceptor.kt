/*
 * Redirects each request to a backup scheme, host and port when DomainMapper returns a config for
 * its URL. It records each such mapping in a static map shared by all instances and keyed by the
 * original URL string, and it drops the record when the URL maps to Empty.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket.interceptors

import com.evmevik.cyvaren.base.statistics.StatisticBackupDomainInfo
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainConfig
import com.evmevik.cyvaren.okhttp.backupdomain.DomainMapper
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

class PersistentBackupDomainInterceptor : Interceptor {
    companion object {
        val backupDomainInfos = ConcurrentHashMap<String, StatisticBackupDomainInfo>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Any exception from the lookup or the rebuild is swallowed, so the request then proceeds
        // with its original URL.
        try {
            val realUrl = request.url
            val appendUrlConfig: BackupDomainConfig = DomainMapper.instance.getBackupConfig(realUrl)
            when (appendUrlConfig) {
                is BackupDomainConfig.Config -> {
                    val realKey = appendUrlConfig.key
                    val backupDomainConfigItem = appendUrlConfig.item
                    // Each null item field keeps the original part; for example, an item with only
                    // a domain keeps the old scheme and port, so only the host changes.
                    val newUrl = realUrl.newBuilder()
                        .scheme(backupDomainConfigItem.scheme ?: realUrl.scheme)
                        .host(backupDomainConfigItem.domain ?: realUrl.host)
                        .port(backupDomainConfigItem.port ?: realUrl.port).build()
                    NetLog.error("persistentBackupDomainInterceptor", "old url:${realUrl}, new url:${newUrl}")
                    val backupDomainInfo = StatisticBackupDomainInfo(
                        originalHost = realUrl.host,
                        finalUrl = newUrl.toString(),
                        regex = realKey,
                        mapStr = backupDomainConfigItem.toMapStr()
                    )
                    // ConcurrentHashMap because every interceptor instance and every calling
                    // thread writes this one map.
                    backupDomainInfos[realUrl.toString()] = backupDomainInfo
                    request = request.newBuilder().url(newUrl).build()
                }

                is BackupDomainConfig.Empty -> {
                    // Stops a stale mapping from being reported once the URL no longer has a
                    // backup.
                    backupDomainInfos.remove(realUrl.toString())
                }
            }
        } catch (_: Exception) {
        }
        return chain.proceed(request)
    }
}
