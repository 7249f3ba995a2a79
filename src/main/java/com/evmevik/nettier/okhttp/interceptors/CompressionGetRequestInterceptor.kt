/*
 * Shrinks long GET queries by turning the parameters into a JSON object, compressing it and
 * sending the Base64 result as one request_compress parameter, with the original anm value kept
 * alongside. The request is tagged with X-Data-Encoding, and the response is annotated with the
 * compression type and the encoded query length before and after. Non-GET requests and empty or
 * short queries pass through unchanged; on any exception the trace is printed and the original
 * request is sent.
 */
package com.evmevik.nettier.okhttp.interceptors

import android.util.Base64
import com.evmevik.common.utils.GsonUtils
import com.evmevik.common.utils.ZipUtils
import com.evmevik.nettier.publish.CompressType
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

/**
 * The lowercased name of requestCompressType is the value of both X-Data-Encoding and the
 * request_compress_type response header.
 */
internal class CompressionGetRequestInterceptor(val requestCompressType: CompressType) : Interceptor {
    fun toJson(map: Map<String, String>) = GsonUtils.toJson(map)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        if (originRequest.method != "GET") return chain.proceed(originRequest)
        val urlQuery = originRequest.url.encodedQuery
        if (urlQuery.isNullOrBlank()) return chain.proceed(originRequest)
        // Pairs stay percent-encoded; a pair with no "=" or with more than one is dropped, and a
        // repeated name keeps its last value, so "a=1&b&c=x=y&a=2" gives {a=2}.
        val queryMap = urlQuery
            .split("&")
            .mapNotNull {
                val data = it.split("=")
                if (data.size == 2) data[0] to data[1] else null
            }
            .toMap(HashMap<String, String>())

        val json = toJson(queryMap)
        // small queries are sent uncompressed
        if (json.length < 1024) return chain.proceed(originRequest)
        try {
            // The builder starts from the original URL; its query is replaced by the compressed
            // data when compression succeeds.
            val newUrlBuilder = originRequest.url.newBuilder()
            // originSize is the length of the encoded query string, not of the JSON.
            val originSize = originRequest.url.encodedQuery?.length ?: json.length
            val compressed = ZipUtils.compress(json.toByteArray())
            if (compressed != null) {
                // query(null) clears every parameter; NO_WRAP keeps the Base64 on one line, and
                // addQueryParameter percent-encodes its '+', '/' and '=' characters.
                newUrlBuilder.query(null)
                newUrlBuilder.addQueryParameter(
                    "request_compress",
                    Base64.encodeToString(compressed, Base64.NO_WRAP)
                )
            }
            // The encoded form is used because the map value was never decoded.
            queryMap["anm"]?.let {
                newUrlBuilder.addEncodedQueryParameter("anm", it)
            }
            val newRequest = originRequest.newBuilder()
                .header("X-Data-Encoding", requestCompressType.name.lowercase())
                .url(newUrlBuilder.build())
                .build()

            // newSize is the whole new encoded query, anm included.
            val newSize = newRequest.url.encodedQuery?.length ?: originSize
            val response = chain.proceed(newRequest)
            val newResponse = response.newBuilder()
            if (originSize > 0 || newSize > 0) {
                newResponse.header(
                    "request_compress_type",
                    requestCompressType.name.lowercase()
                )
                newResponse.header(
                    "request_size_before",
                    originSize.toString()
                )
                // A request_size_after already present on the response is kept; the type and
                // before-size are always overwritten.
                if (response.header("request_size_after", "").isNullOrEmpty()) {
                    newResponse.header(
                        "request_size_after",
                        newSize.toString()
                    )
                }
            }
            return newResponse.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(originRequest)
    }

    companion object
}
