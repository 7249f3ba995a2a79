/*
 * Supplies one shared OkHttpClient, built on first access to instance with TimeAbnormalIntercept
 * plus the builder's public-params, post-encoding, response-decoding and parameter-signing
 * options. SYNCHRONIZED lazy initialization makes concurrent first accesses build it only once.
 */
package com.lorvetor.feature_common_base.channel

import com.lorvetor.feature_common_base.net.TimeAbnormalIntercept
import com.evmevik.nettier.publish.OkHttpClientBuilder
import okhttp3.OkHttpClient

class StatOkHttpClientSingleton {
    companion object {
        val instance: OkHttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // All four timeouts are set to 30, in whatever unit OkHttpClientBuilder uses.
            OkHttpClientBuilder()
                .addInterceptor(TimeAbnormalIntercept())
                .setPublicParamsEnabled(true)
                .setEncodePostEnabled(true)
                .setDecodeResponseEnabled(true)
                .setSignParamEnabled(true)
                .setCallTimeout(30)
                .setConnectTimeout(30)
                .setWriteTimeout(30)
                .setReadTimeout(30)
                .build()
        }
    }
}
