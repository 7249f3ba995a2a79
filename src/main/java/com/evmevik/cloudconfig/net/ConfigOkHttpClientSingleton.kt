/*
 * Lazily builds one OkHttp client on the first getClient call, enabling the same public-param,
 * encoding, decoding and signing options that buildApi sets on Retrofit.
 */
package com.evmevik.cloudconfig.net

import com.evmevik.nettier.publish.OkHttpClientBuilder
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import okhttp3.OkHttpClient

/**
 * 单例模式的okHttpClient
 */
internal class ConfigOkHttpClientSingleton {
    companion object {
        /**
         * encodePost and decodeDesponse
         */
        private val clientLazy = lazy(SYNCHRONIZED) {
            OkHttpClientBuilder()
                .setPublicParamsEnabled(true)
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .build()
        }

        fun getClient(): OkHttpClient {
            return clientLazy.value
        }
    }
}
