/*
 * Rewrites a request's URL to a backup domain before passing it down the chain. The URL field is
 * chosen by connection type and handed to findBackupDomain. If the URL changes, the backup info is
 * stored on the request's metrics object and the request is copied with the new URL in the same
 * field. findBackupDomain matches the URL against the domain conversion config and records the
 * old-to-new host relation. It logs the outcome and reports result 200 on a match or 100000 when
 * nothing matches. An exception during replacement is logged and reported, and the original
 * request proceeds.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.domain_optimization_api.domain.relation.DomainRelationType
import com.evmevik.domain_optimization_api.utils.HttpUrl
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.CyvarenState
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import app.metrics.StatisticBackupDomainInfo as BackupDomainInfo
import app.metrics.MetricsRegistry
import app.domainconfig.DomainConfig as BackupDomainConfig
import app.domainconfig.ConfigRouter
import net.obtedex.DomainReplaceReporter
import domain.DomainConvertRelationGraph
import t8.BackupDomainHolder
import t8.DomainConverter

class BackupDomainInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val oldRequest = chain.request()
        val originalUrl = when (oldRequest.connectionType) {
            ConnectionType.PERSISTENT -> oldRequest.persistentConnectionUrl
            else -> oldRequest.inconstantConnectionUrl
        }
        // This fallback URL, with port -1, is used when the request has none, and it is still
        // passed to findBackupDomain.
        val httpUrl = originalUrl?.let { HttpUrl.parse(it) } ?: HttpUrl("unknow", "unknow", -1, null)

        // The source and config snapshot are read here only for the error log and report in the
        // catch block.
        val source = ConfigRouter.getLastConfigRepoSource() ?: ""
        val data = BackupDomainHolder.currentMap()
        var request = oldRequest

        try {
            val (backupDomainInfo, newUrl) = findBackupDomain(httpUrl)
            // If the same URL comes back (no match, or convert returned null), the request stays
            // as it is and no backup info is recorded.
            if (newUrl != httpUrl) {
                val newUrlStr = newUrl.toString()
                MetricsRegistry.metrics[chain.id()]?.setBackupDomain(backupDomainInfo)
                request = when (oldRequest.connectionType) {
                    ConnectionType.PERSISTENT -> oldRequest.copy(persistentConnectionUrl = newUrlStr)
                    else -> oldRequest.copy(inconstantConnectionUrl = newUrlStr)
                }
            }
        } catch (e: Exception) {
            NetLogger.error(
                "BackupDomainInterceptor",
                "replace error: msg=${e.message} data=$data source=$source"
            )
            DomainReplaceReporter.instance.report(
                result = 100000,
                oriHost = httpUrl.host,
                source = source,
                config = data,
                error = e
            )
        }

        // This runs with the original request whenever replacement threw or found nothing.
        return chain.proceed(request)
    }

    companion object {

        internal fun findBackupDomain(oldUrl: HttpUrl): Pair<BackupDomainInfo?, HttpUrl> {
            val source = ConfigRouter.getLastConfigRepoSource() ?: ""
            val data = BackupDomainHolder.currentMap()
            // Only a BackupDomainConfig.Config result counts as a match; every other result takes
            // the else branch.
            return when (val d = DomainConverter.match(oldUrl)) {
                is BackupDomainConfig.Config -> {
                    val newUrl = DomainConverter.convert(oldUrl, d)
                    // convert may return null; the relation graph is updated only when there is a
                    // real new host.
                    if (newUrl != null) {
                        DomainConvertRelationGraph.put(
                            oldUrl.host,
                            newUrl.host,
                            DomainRelationType.BackupDomain
                        )
                    }
                    val backupDomainInfo =
                        BackupDomainInfo(
                            oldUrl.host,
                            newUrl.toString(),
                            d.key,
                            d.item.toMapStr()
                        )
                    // The matched item is added to the log only while CyvarenState reports
                    // enabled.
                    NetLogger.info(
                        "BackupDomainInterceptor",
                        "replace success: old url:$oldUrl, new url:$newUrl source=$source matchKey=${d.key}${if (CyvarenState.instance.isEnabled) "matchItem=" + d.item else ""}"
                    )
                    DomainReplaceReporter.instance.report(
                        result = 200,
                        oriHost = oldUrl.host,
                        extra1 = newUrl?.host,
                        source = source,
                        config = data
                    )
                    // When convert returned null this falls back to oldUrl, so the caller sees no
                    // change.
                    backupDomainInfo to (newUrl ?: oldUrl)
                }

                else -> {
                    NetLogger.debug(
                        "BackupDomainInterceptor",
                        "replace config empty: url=$oldUrl data=$data source=$source"
                    )
                    DomainReplaceReporter.instance.report(
                        result = 100000,
                        oriHost = oldUrl.host,
                        source = source,
                        config = data,
                        error = Exception("cannot found BackupDomainConfig")
                    )
                    // Null info with the old URL tells the caller that nothing was replaced.
                    null to oldUrl
                }
            }
        }


    }
}
