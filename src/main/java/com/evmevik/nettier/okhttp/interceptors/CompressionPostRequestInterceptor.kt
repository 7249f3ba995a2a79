/*
 * Compresses large POST form bodies: the fields become a JSON object, which is compressed and sent
 * Base64-encoded as a request_compress form field next to the original anm field. The request is
 * tagged with X-Data-Encoding, and the response is annotated with the type and sizes. Other
 * methods, non-form bodies, empty forms and JSON under 1024 characters pass through unchanged; on
 * any exception the trace is printed and the original request is sent.
 */
package com.evmevik.nettier.okhttp.interceptors

import android.util.Base64
import com.evmevik.common.utils.GsonUtils
import com.evmevik.common.utils.ZipUtils
import com.evmevik.nettier.publish.CompressType
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class CompressionPostRequestInterceptor(val requestCompressType: CompressType) : Interceptor {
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
        val json = toJson(queryMap)
        // small bodies are sent uncompressed
        if (json.length < 1024) return chain.proceed(originRequest)
        try {
            val requestBody = originRequest.body!!
            // The new form reuses the charset of the original content type; charset() may be null,
            // which the builder accepts.
            val formBuilder = FormBody.Builder(requestBody.contentType()!!.charset())
            // Unlike the GET variant, the sizes compare the JSON length with the Base64 text
            // length rather than whole query strings.
            var originSize = json.length
            var newSize = json.length
            val compressed = ZipUtils.compress(json.toByteArray())
            if (compressed != null) {
                // Base64.DEFAULT inserts line breaks, and those count toward newSize.
                val encodedData = Base64.encodeToString(compressed, Base64.DEFAULT)
                newSize = encodedData.length
                formBuilder.add("request_compress", encodedData)
            }
            queryMap["anm"]?.let {
                formBuilder.add("anm", it)
            }
            val newRequest = originRequest.newBuilder()
                .header("X-Data-Encoding", requestCompressType.name.lowercase())
                .method(originRequest.method, formBuilder.build())
                .build()
            val response = chain.proceed(newRequest)
            val newResponse = response.newBuilder()
            newResponse.header("request_compress_type", requestCompressType.name.lowercase())
            newResponse.header("request_size_before", originSize.toString())
            // A request_size_after already present on the response is kept; the type and
            // before-size are always overwritten.
            if (response.header("request_size_after", "").isNullOrEmpty()) {
                newResponse.header("request_size_after", newSize.toString())
            }
            return newResponse.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(originRequest)
    }

    companion object
}
