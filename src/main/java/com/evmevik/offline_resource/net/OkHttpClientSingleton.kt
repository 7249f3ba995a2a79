/*
 * Provides a second lazily built shared OkHttpClient: a plain builder with response-body logging
 * and the library's LogInterceptor, but without the encoding and signing settings.
 */
package com.evmevik.offline_resource.net

import com.evmevik.nettier.okhttp.interceptors.LogInterceptor
import okhttp3.OkHttpClient

/**
 * 懒加载的OkHttpClient单例
 */
class OkHttpClientSingleton {
    companion object {
        private val lazyClient: Lazy<OkHttpClient> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                OkHttpClient.Builder()
                    .addInterceptor(LogPrintInterceptor())
                    .addInterceptor(LogInterceptor())
                    .build()
            }

        val client: OkHttpClient
            get() = lazyClient.value
    }
}
