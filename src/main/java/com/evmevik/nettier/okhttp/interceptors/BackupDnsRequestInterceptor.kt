/*
 * Rewrites an outgoing request to a backup scheme, host and port when DomainMapper returns a
 * config for its URL, and records the original origin and the backup key in BackupCallCache
 * against the current call. Any exception during lookup or rewriting is ignored, and the request
 * as it stood at that point is always passed on down the chain.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.nettier.model.BackupDomainConfig
import com.evmevik.nettier.okhttp.dns.mapper.BackupCallCache
import com.evmevik.nettier.okhttp.dns.mapper.DomainMapper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class BackupDnsRequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val originalUrl = request.url
            // Each field of the backup item falls back to the original URL's value when null, so
            // an item with only a domain keeps the original scheme and port.
            when (val backup = DomainMapper.resolve(originalUrl)) {
                is BackupDomainConfig.Config -> {
                    val item=backup.item
                    val newUrlBuilder = originalUrl.newBuilder()
                        .scheme(item.scheme ?: originalUrl.scheme)
                        .host(item.domain ?: originalUrl.host)
                        .port(item.port ?: originalUrl.port)
                    val backupKey=backup.key
                    val url = newUrlBuilder.build()
                    // HttpUrl.port gives the effective port, so an https URL without an explicit
                    // port is recorded with 443.
                    val host="${originalUrl.scheme}://${originalUrl.host}:${originalUrl.port}"
                    val callCache=BackupCallCache.Cache(host,backupKey,item.toMapStr())
                    //向上下文添加数据
                    BackupCallCache.putCache(chain.call(),callCache)
                    request = request.newBuilder().url(url).build()
                }

                is BackupDomainConfig.Empty -> {}
            }
        } catch (e: Exception) {
            //ignore
        }
        return chain.proceed(request)
    }
}
