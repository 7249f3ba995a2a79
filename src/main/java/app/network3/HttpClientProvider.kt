/*
 * Builds one OkHttpClient the first time client is read, under a lock so concurrent first reads
 * share it, and returns that instance afterward.
 */
package app.network3

import app.network2.ClientBuilder
import okhttp3.OkHttpClient

class HttpClientProvider {
    companion object {
        private val lazyClient = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientBuilder()
                .setPublicParamsEnabled(true)
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .build()
        }

        val client: OkHttpClient by lazyClient
    }
}
