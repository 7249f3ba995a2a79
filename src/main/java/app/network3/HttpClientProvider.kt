package app.network3

import app.network2.ClientBuilder
import okhttp3.OkHttpClient

class HttpClientProvider {
    companion object {
        /**
         * The client is built once on first access, even when several threads ask at the same
         * time.
         */
        private val lazyClient = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientBuilder()
                .setEnableSign(true)
                .setEnableTrace(true)
                .setEnableMonitor(true)
                .setEnableEncrypt(true)
                .build()
        }

        val client: OkHttpClient by lazyClient
    }
}
