/*
 * Lazily builds one shared OkHttpClient on the first read of client, adding the body-logging
 * interceptor; SYNCHRONIZED means concurrent first reads build it only once.
 */
package app.network

import app.network2.ClientBuilder
import okhttp3.OkHttpClient

class HttpClientHolder {
    companion object {

        private val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientBuilder()
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .addInterceptor(LogPrintInterceptor())
                .build()
        }

        val client: OkHttpClient
            get() = clientLazy.value
    }
}
