/*
 * Encrypts POST form bodies: the fields become a JSON object, which is encrypted through
 * CryptoHelper and sent as a request_data form field next to the original anm field. The response
 * is marked with request_enable_crypto and the sizes before and after. Other methods, non-form
 * bodies and empty forms pass through unchanged. When encryption returns null, the original
 * request is sent instead.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.utils.GsonUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class EncodePostRequestInterceptor : Interceptor {
    fun toJson(map: Map<String, String>) = GsonUtils.toJson(map)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        if (originRequest.method != "POST" || originRequest.body !is FormBody)
            return chain.proceed(originRequest)
        // name(i) and value(i) are decoded values; a repeated field name keeps its last value.
        val queryMap = hashMapOf<String, String>()
        with(originRequest.body as FormBody) {
            if (size == 0) return chain.proceed(originRequest)
            for (i in 0 until size) {
                queryMap[name(i)] = value(i)
            }
        }
        // proceeded records whether chain.proceed has been called, so a failure from the call or
        // later is rethrown instead of sending the request a second time.
        var proceeded = false
        try {
            val requestBody = originRequest.body!!
            // The new form reuses the original charset, which may be null.
            val formBuilder = FormBody.Builder(requestBody.contentType()!!.charset())
            val json = toJson(queryMap)
            // Sizes compare the JSON length with the raw cipher text length, before form encoding.
            val originSize = json.length
            var newSize = json.length
            val encryptedData = CryptoHelper.getCrypto().encrypt(json)
            if (encryptedData != null) {
                newSize = encryptedData.length
                // When encryption returns null, the original form is sent as is.
                formBuilder.add("request_data", encryptedData)
            } else {
                proceeded = true
                return chain.proceed(originRequest)
            }
            queryMap["anm"]?.let {
                formBuilder.add("anm", it)
            }
            val newRequest = originRequest.newBuilder()
                .method(originRequest.method, formBuilder.build())
                .build()
            proceeded = true
            val response = chain.proceed(newRequest)
            val newResponse = response.newBuilder()
            // originSize is at least 2 (the JSON "{}"), so the headers are always added.
            if (originSize > 0 || newSize > 0) {
                newResponse.header("request_enable_crypto", "1")
                newResponse.header("request_size_before", originSize.toString())

                // A request_size_after already present on the response is kept.
                if (response.header("request_size_after", "").isNullOrEmpty()) {
                    newResponse.header("request_size_after", newSize.toString())
                }
            }
            return newResponse.build()
        } catch (e: Exception) {
            if (proceeded) throw e
            e.printStackTrace()
        }
        // Fallback after an exception thrown before the request is sent.
        return chain.proceed(originRequest)
    }

    companion object
}
