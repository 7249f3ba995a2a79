/*
 * Lazily builds a second shared OkHttpClient, separate from HttpClientHolder's, with only the
 * body-logging interceptor and 60-second connect, read and write timeouts; SYNCHRONIZED builds it
 * once.
 */
package app.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ServiceClientHolder {

    companion object {

        private val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClient.Builder()
                .addInterceptor(LogPrintInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)   // 连接超时时长为 60 秒
                .readTimeout(60, TimeUnit.SECONDS)      // 读取超时时长为 60 秒
                .writeTimeout(60, TimeUnit.SECONDS)     // 写入超时时长为 60 秒
                .build()
        }

        val client: OkHttpClient
            get() = clientLazy.value
    }
}
