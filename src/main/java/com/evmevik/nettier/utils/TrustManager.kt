/*
 * Builds TLS socket factories whose certificate checks come from the platform's default trust
 * store. TrustAllManager forwards client checks, server checks and the accepted-issuer list to the
 * first X509TrustManager produced by a TrustManagerFactory initialised with a null KeyStore.
 * createSocketFactory places any given X509TrustManager into a fresh TLS SSLContext.
 */
package com.evmevik.nettier.utils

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

/**
 * 提供基于系统默认信任库的证书校验
 */
object TrustManager {

    class TrustAllManager : X509TrustManager {

        /**
         * Created on first use; initialising the factory with a null KeyStore makes it load the
         * system's default CA certificates.
         */
        private val platformTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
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
            // A chain the platform manager rejects raises CertificateException here, and that
            // makes the TLS handshake fail.
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return platformTrustManager.acceptedIssuers
        }
    }

    /**
     * Returns null if the TLS context cannot be obtained or initialised, because each caught error
     * is only printed, so callers must handle a null factory.
     */
    fun createSocketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        var socketFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered; the single trust manager
            // decides all server trust.
            sc.init(null, arrayOf<javax.net.ssl.TrustManager>(trustManager), SecureRandom())
            socketFactory = sc.socketFactory
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        return socketFactory
    }

    fun createTrustAllManager(): X509TrustManager {
        return TrustAllManager()
    }
}
