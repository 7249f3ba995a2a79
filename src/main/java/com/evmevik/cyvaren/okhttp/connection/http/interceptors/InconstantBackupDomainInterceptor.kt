/*
 * Redirects a request to a backup scheme, host and port when DomainMapper returns a configuration
 * for its URL. The substitution is recorded per Call in the shared callInfoMap for statistics.
 * When the backup item leaves a field null, the original URL's value is kept. An Empty config
 * removes any earlier entry for the call, so the map holds only the latest decision. Any exception
 * during the rewrite is swallowed, and the request proceeds in whatever state it had.
 */
package com.evmevik.cyvaren.okhttp.connection.http.interceptors

import com.evmevik.cyvaren.base.statistics.StatisticBackupDomainInfo
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainConfig
import com.evmevik.cyvaren.okhttp.backupdomain.DomainMapper
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

internal class InconstantBackupDomainInterceptor : Interceptor {

    companion object {
        /**
         * Shared by all instances and keyed by Call. This class removes an entry only when a later
         * lookup for that call returns Empty.
         */
        val callInfoMap = ConcurrentHashMap<Call, StatisticBackupDomainInfo>()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val url = request.url
            when (val config = DomainMapper.instance.getBackupConfig(url)) {
                is  BackupDomainConfig.Empty -> {
                    callInfoMap.remove(chain.call())
                }
                is  BackupDomainConfig.Config -> {
                    val key = config.key
                    val item = config.item
                    // For example, an item with only a domain set keeps the old scheme, port, path
                    // and query, changing just the host.
                    val newUrl = url.newBuilder()
                            .scheme(item.scheme ?: url.scheme)
                            .host(item.domain ?: url.host)
                            .port(item.port ?: url.port)
                            .build()

                    logMessage("old url:$url, new url:$newUrl")
                    val useInfo = StatisticBackupDomainInfo(url.host,
                            newUrl.toString(),
                            key,
                            item.toMapStr())
                    // The entry is stored before the request proceeds, so it exists even if the
                    // call then fails.
                    callInfoMap[chain.call()] = useInfo
                    request = request.newBuilder().url(newUrl).build()
                }
            }
        } catch (e:Exception) {
        }

        // This call sits outside the try, so network IOExceptions reach the caller instead of
        // being swallowed.
        return chain.proceed(request)
    }

    private fun logMessage(message:String) {
        NetLog.error("inconstantBackupDomainInterceptor", message)
    }
}
