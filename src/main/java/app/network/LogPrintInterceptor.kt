/*
 * Logs HTTP response bodies while debugging. intercept passes the request on unchanged and, once
 * the response is back, logs the body only when GoldenEye is initialized and either the app is
 * debuggable or GoldenEye reports debug. The body is read from a copy of its fully buffered
 * source, decoded with the Content-Type charset or UTF-8, and pretty-printed with four-space
 * indent when it is a JSON object or array.
 */
package app.network

import android.annotation.SuppressLint
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

internal class LogPrintInterceptor : Interceptor {

    private val tag = LogTagUtils.tagFor("LogPrintInterceptor")
    private val utf8 = Charset.forName("UTF-8")

    /**
     * 判断字符串是否是有效的 JSON
     */
    private fun isJson(s: String): Boolean {
        return try {
            val value = JSONTokener(s).nextValue()
            // A bare JSON value is not counted: "42" or "\"ok\"" parses, but neither is an object
            // or array, so the result is false.
            value is JSONObject || value is JSONArray
        } catch (e: JSONException) {
            false
        }
    }

    /**
     * 格式化 JSON 输出，使得日志更易读
     */
    private fun prettyPrint(s: String): String {
        return try {
            when {
                // The test is on the first character, so " {\"a\":1}" with a leading space passes
                // isJson but comes back unformatted here.
                s.startsWith("{") -> JSONObject(s).toString(4)
                s.startsWith("[") -> JSONArray(s).toString(4)
                else -> s
            }
        } catch (e: JSONException) {
            // 不是合法 JSON，原样返回
            s
        }
    }

    /**
     * 读取并打印 ResponseBody 内容（不会消耗 ResponseBody）
     */
    private fun logBody(body: ResponseBody?) {
        if (body == null) return

        // 拿到 BufferedSource
        val source = body.source()
        // 请求全部
        source.request(Long.MAX_VALUE)
        // Once request(Long.MAX_VALUE) has run, this buffer holds the whole body in memory.
        val buffer = source.buffer

        // 根据 Content-Type 指定的字符集读取
        val charsetToUse = body.contentType()
            ?.let { ct ->
                try {
                    // 如果 charset(utf8) 返回了 null，则回退到 utf8
                    ct.charset(utf8) ?: utf8
                } catch (e: UnsupportedCharsetException) {
                    // 如果 Content-Type 指定的字符集不受支持，回退到 UTF-8
                    e.printStackTrace()
                    utf8
                }
            }
            ?: utf8

        // Reading a clone leaves the original buffer untouched, so the caller still receives the
        // complete body.
        val bodyString = buffer.clone().readString(charsetToUse)
        val formattedMessage = formatBody(bodyString)
        AppLogger.i(tag, formattedMessage)
    }

    /**
     * 格式化请求/响应 body 输出
     */
    private fun formatBody(bodyString: String): String = if (isJson(bodyString)) {
        prettyPrint(bodyString)
    } else {
        bodyString
    }

    @SuppressLint("SuspiciousIndentation")
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Checked first so GoldenEye.application and getInstance() are only read after setup; the
        // == true comparisons turn a null application or instance into false.
        if (GoldenEye.isInitialized) {
            val isDebug = GoldenEye.application
                ?.let { LogTagUtils.isDebuggable(it) } == true ||
                    GoldenEye.getInstance()?.isDebug == true
            if (isDebug) {
                logBody(response.body)
            }
        }
        return response
    }
}
