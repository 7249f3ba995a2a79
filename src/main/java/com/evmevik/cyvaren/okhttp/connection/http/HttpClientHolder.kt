/*
 * Builds one shared OkHttpClient on first use and hands the same instance to every later caller.
 * createClientBuilder assembles the common setup from constructor options and global ConfigHolder
 * flags: crash reporting, backup-domain rewriting, custom DNS, optional relaxed TLS checks,
 * logging and timeouts. getClient then adds either an HTTP/3 interceptor obtained through the
 * AppJoint container or the request event listener, builds the client, and caches it in the
 * volatile field under the instance lock. Config flags are read only while the first client is
 * built, so later changes do not affect the cached client.
 */
package com.evmevik.cyvaren.okhttp.connection.http

import android.content.Context
import com.evmevik.appjoint.AppJoint
import com.evmevik.cyvaren.base.config.ConfigHolder
import com.evmevik.cyvaren.base.publish.CrashReporter
import com.evmevik.cyvaren.base.publish.DnsResolver
import com.evmevik.cyvaren.base.utils.NetEasterEgg
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.okhttp.connection.http.interceptors.InconstantBackupDomainInterceptor
import com.evmevik.cyvaren.okhttp.connection.http.interceptors.UnexpectedExceptionInterceptor
import com.evmevik.cyvaren.okhttp.connection.http.netevent.HttpRequestEventListener
import com.evmevik.nettier.utils.CustomHostnameVerifier
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class HttpClientHolder(private val context: Context, private val verifyCertificates: Boolean, private val crashReporter: CrashReporter?, private val dnsResolver: DnsResolver?) {

    /**
     * Null until the first getClient call, then always the same instance for this holder.
     */
    @Volatile
    private var client: OkHttpClient? = null


    // cached instance first, else one created from the registered class, which is then cached
    private fun getInstanceFromContainer(clazz: Class<*>): Any? {
        // Returns null when neither map holds an object of the requested type. Exceptions from
        // newInstance propagate to the caller, and getClient catches them.
        return AppJoint.instance().instanceMap?.get(clazz, "__app_joint_default")?.takeIf { clazz.isInstance(it) }
                ?: (AppJoint.instance().classMap.get(clazz, "__app_joint_default")?.newInstance()?.takeIf { clazz.isInstance(it) }?.also {
                    AppJoint.instance().instanceMap?.put(clazz, "__app_joint_default", it)
                })
    }

    /**
     * Application interceptors run in the order they are added. The crash-reporting wrapper
     * therefore surrounds backup-domain rewriting, logging and the HTTP/3 interceptor that
     * getClient adds last.
     */
    private fun createClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        crashReporter?.let {
            builder.addInterceptor(UnexpectedExceptionInterceptor(it))
        }
        if (ConfigHolder.appNetConfig.enableBackupDomain) {
            builder.addInterceptor(InconstantBackupDomainInterceptor())
        }
        dnsResolver?.let {
            builder.dns(CustomDns(it))
        }
        // The trust manager and socket factory come from TrustManager. If the factory is null or
        // creation throws, OkHttp keeps its default TLS setup, but the hostname verifier is still
        // replaced.
        if (!verifyCertificates) {
            try {
                val trustManager = TrustManager.instance.createTrustAllManager()
                val socketFactory = TrustManager.instance.createSocketFactory(trustManager)
                if (socketFactory != null) {
                    builder.sslSocketFactory(socketFactory, trustManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            builder.hostnameVerifier(CustomHostnameVerifier())
        }
        val interceptor = HttpLoggingInterceptor { message: String -> logMessage(message) }
        // NetEasterEgg.enabled is read only once, here, so toggling it later does not change
        // logging on the cached client.
        if (NetEasterEgg.enabled) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        builder.addInterceptor(interceptor)
        // 禁用timeout
        builder.connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
        return builder
    }

    /**
     * The lock ensures that concurrent first callers build only one client per holder.
     */
    @Synchronized
    fun getClient(): OkHttpClient {
        var ret = this.client
        if (ret != null) {
            return ret
        }
        // If the support object is missing, of the wrong type, or throws while being created, the
        // try expression yields null. The elvis then throws IllegalArgumentException, outside the
        // try, so the caller sees it.
        if (ConfigHolder.appNetConfig.enableHTTP3) {
            val h3Support: ISPCyvarenSupportH3? = try {
                getInstanceFromContainer(ISPCyvarenSupportH3::class.java) as? ISPCyvarenSupportH3?
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            } ?: throw IllegalArgumentException("enable Http3 need depend lib \"cyvaren-support-h3\"")
            // h3Support is non-null here because the elvis above throws on null. This client gets
            // no HttpRequestEventListener.
            ret = createClientBuilder()
                    .addInterceptor(h3Support!!.createInterceptor(this.context)).build()
            client = ret
            return ret
        } else {
            // Only the non-HTTP/3 client attaches HttpRequestEventListener.
            ret = createClientBuilder()
                    .eventListener(HttpRequestEventListener).build()
            client = ret
            return ret
        }
    }

    companion object {
        private fun logMessage(message: String) {
            NetLog.error("okhttp", message)
        }
    }
}
