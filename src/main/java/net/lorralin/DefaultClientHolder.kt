/*
 * Holds one process-wide OkHttpClient, built on the first getClient call, that runs
 * LogPrintInterceptor and then LogInterceptor for each request, with none of the encode or sign
 * options HttpClientHolder turns on.
 */
package net.lorralin

import app.api.LogInterceptor
import okhttp3.OkHttpClient

class DefaultClientHolder {

    companion object {
        private val client: Lazy<OkHttpClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClient.Builder().addInterceptor(LogPrintInterceptor())
                .addInterceptor(LogInterceptor())
                .build()
        }

        /**
         * 获取共享的 OkHttpClient 实例。
         *
         * 该实例使用懒加载和双重检查锁定确保线程安全。
         */
        fun getClient(): OkHttpClient = client.value

    }
}
