/*
 * Builds TLS socket factories around a supplied X509 trust manager, and offers a trust manager
 * that hands every certificate check to the platform's default one. createSocketFactory
 * initialises a TLS SSLContext with only that trust manager, no key managers and a new
 * SecureRandom. It returns null if setup throws one of the three exceptions it catches.
 */
package app.net2

import android.annotation.SuppressLint
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslUtil {
    fun createSocketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            return sc.socketFactory
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        return null
    }

    fun createTrustAllManager(): X509TrustManager {
        return TrustAllManager()
    }

    class TrustAllManager : X509TrustManager {
        /**
         * Resolved on first use, so the platform factory is initialised only when a check or
         * issuer query arrives, and then reused.
         */
        private val delegate: X509TrustManager by lazy { platformTrustManager() }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }

        private fun platformTrustManager(): X509TrustManager {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore loads the system's default trusted certificates; first() throws if
            // no X509 manager comes back.
            tmf.init(null as KeyStore?)
            return tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
    }


}
