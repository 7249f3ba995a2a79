/*
 * Adds shared request parameters before a request is sent. For a form POST, the request's own
 * fields are merged into the map from NetworkManager.getRequestParams(), overriding entries with
 * the same key, and the form is rebuilt from that map. GET requests get only the anm parameter
 * and, when enabled, response_compress=1 appended to the URL. Any other method or body type passes
 * through unchanged.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.nettier.NetworkManager
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 添加公共参数和响应数据需压缩参数
 */
class PublicParamsInterceptor(private val responseCompress: Boolean) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val before = chain.request()
        if (before.method == "POST" && before.body is FormBody) {
            val publicParams = NetworkManager.getRequestParams()
            val body = before.body as FormBody
            // The new form keeps the charset declared in the original form's content type, if it
            // has one.
            val newParams = FormBody.Builder(body.contentType().charset())
            (0 until body.size).forEach {
                val k = body.name(it)
                val v = body.value(it)
                // Writing the form fields last means a caller's field takes precedence over a
                // shared parameter with the same name.
                publicParams[k] = v
            }
            publicParams.forEach {
                // Entries with a blank name or a null value are dropped from the rebuilt form.
                if (it.key.isNotBlank() && it.value != null) {
                    newParams.add(it.key, it.value!!)
                }
            }
            // The check runs on the merged map, so a form that already has response_compress
            // suppresses the extra field.
            if (responseCompress && !publicParams.containsKey("response_compress")) {
                newParams.add("response_compress", "1")
            }
            return chain.proceed(before.newBuilder().method(before.method, newParams.build()).build())
        } else if (before.method == "GET") {
            val newHttpBuilder = before.url.newBuilder()
            // GET请求不使用公共参数, 只将anm参数拼接到url上
            val encodedQuery = before.url.encodedQuery
            // A query that is null (no parameters) makes this true, so anm is also added to URLs
            // without a query; the check is a substring match, so any name containing
            // "anm" also blocks it.
            if (encodedQuery?.contains("anm") != true) {
                newHttpBuilder.addEncodedQueryParameter("anm", NetworkManager.getRequestParams()["anm"])
            }
            // This check uses the same substring test as anm, so a query with no parameters still
            // gets the flag.
            if (responseCompress) {
                if (before.url.encodedQuery?.contains("response_compress") != true)
                    newHttpBuilder.addEncodedQueryParameter("response_compress", "1")
            }
            return chain.proceed(before.newBuilder().url(newHttpBuilder.build()).build())
        } else {
            return chain.proceed(before)
        }
    }
}
