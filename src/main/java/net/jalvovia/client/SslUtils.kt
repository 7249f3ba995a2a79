/*
 * Supplies a TLS socket factory and an X509TrustManager that OkHttpClientProvider uses when it
 * replaces OkHttp's default TLS settings. The trust manager passes every check to the platform's
 * default trust manager, and the socket factory is built around it.
 */
package net.jalvovia.client

import android.annotation.SuppressLint
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslUtils {

    /**
     * 创建SSL socket factory
     */
    fun createSocketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        try {
            // The given trust manager is the only one installed. On NullPointerException,
            // NoSuchAlgorithmException or KeyManagementException the trace is printed and null is
            // returned, which makes the caller keep OkHttp's default factory.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            return sslContext.socketFactory
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 使用系统默认信任库校验证书
     */
    fun createTrustManager(): X509TrustManager {
        return TrustAllManager()
    }

    /**
     * 委托系统默认信任管理器校验证书
     */
    @SuppressLint("CustomX509TrustManager")
    class TrustAllManager : X509TrustManager {

        /**
         * The delegate is built when the object is constructed, so a failure here surfaces from
         * createTrustManager, inside the caller's try block.
         */
        private val delegate: X509TrustManager = defaultTrustManager()

        private fun defaultTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore initialises the factory with the system's default trust store.
            // first() throws NoSuchElementException if no X509TrustManager is returned.
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            delegate.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            // Chains that the default manager rejects throw CertificateException here, so servers
            // are checked exactly as the default trust manager checks them.
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?> {
            return arrayOf<X509Certificate?>(*delegate.acceptedIssuers)
        }
    }
}
