/*
 * Lazily builds one shared OkHttpClient through OkHttpClientBuilder, with post encoding, response
 * decoding and parameter signing on, and LogPrintInterceptor attached.
 */
package com.evmevik.goldeneye.net

import com.evmevik.nettier.publish.OkHttpClientBuilder
import okhttp3.OkHttpClient

class FlOkHttpClientSingleton {
    companion object{

        val client: OkHttpClient
            get() = clientLazy.value

        /**
         * SYNCHRONIZED mode makes concurrent first reads of client build it only once.
         */
        private val clientLazy: Lazy<OkHttpClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClientBuilder()
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .addInterceptor(LogPrintInterceptor())
                .build()
        }
    }
}
