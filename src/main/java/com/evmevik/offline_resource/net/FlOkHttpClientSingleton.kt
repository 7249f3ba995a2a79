/*
 * Provides one shared OkHttpClient, built on first access, with encoded posts, decoded responses,
 * signed params and response-body logging enabled.
 */
package com.evmevik.offline_resource.net

import com.evmevik.nettier.publish.OkHttpClientBuilder
import okhttp3.OkHttpClient

/**
 * 懒加载的OkHttpClient单例
 */
class FlOkHttpClientSingleton {
    companion object {
        /**
         * The SYNCHRONIZED lazy makes concurrent first callers build only one client.
         */
        private val lazyClient: Lazy<OkHttpClient> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                OkHttpClientBuilder()
                    .setEncodePostEnabled(true)
                    .setDecodeResponseEnabled(true)
                    .setSignParamEnabled(true)
                    .addInterceptor(LogPrintInterceptor())
                    .build()
            }

        val client: OkHttpClient
            get() = lazyClient.value
    }
}
