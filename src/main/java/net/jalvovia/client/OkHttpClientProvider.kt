/*
 * Builds OkHttp clients with a fixed chain of interceptors, DNS, optional replacement TLS
 * settings, logging and timeouts, and caches one shared client. createBuilder makes a fresh
 * builder on every call. getClient builds the cached client from it once, adding ServiceLocator
 * hooks and either an HTTP/3 interceptor or a metrics event listener. Builders taken straight from
 * createBuilder do not get those hooks.
 */
package net.jalvovia.client

import android.content.Context
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.CyvarenState
import com.evmevik.nettier.utils.CustomHostnameVerifier
import app.dns.CustomDns
import app.dns.DefaultDns
import app.dns.OptimizingDns
import network.interceptor.BaseHeadersInterceptor
import httpmetrics.HttpMetricsListener
import app.service3.ServiceLocator
import apm.okhttp.InterceptorRegistry
import app.netconfig.AppNetConfigHolder
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import service.ServiceRegistry
import com.evmevik.cyvaren.base.publish.CrashReporter
import app.transport.DnsResolver
import java.util.concurrent.TimeUnit

/**
 * 用于为应用提供一个全局共享的OkHttpClient
 */
class OkHttpClientProvider(
    private val context: Context,
    private val verifySsl: Boolean,
    crashReporter: CrashReporter?,
    private val dnsProvider: DnsResolver?,
    private val connectTimeoutMs: Long,
    private val readTimeoutMs: Long,
    private val writeTimeoutMs: Long
) {
    /**
     * 在其他线程中访问client时，JVM会保证读到最新的值。
     * 多个线程并发访问时，只有一个线程进入创建逻辑。
     */
    @Volatile
    private var client: OkHttpClient? = null

    fun createBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // Each request's bytes are traced under its apm_key header, which the APM interceptor takes off.
        InterceptorRegistry.addInterceptor(builder.interceptors())
        // DNS is layered: CustomDns over the given resolver, or DefaultDns, is wrapped in
        // OptimizingDns. ServiceLocator.replaceDns may then swap the whole chain, and a null
        // result keeps it.
        var customDnsProvider: Dns = if (dnsProvider != null) {// 自定义Dns代理
            CustomDns(dnsProvider)
        } else {// 系统默认Dns解析器
            DefaultDns()
        }

        //优化DNS
        customDnsProvider = OptimizingDns(customDnsProvider)
        builder.dns(ServiceLocator.replaceDns(customDnsProvider) ?: customDnsProvider)

        // 基础请求头拦截器
        builder.addInterceptor(BaseHeadersInterceptor())

        // When verification is off, the socket factory and trust manager come from SslUtils. If
        // creating them throws or yields null, the builder keeps its default socket factory, but
        // CustomHostnameVerifier is set either way.
        if (!verifySsl) {   // 是否校验SSL证书
            try {
                val trustManager = SslUtils.createTrustManager()
                val socketFactory = SslUtils.createSocketFactory(trustManager)
                if (socketFactory != null) {
                    builder.sslSocketFactory(socketFactory, trustManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            builder.hostnameVerifier(CustomHostnameVerifier())
        }

        // Application interceptors run in the order they are added, so this logger sees requests
        // after the APM and base-header interceptors have handled them.
        val logging = HttpLoggingInterceptor {
            logOkHttp(it)
        }

        // Logging is fixed when the builder is made; a later change to CyvarenState does not affect
        // clients already built.
        if (CyvarenState.enabled) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        }

        //添加请求日志拦截器
        builder.addInterceptor(logging)

        // 设置全局超时
        builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)

        return builder
    }

    /**
     * 外部使用Builder创建自定义的OkHttpClient时，使用createBuilder方法即可。
     */
    @Synchronized
    fun getClient(): OkHttpClient {
        // The HTTP/3 setting is read only when the client is first built; changing it later does
        // not affect the cached client.
        if (client == null) {
            if (AppNetConfigHolder.appNetConfig.enableHTTP3) {

                val http3Support = ServiceRegistry.instance
                    .get(Http3Support::class.java)

                // Enabling HTTP/3 without a registered Http3Support makes this throw
                // IllegalArgumentException. The client then stays null, so the next call tries
                // again.
                requireNotNull(http3Support) { "enable Http3 need depend lib \"cyvaren-support-h3\"" }

                val builder = createBuilder()
                ServiceLocator.applyInterceptor(builder)
                // The HTTP/3 interceptor is added after the ServiceLocator interceptors, and this
                // branch sets no metrics event listener.
                client = builder
                    .addInterceptor(http3Support.create(context))
                    .build()
                ServiceLocator.applyConnectionPool(client!!.connectionPool)

            } else {

                val builder = createBuilder()
                builder.eventListener(
                    ServiceLocator.wrapEventListener(
                        HttpMetricsListener
                    ) ?: HttpMetricsListener
                )
                ServiceLocator.applyInterceptor(builder)
                client = builder.build()
                ServiceLocator.applyConnectionPool(client!!.connectionPool)
            }
        }
        return client!!
    }

    companion object {
        /**
         * OkHttp log lines go to NetLogger at error level under the tag okhttp.
         */
        fun logOkHttp(message: String) {
            NetLogger.error("okhttp", message)
        }
    }
}
