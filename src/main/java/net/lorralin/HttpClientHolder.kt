/*
 * Keeps a single OkHttpClient, created on first use, that enables the builder's encode-post,
 * decode-response and sign-param options and adds LogPrintInterceptor. ApiServiceCache builds
 * every API instance on this client.
 */
package net.lorralin

import app.network2.ClientBuilder
import okhttp3.OkHttpClient

/**
 * OkHttpClient 持有者，提供单例实例。
 *
 * 使用双重检查锁定（Double-Checked Locking）确保线程安全。
 */
internal class HttpClientHolder {

    companion object {
        private val client: Lazy<OkHttpClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientBuilder()
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .addInterceptor(LogPrintInterceptor())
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
