/*
 * Holds one OkHttpClient for the statistics module, built on first use with encoding, decoding and
 * signing switched on and all four timeouts set to 60.
 */
package com.evmevik.statistics.net

import com.evmevik.nettier.publish.OkHttpClientBuilder
import okhttp3.OkHttpClient

class StatOkHttpClientSingleton {
    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first calls build only one client.
         */
        private val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClientBuilder()
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .setReadTimeout(60)
                .setWriteTimeout(60)
                .setConnectTimeout(60)
                .setCallTimeout(60)
                .build()
        }

        fun getClient(): OkHttpClient = clientLazy.value
    }
}
