/*
 * Lets each request proceed, then logs the response body when GoldenEye is initialized and either
 * the app is debuggable or the instance is in debug mode. The body is read from a clone of
 * OkHttp's buffered source, so the caller still gets the whole unread body. Text that parses as a
 * JSON object or array is logged indented by four spaces. Anything else, or JSON that fails to
 * reformat, is logged as it is.
 */
package com.evmevik.goldeneye.net

import android.annotation.SuppressLint
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.Logger
import com.evmevik.goldeneye.utils.buildTag
import com.evmevik.goldeneye.utils.isDebuggable
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

internal class LogPrintInterceptor : Interceptor {

    private val tag = buildTag("LogPrintInterceptor")

    private val charset = Charset.forName("UTF-8")

    /**
     * Only the first value from the tokener is checked, so a bare number or quoted string gives
     * false.
     */
    private fun isJson(string: String): Boolean {
        return try {
            val value = JSONTokener(string).nextValue()
            value is JSONObject || value is JSONArray
        } catch (e: JSONException) {
            // 不是 JSON 字符串，返回 false
            false
        }
    }

    /**
     * 格式化 JSON
     */
    private fun formatJson(json: String): String {
        return try {
            val indentSpaces = 4
            // The parser is chosen by the first character. Text with leading whitespace, such as "
            // {}", passes isJson because the tokener skips whitespace, but matches neither branch
            // and is returned unchanged.
            if (json.startsWith("{")) {
                val jsonObject = JSONObject(json)
                jsonObject.toString(indentSpaces)
            } else if (json.startsWith("[")) {
                val jsonArray = JSONArray(json)
                jsonArray.toString(indentSpaces)
            } else {
                json
            }
        } catch (e: JSONException) {
            // A parse failure only means the text is logged unformatted.
            json
        }
    }

    /**
     * 输出检测到 JSON 格式时，输出格式化的 JSON
     */
    private fun logResponseBody(responseBody: ResponseBody?) {
        if (responseBody == null) return

        val source = responseBody.source()
        // Asking for Long.MAX_VALUE bytes buffers the body up to the end of the stream, so the
        // clone below sees all of it.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer

        // UTF-8 is the fallback; a charset from Content-Type replaces it, and an unsupported one
        // is printed and ignored, so UTF-8 stays.
        var charset = charset
        val contentType = responseBody.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(charset)
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }
        }

        // Reading from a clone leaves the original buffer untouched for whoever reads the body
        // next.
        buffer.clone().let {
            val rawResponseData = it.readString(charset = charset )
            Logger.i(tag, formatIfJson(rawResponseData))
        }
    }

    private fun formatIfJson(responseData: String): String {
        return if (isJson(responseData)) {
            // 输出格式化的 JSON
            formatJson(responseData)
        } else {
            // 输出原始接口响应数据
            responseData
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent first; logging only inspects the response afterwards and returns it
        // unchanged.
        val response = chain.proceed(chain.request())

        // 如果开启调试模式 或者 开启线上排查模式
        if (GoldenEye.isInitialized && (GoldenEye.application?.isDebuggable() == true || GoldenEye.getInstance()?.isDebug == true)) {
            logResponseBody(response.body)
        }

        return response
    }


}
