/*
 * Builds one shared OkHttpClient on the first read of client. The client uses a time-header
 * interceptor, has public params, post encoding, response decoding and signing enabled, and sets
 * all four timeouts to 30.
 */
package com.evmevik.feature_common_base.channel

import com.evmevik.feature_common_base.net.TimeHeaderInterceptor
import app.network2.ClientBuilder
import okhttp3.OkHttpClient

class HttpClientHolder {
  companion object{
    val client: OkHttpClient
      get() {
        return clientHolder.value
      }

    /**
     * A synchronized lazy makes concurrent first reads build the client only once.
     */
    private val clientHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      buildClient()
    }


    fun buildClient(): OkHttpClient {
      return ClientBuilder()
        .addInterceptor(TimeHeaderInterceptor())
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
