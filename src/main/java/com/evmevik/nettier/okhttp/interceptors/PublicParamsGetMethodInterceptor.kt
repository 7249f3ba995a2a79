package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.nettier.NetworkManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 添加公共参数(GET方法)和响应数据需压缩参数
 */
class PublicParamsGetMethodInterceptor(private val responseCompress: Boolean) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val before = chain.request()
        if (before.method != "GET") {
            return chain.proceed(before)
        }
        // add public parameters
        val publicParams = NetworkManager.getRequestParams()

        // append old parameters
        before.url.encodedQuery?.split("&")?.forEach {
            val param = it.split("=", limit = 2)
            if (param.size == 2) {
                publicParams[param[0]] = param[1]
            }
        }

        // The old query is cleared on the new builder, since the original pairs are already
        // merged into the map.
        val newHttpBuilder = before.url.newBuilder().encodedQuery(null)

        publicParams.forEach {
            if (it.key.isNotBlank() && it.value != null) {
                newHttpBuilder.addEncodedQueryParameter(it.key, it.value)
            }
        }

        if (responseCompress) {
            val encodedQuery = before.url.encodedQuery
            // A URL without a query gets the flag too.
            if (encodedQuery?.contains("response_compress") != true)
                newHttpBuilder.addEncodedQueryParameter("response_compress", "1")
        }

        val newBuilder = before.newBuilder()
        newBuilder.url(newHttpBuilder.build())
        return chain.proceed(newBuilder.build())
    }
}
