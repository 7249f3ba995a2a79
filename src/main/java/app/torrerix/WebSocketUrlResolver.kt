/*
 * Turns an HTTP(S) URL into WebSocket connection info. It switches the scheme to ws or wss and,
 * when config allows, rewrites a dynamic host. When backup domains are enabled it looks up a
 * backup URL. It returns the ws URL, the backup URL with the original scheme restored, and any
 * backup-domain info.
 */
package app.torrerix

import com.evmevik.domain_optimization_api.utils.HttpUrl
import com.evmevik.cyvaren.biz.interceptor.BackupDomainInterceptor
import domain.DomainConvertRelationGraph
import app.metrics.StatisticBackupDomainInfo as BackupDomainInfo
import app.netconfig.AppNetConfigHolder
import midatix.ConfigHolder
import persistent.PersistentUrlProcessor
import persistent.PersistentUrlInfo as UrlInfo

object WebSocketUrlResolver : PersistentUrlProcessor {

    override fun resolve(url: String): UrlInfo {

        val httpUrl = HttpUrl.parse(url)
        // "http" maps to "ws"; any other scheme, https included, maps to "wss".
        var wsUrl = httpUrl.copy(scheme = if (httpUrl.scheme == "http") "ws" else "wss")
        // 重写域名
        ConfigHolder.hostnameOption()?.cyvarenOption?.run {
            // return@run leaves only this block, so a host that is not dynamic keeps going to the
            // backup-domain step unchanged.
            if (!isDynamicHost(wsUrl.host)) {
                return@run
            }
            if (ConfigHolder.isEnabled()) {
                wsUrl = wsUrl.copy(host = resolve(wsUrl.host))
            }
        }

        // 获取备用域名
        val pair: Pair<BackupDomainInfo?, HttpUrl> = if (AppNetConfigHolder.appNetConfig.enableBackupDomain) {
            BackupDomainInterceptor.findBackupDomain(wsUrl)
        } else {
            // With backup domains disabled there is no backup info, and the backup URL is the ws
            // URL itself.
            null to wsUrl
        }
        val backupDomainInfo = pair.first
        // The backup URL gets the caller's original scheme back, while the primary URL keeps ws or
        // wss.
        val backupUrl = pair.second

        // 还原为原始 scheme
        return UrlInfo(wsUrl.toString(), backupUrl.copy(scheme = httpUrl.scheme).toString(), backupDomainInfo)

    }

    /**
     * Converts only the host through DomainConvertRelationGraph and keeps the rest of the URL;
     * parse or conversion errors reach the caller.
     */
    @Throws(Exception::class)
    fun resolveHost(url: String): String {
        val origin = HttpUrl.parse(url)
        return origin.copy(host = DomainConvertRelationGraph.convert(origin.host)).toString()
    }


}
