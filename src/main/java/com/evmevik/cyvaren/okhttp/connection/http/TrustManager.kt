/*
 * Builds TLS socket factories around a caller-supplied X509 trust manager, and supplies a trust
 * manager that passes every client and server certificate check to the platform's default trust
 * manager. Callers take the manager from createTrustAllManager and pass it to createSocketFactory
 * on the shared instance.
 */
package com.evmevik.cyvaren.okhttp.connection.http

import android.annotation.SuppressLint
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustManager {
    companion object {

        @JvmField
        val instance = TrustManager()
    }

    @SuppressLint("CustomX509TrustManager")
    private class TrustAllManager : X509TrustManager {

        /**
         * Built on the first certificate check and then reused for later checks on this
         * TrustAllManager.
         */
        private val platformTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            factory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory yields no X509TrustManager.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            // A rejected chain throws CertificateException, which fails the handshake.
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?> {
            // Reports no accepted issuers rather than the platform's list.
            return arrayOfNulls(0)
        }
    }

    fun createSocketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            // Passing null key managers means no client certificate is offered.
            sc.init(null, arrayOf<javax.net.ssl.TrustManager>(trustManager), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (ignored: NullPointerException) {
           ignored.printStackTrace()
        } catch (ignored: NoSuchAlgorithmException) {
            ignored.printStackTrace()
        } catch (ignored: KeyManagementException) {
            ignored.printStackTrace()
        }
        // Returns null after any of the three caught exceptions, while other exceptions propagate.
        return ssfFactory
    }

    fun createTrustAllManager(): X509TrustManager {
        return TrustAllManager()
    }
}
