/*
 * Builds the OkHttpClient used for websocket connections. DNS is chosen from the resolver, wrapped
 * for optimisation and then passed through ServiceLocator. Headers, SSL, hostname checks, logging,
 * timeouts, the event listener and extra interceptors follow in that order on one builder. The
 * headers interceptor is added before the logging one, so the logged requests carry those headers.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import app.dns.CustomDns
import app.dns.DefaultDns
import app.dns.OptimizingDns
import app.service3.ServiceLocator
import app.transport.DnsResolver
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.CyvarenState
import com.evmevik.nettier.utils.CustomHostnameVerifier
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import net.jalvovia.client.SslUtils
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import network.interceptor.BaseHeadersInterceptor

object OkHttpClientFactory {
    fun createClient(resolver: DnsResolver?):OkHttpClient {
        var client = OkHttpClient.Builder()
        val dns: Dns = if (resolver != null) {
            CustomDns(resolver)
        } else {
            DefaultDns()
        }
        val optimizeDns = OptimizingDns(dns)
        client.dns( ServiceLocator.replaceDns(optimizeDns))
        client.addInterceptor(BaseHeadersInterceptor())
        // If SslUtils throws or returns no factory, the builder keeps OkHttp's default SSL
        // settings, and the error is only printed.
        try {
            //工具类获取信任证书和SSL工厂
            val trustManager: X509TrustManager = SslUtils.createTrustManager()
            val socketFactory: SSLSocketFactory? =
                SslUtils.createSocketFactory(trustManager)
            //添加认证证书
            if (socketFactory != null) {
                client = client.sslSocketFactory(socketFactory, trustManager)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        client.hostnameVerifier(CustomHostnameVerifier())
        //日志拦截器配置
        val logging = HttpLoggingInterceptor { message -> logMessage(message) }
        // Full bodies are logged only while CyvarenState is enabled.
        if (CyvarenState.instance.isEnabled) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        client.addInterceptor(logging)
        // A value of 0 disables each timeout. Instead, a ping is sent every 15 s, and OkHttp fails
        // the websocket when a pong does not come back.
        client
            .connectTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .pingInterval(15, TimeUnit.SECONDS)

        // An event listener is set only when ServiceLocator returns one.
        ServiceLocator.wrapEventListener(null)?.let {
            client.eventListener(it)
        }
        ServiceLocator.applyInterceptor(client)

        return client.build()
    }

    fun logMessage(message: String) {
        NetLogger.info("okhttp", message)
    }
}
