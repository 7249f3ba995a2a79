/*
 * Logs each response body when the app is debuggable or preload is enabled, pretty-printing it
 * when it parses as a JSON object or array. The body is buffered and read from a copy, so the
 * response passes on unconsumed.
 */
package com.evmevik.offline_resource.net

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.ext.isDebuggable
import com.evmevik.offline_resource.utils.Logger
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class LogPrintInterceptor : Interceptor {

    private val TAG = "LogPrintInterceptor"

    private val UTF8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request goes out unchanged; only the returned response is inspected.
        val response = chain.proceed(chain.request())
        if (OfflineManager.getAppContext().isDebuggable() || OfflineManager.isPreloadEnabled()) {
            printBody(response.body)
        }
        return response
    }

    private fun isJson(s: String): Boolean {
        try {
            val value = JSONTokener(s).nextValue()
            // Strings, numbers and literals count as non-JSON here, so they are logged as they
            // are.
            return value is JSONObject || value is JSONArray
        } catch (e: JSONException) {
        }
        return false
    }

    private fun formatJson(s: String): String {
        try {
            val result: String
            // Indents by 4 spaces; text that starts with neither bracket is returned unchanged.
            result = if (s.startsWith("{")) JSONObject(s).toString(4) else if (s.startsWith("[")) JSONArray(s).toString(4) else s
            return result
        } catch (e: JSONException) {
        }
        return s
    }

    private fun printBody(body: ResponseBody?) {
        if (body == null) return

        val source = body.source()
        // Pulls the whole body into memory, however large it is.
        source.request(java.lang.Long.MAX_VALUE)
        val buffer = source.buffer
        var charset = UTF8
        val contentType = body.contentType()
        if (contentType != null) {
            try {
                // Keeps UTF-8 when the content type names no charset or an unsupported one.
                charset = contentType.charset(UTF8)
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }

        }
        // Reading a clone leaves the original buffer intact for whoever consumes the response.
        val resultBuffer = buffer.clone()
        val result = resultBuffer.readString(charset)
        Logger.i(TAG, format(result))
    }


    private fun format(s: String): String {
        return if (isJson(s)) formatJson(s) else s
    }
}
