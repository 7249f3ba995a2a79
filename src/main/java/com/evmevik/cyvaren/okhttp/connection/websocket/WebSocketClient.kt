/*
 * Builds the OkHttpClient used for web socket connections. It adds an optional backup-domain
 * rewrite, optional custom DNS, a custom hostname verifier and a logging interceptor, sets no
 * timeouts and sends a ping every 15 seconds.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import com.evmevik.cyvaren.base.config.ConfigHolder
import com.evmevik.cyvaren.base.publish.DnsResolver
import com.evmevik.cyvaren.base.utils.NetEasterEgg
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.okhttp.connection.http.CustomDns
import com.evmevik.nettier.utils.CustomHostnameVerifier

import com.evmevik.cyvaren.okhttp.connection.websocket.interceptors.PersistentBackupDomainInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun createClient(dnsResolver: DnsResolver?): OkHttpClient {
    var builder = OkHttpClient.Builder()
    // Added before the logging interceptor, so any logged request already shows the rewritten URL.
    if (ConfigHolder.appNetConfig.enableBackupDomain) {
        builder = builder.addInterceptor(PersistentBackupDomainInterceptor())
    }
    // With a null resolver, OkHttp's default DNS stays in place.
    dnsResolver?.also {
        builder.dns(CustomDns(it))
    }

    builder.hostnameVerifier(CustomHostnameVerifier())
    val logInterceptor = HttpLoggingInterceptor { message -> logMessage(message) }
    // Bodies are logged only while the NetEasterEgg switch is on, and each message goes to
    // NetLog.error under the tag okhttp.
    if (NetEasterEgg.enabled) {
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
    } else {
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
    }
    builder.addInterceptor(logInterceptor)
    // A timeout of 0 means no timeout; the ping keeps the socket alive
    builder.connectTimeout(0, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.SECONDS)
        .writeTimeout(0, TimeUnit.SECONDS)
        .pingInterval(15, TimeUnit.SECONDS)
    return builder.build()
}

private fun logMessage(message: String) {
    NetLog.error("okhttp", message)
}
