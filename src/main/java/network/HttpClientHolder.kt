/*
 * Holds one OkHttp client for the process, built on first use under a lock, with the logging
 * interceptor, encoded posts, decoded responses and a connect timeout of 15.
 */
package network

import app.network2.ClientBuilder
import okhttp3.OkHttpClient

class HttpClientHolder {
    companion object {

        val lazyClient = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientBuilder()
                .addInterceptor(
                    LogPrintInterceptor()
                )
                .setEncodePostEnabled(true).setDecodeResponseEnabled(true)
                .setConnectTimeout(15).build()
        }

        fun getClient(): OkHttpClient {
            return lazyClient.value
        }
    }
}
