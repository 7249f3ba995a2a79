/*
 * Builds and holds one shared OkHttp client, plus a user agent string that is built once and then
 * reused. initClient must run before getClient, which otherwise fails its check. Each call to
 * initClient replaces the stored client with a newly built one.
 */
package app.source

import com.evmevik.downloader.stream.TLSSocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Delegates every check to the platform's default HTTPS hostname verifier, so the OkHttp client
 * matches hosts the same way HttpsURLConnection does.
 */
object SystemHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}

object HttpClientHolder {

    private var client: OkHttpClient? = null

    private var userAgent: String? = null

    fun getUserAgent(): String {
        userAgent?.let {
            return it
        }

        val systemUserAgent = System.getProperty("http.agent") + " XDL"
        val buffer = StringBuffer()
        var i = 0
        val length = systemUserAgent.length
        while (i < length) {
            val ch = systemUserAgent[i]
            if (ch.code > 31 && ch.code < 127) {
                buffer.append(ch)
            } else {
                buffer.append(String.format("\\u%04x", ch.code))
            }
            i++
        }
        userAgent = buffer.toString();

        return this.userAgent!!
    }

    fun initClient(interceptors: List<Interceptor>?) {
        val builder = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
        builder.hostnameVerifier(SystemHostnameVerifier)
        try {
            // If the TLS factory or its trust managers throw, the exception is dropped and the
            // builder keeps OkHttp's default socket factory.
            builder.sslSocketFactory(TLSSocketFactory(), TLSSocketFactory.createTrustManagers()[0])
        } catch (e: Exception) {
            // ignore
        }
        interceptors?.forEach { builder.addInterceptor(it) }
        client = builder.build()
        // Set only after the client is stored; getClient checks this flag rather than the nullable
        // field.
        initialized = true
    }

    private var initialized = false

    fun getClient(): OkHttpClient {
        check(initialized) { "Please init first!!!" }
        return client!!
    }
}
