/*
 * Logs each HTTP response body through LogFacade, pretty-printing it with four-space indentation
 * when it parses as a JSON object or array. intercept lets the request proceed first and logs only
 * when OfflineManager has an app context or preloading is enabled. logBody reads a clone of the
 * buffered body, so the response handed back still carries its full, unread body.
 */
package net.lorralin

import fileio.LogFacade
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import com.evmevik.offline_resource.OfflineManager

class LogPrintInterceptor: Interceptor {

    private val tag = "LogPrintInterceptor"
    private val charset = Charset.forName("UTF-8")

    // 判断是否为JSON格式
    private fun isJson(jsonString: String): Boolean {
        return try {
            // nextValue parses only the first value, so a JSON object followed by trailing text
            // still counts as JSON here; prettyPrint then fails to parse it and returns the raw
            // text.
            val result = JSONTokener(jsonString).nextValue()
            result is JSONObject || result is JSONArray
        } catch (e: JSONException) {
            false
        }
    }

    // 美化JSON
    private fun prettyPrint(jsonString: String): String {
        return try {
            when {
                jsonString.startsWith("{") -> JSONObject(jsonString).toString(4)
                jsonString.startsWith("[") -> JSONArray(jsonString).toString(4)
                else -> jsonString // 非JSON格式原样返回
            }
        } catch (e: JSONException) {
            jsonString // 解析失败原样返回
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cfg = OfflineManager.instance
        if (cfg.getAppContext() != null || cfg.isPreloadEnabled()) {
            val body = response.body
            logBody(body)
        }
        return response
    }

    // 获取响应内容并打印
    private fun logBody(body: ResponseBody?) {
        if (body != null) {
            val source = body.source()
            // The whole body is held in memory once this returns, however large it is, and the
            // same buffer later serves the real consumer.
            source.request(Long.MAX_VALUE) // 缓冲整个body
            val buffer = source.buffer
            val contentType = body.contentType()
            val contentCharset = if (contentType != null) {
                try {
                    // A Content-Type without a charset parameter yields the UTF-8 default, and a
                    // charset name the runtime does not support throws, which is also mapped to
                    // UTF-8.
                    contentType.charset(charset) ?: charset
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                    charset
                }
            } else {
                charset
            }

            // Reading a clone leaves the source buffer's bytes in place; reading the buffer itself
            // would hand an empty body to the code after this interceptor.
            val rawResponse = buffer.clone().readString(contentCharset)
            val formattedResponse = if (isJson(rawResponse)) {
                prettyPrint(rawResponse)
            } else {
                rawResponse
            }
            LogFacade.i(tag, formattedResponse)


        }
    }
}
