/*
 * Undoes server-side compression of the "data" field in JSON responses. Setting Accept-Encoding to
 * identity stops OkHttp from negotiating gzip on its own. When a successful response's
 * X-Data-Encoding header matches the configured compression type name, ignoring case, "data" is
 * Base64-decoded and decompressed as UTF-8. It is then stored back either as nested JSON or as a
 * plain string. Size and type headers are added for later statistics, and any parsing failure
 * returns the original body text.
 */
package com.evmevik.nettier.okhttp.interceptors

import android.util.Base64
import com.evmevik.common.utils.ZipUtils
import com.evmevik.nettier.publish.CompressType
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.json.JSONTokener
import java.util.regex.Pattern

/**
 * 解压响应返回数据
 */
class UnCompressionResponseInterceptor(private val responseCompressType: CompressType) : Interceptor {

    /**
     * DOTALL lets the match span newlines, and matches() requires the whole string to fit. Only
     * the outer braces or brackets are checked, so malformed content can still pass and then fail
     * in JSONTokener.
     */
    private val jsonPattern = Pattern.compile("^\\s*\\{.*\\}\\s*$|^\\s*\\[.*\\]\\s*$", Pattern.MULTILINE or Pattern.DOTALL)

    private fun isJson(src: String?): Boolean {
        return if (src.isNullOrEmpty()) false else jsonPattern.matcher(src).matches()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // 识别压缩类型，如识别为zip，则尝试先解压后再解析，失败则返回原解析
        var response = chain.proceed(chain.request().newBuilder().header("Accept-Encoding", "identity").build())
        val body = response.body
        // The body is read only when this header names the configured type. For example, a type
        // named GZIP matches "gzip" or "Gzip".
        if (response.isSuccessful && responseCompressType.name.lowercase().equals(response.header("X-Data-Encoding"), true) && body != null) {
            val src = body.string()
            try {
                val json = JSONObject(src)
                val data = json.optString("data", "")
                if (data.isNotBlank()) {
                    val beforeLen = data.length
                    val compressed = Base64.decode(data, Base64.DEFAULT)
                    val unzip = ZipUtils.decompressToString(compressed, "UTF-8")
                    val unzipData = unzip
                        ?.takeIf { it.isNotBlank() }
                        ?.run {
                            // A JSON object or array is stored as a nested value rather than as an
                            // escaped string inside "data".
                            if (isJson(this)) JSONTokener(this).nextValue()
                            else this
                        } ?: ""
                    // afterLen counts the serialized length of the stored value, so for JSON it
                    // measures the compact form produced by toString().
                    val afterLen = unzipData.toString().length
                    json.putOpt("data", unzipData)
                    val newBody = json.toString().toResponseBody(response.body?.contentType())
                    val newResponse = response.newBuilder()
                    if (beforeLen > 0 || afterLen > 0) {
                        // A response_size_before header that is already present is kept, and only
                        // the after size is overwritten.
                        val responseSizeBefore = response.header("response_size_before", "") ?: ""
                        if (responseSizeBefore.isEmpty()) {
                            newResponse.header("response_size_before", beforeLen.toString())
                        }
                        newResponse.header("response_size_after", afterLen.toString())
                        // A non-"0" response_compress_type is one of the markers that makes
                        // UnexpectedExceptionInterceptor send its statistics.
                        newResponse.header("response_compress_type", responseCompressType.name.lowercase())
                    }
                    newResponse.removeHeader("X-Data-Encoding")
                    newResponse.body(newBody)
                    response = newResponse.build()
                } else {
                    // 原始响应体已被读取，需重新设置
                    response = response.newBuilder().body(src.toResponseBody(response.body?.contentType())).build()
                }
            } catch (e: Exception) {
                // 数据非标准json结构，直接返回
                val newBody = src.toResponseBody(response.body?.contentType())
                response = response.newBuilder().body(newBody).build()
            }
        }
        return response
    }
}
