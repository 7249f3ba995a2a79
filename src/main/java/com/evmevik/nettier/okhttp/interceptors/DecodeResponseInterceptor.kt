/*
 * Reads the whole body as text and tries to parse it as a JSON object. The same text goes back as
 * the body unless parsing works, data looks like cipher text and decoding returns non-null, so a
 * top-level array or plain text passes through unchanged.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.common.crypto.IDataCrypto
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.json.JSONTokener
import java.util.regex.Pattern

/**
 * 解密响应返回数据
 *
 * When the "data" field of a successful JSON response is an encrypted string, it is decoded with
 * dataCrypto and put back as JSON (or text), and the response is marked with
 * "response_enable_crypto" and its sizes for the stat interceptor. Anything else passes unchanged.
 */
class DecodeResponseInterceptor(private val dataCrypto: IDataCrypto?) : Interceptor {

    /**
     * Tests the whole string for text that starts with { and ends with }, or starts with [ and
     * ends with ], ignoring blanks around it; the contents are not parsed.
     */
    private val jsonPattern = Pattern.compile("^\\s*\\{.*\\}\\s*$|^\\s*\\[.*\\]\\s*$", Pattern.MULTILINE or Pattern.DOTALL)

    private fun isJson(src: String?): Boolean {
        return if (src.isNullOrEmpty()) false else jsonPattern.matcher(src).matches()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        // No crypto, a non-2xx status or a missing body returns the response with its body unread.
        if (dataCrypto == null || !response.isSuccessful || body == null) return response
        val src = body.string()
        try {
            val json = JSONObject(src)
            val data = json.opt("data")
            // Only a non-blank string that is not already JSON is taken for cipher text.
            if (data is String && data.isNotBlank() && !isJson(data)) {
                val decoded = dataCrypto.decode(data)
                if (decoded != null) {
                    // Decoded {"uid":7} becomes the object {"data":{"uid":7}}, while decoded hello
                    // stays a string. Text that only looks like JSON throws here, and then the
                    // original body is sent.
                    json.putOpt("data", if (isJson(decoded)) JSONTokener(decoded).nextValue() else decoded)
                    return response.newBuilder()
                        .header("response_enable_crypto", "1")
                        .header("response_size_before", data.length.toString())
                        .header("response_size_after", decoded.length.toString())
                        .body(json.toString().toResponseBody(body.contentType()))
                        .build()
                }
            }
        } catch (e: Exception) {
            // 数据非标准json结构，直接返回
        }
        // The body was consumed by string(), so it is set again unchanged.
        return response.newBuilder().body(src.toResponseBody(body.contentType())).build()
    }
}
