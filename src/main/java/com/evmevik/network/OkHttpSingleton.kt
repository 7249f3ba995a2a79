/*
 * Builds one shared OkHttpClient on first use, installing a trust-all manager and custom hostname
 * verifier in debug mode.
 */
package com.evmevik.network

import okhttp3.OkHttpClient

object OkHttpSingleton {
    /**
     * Read when the object initializes, so ConfigHolder.netConfig must already be set.
     */
    val sslDisabled = ConfigHolder.netConfig.isDebugMode()
    @JvmStatic
    val client: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = OkHttpClient.Builder()
        if (sslDisabled) {
            try {
                val trustAll = TrustManager.createTrustAllManager()
                TrustManager.createSocketFactory(trustAll)?.let { sslFactory ->
                    builder.sslSocketFactory(sslFactory, trustAll)
                }
                builder.hostnameVerifier(CustomHostnameVerifier())
            } catch (e: Exception) {
                // On failure the builder keeps its default TLS settings.
                e.printStackTrace()
            }
        }
        builder.build()
    }
}
