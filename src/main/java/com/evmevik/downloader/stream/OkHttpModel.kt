/*
 * Holds one process-wide OkHttpClient and a cached user agent. initClient must run before
 * getClient, which throws otherwise. It sets a 20-second connect timeout, picks a socket factory
 * by API level and adds the given interceptors in order.
 */
package com.evmevik.downloader.stream

import android.os.Build
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpModel {

    // 默认使用系统的HTTP defaultUserAgent
    private var userAgent = null as String?
    private var client = null as OkHttpClient?
    private var initialized = false

    fun initClient(interceptors: List<Interceptor>?) {
        val builder = OkHttpClient.Builder()
            .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
        try {
            // Above KitKat TLSSocketFactory is used; otherwise a TLSv1 context factory is wrapped
            // in NoSSLv3SocketFactory. Both use the first trust manager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                builder.sslSocketFactory(TLSSocketFactory(), TLSSocketFactory.getTrustManagers()[0])
            } else {
                builder.sslSocketFactory(NoSSLv3SocketFactory(createSslSocketFactory()), TLSSocketFactory.getTrustManagers()[0])
            }
        } catch (e: Exception) {
            // ignored, the default socket factory is kept
        }
        interceptors?.forEach {
            builder.addInterceptor(it)
        }
        // Calling initClient again replaces the previous client.
        client = builder.build()
        initialized = true
    }

    fun getClient(): OkHttpClient {
        if (!initialized) {
            throw IllegalStateException("Please init first!!!")
        }
        return client!!
    }

    fun createSslSocketFactory(): SSLSocketFactory {
        val sc = SSLContext.getInstance("TLSv1")
        sc.init(null, null, null)
        return sc.socketFactory
    }

    fun getUserAgent(): String {
        if (userAgent != null) {
            return userAgent!!
        }
        // A missing http.agent property yields "null XDL", because Kotlin's nullable plus
        // stringifies null.
        var rawUA = System.getProperty("http.agent") + " XDL"
        // escape characters outside printable ASCII
        val sb = StringBuffer()
        for (i in 0 until rawUA.length) {
            val c: Char = rawUA[i]
            if (c.code in 32..126) sb.append(c) else {
                val s = String.format("\\u%04x", c.code)
                sb.append(s)
            }
        }
        userAgent = sb.toString()
        return userAgent!!
    }

}
