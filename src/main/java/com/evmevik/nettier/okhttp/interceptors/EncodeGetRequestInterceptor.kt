/*
 * Encrypts the query of every GET request: the parameters become a JSON object, which is encrypted
 * through CryptoHelper and sent as a single request_data parameter, with anm appended in its
 * encoded form. The response is marked with request_enable_crypto and the sizes before and after.
 * There is no size threshold, and unlike the compression interceptors, a failure is rethrown as an
 * IOException instead of sending the unencrypted request.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.utils.GsonUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

internal class EncodeGetRequestInterceptor : Interceptor {
    fun toJson(map: Map<String, String>) = GsonUtils.toJson(map)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        if (originRequest.method != "GET") return chain.proceed(originRequest)
        val urlQuery = originRequest.url.encodedQuery
        if (urlQuery.isNullOrBlank()) return chain.proceed(originRequest)
        // Pairs stay percent-encoded; a pair without exactly one "=" is dropped and a repeated
        // name keeps its last value.
        val queryMap = urlQuery
            .split("&")
            .mapNotNull {
                val data = it.split("=")
                if (data.size == 2) data[0] to data[1] else null
            }
            .toMap(HashMap<String, String>())

        try {
            // The original query is replaced by the encrypted copy, with "anm" appended to it.
            val newUrlBuilder = originRequest.url.newBuilder()
            val json = toJson(queryMap)
            // originSize is the JSON length, at least 2 for "{}", so the header condition below
            // always holds.
            val originSize = json.length
            val encryptedData = CryptoHelper.getCrypto().encrypt(json)
            if (encryptedData != null) {
                // The query is cleared only when encryption yields text; addQueryParameter then
                // percent-encodes the cipher text.
                newUrlBuilder.encodedQuery(null)
                newUrlBuilder.addQueryParameter("request_data", encryptedData)
            }
            queryMap["anm"]?.let {
                newUrlBuilder.addEncodedQueryParameter("anm", it)
            }
            val newRequest = originRequest.newBuilder().url(newUrlBuilder.build()).build()
            // The size after is the length of the whole new query.
            val newSize = newRequest.url.encodedQuery?.length ?: originSize
            val response = chain.proceed(newRequest)
            val newResponse = response.newBuilder()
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
            e.printStackTrace()
            // IOExceptions pass through as they are and others are wrapped, so callers only see
            // the exception type that intercept declares; this covers failures from chain.proceed
            // too.
            throw if (e is IOException) e else IOException(e)
        }
    }

    companion object
}
