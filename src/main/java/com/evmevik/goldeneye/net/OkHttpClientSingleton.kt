/*
 * Lazily creates one plain OkHttpClient on the first read of client, with LogPrintInterceptor and
 * 60-second connect, read and write timeouts; SYNCHRONIZED mode builds it once even under
 * concurrent first reads.
 */
package com.evmevik.goldeneye.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class OkHttpClientSingleton {
    companion object{

        val client: OkHttpClient
            get() = clientLazy.value

        private val clientLazy: Lazy<OkHttpClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClient.Builder()
                .addInterceptor(LogPrintInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }
    }
}
