/*
 * Logs the body of each HTTP response at info level when the app's debuggable flag is set, leaving
 * the response unchanged. intercept lets the call proceed and checks the flag on the context from
 * ActivationContextProvider. It then hands the body to logBody, which reads a copy of the buffered
 * bytes and decodes them. formatBody re-indents the text when it is a JSON object or array before
 * it goes to the shared logger.
 */
package app.api

import android.content.Context
import android.content.pm.ApplicationInfo
import app.activation.LoggerHolder
import com.evmevik.activation.utils.ActivationContextProvider
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class LogInterceptor : Interceptor {
    private val tag = "LogInterceptor"
    private val charset: Charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (ActivationContextProvider.INSTANCE.context.isDebuggable()) {
            logBody(response.body)
        }
        // The same response is returned whether or not it was logged, so the caller still reads
        // the original body.
        return response
    }

    /**
     * Check if app is running in debug mode or not
     */
    fun Context.isDebuggable() =
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Check that if string is json format or not
     */
    private fun String.isJson(): Boolean {
        try {
            // nextValue parses only the first value, so a lone scalar such as 42 or "text" parses
            // but is not treated as JSON here.
            val json = JSONTokener(this).nextValue()
            return json is JSONObject || json is JSONArray
        } catch (jsonException: JSONException) {
            return false
        }
    }

    /**
     * Format json data
     * string -> JSONObject -> toString(4) indentSpaces
     */
    private fun String.prettyPrint(): String {
        if (this.contains("{")) {
            try {
                val json = JSONObject(this)
                return json.toString(4)
            } catch (e: JSONException) {
            }
        } else if (this.contains("[")) {
            try {
                val json = JSONArray(this)
                return json.toString(4)
            } catch (e: JSONException) {
            }
        }
        // A JSONException in either branch is swallowed, and the input text is returned unchanged.
        return this
    }

    /**
     * Format json body and log it
     */
    private fun logBody(body: ResponseBody?) {
        body?.let {
            val source = body.source()
            // Requesting Long.MAX_VALUE bytes makes the source load the whole body, so the buffer
            // holds all of it.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer

            var charset = charset
            val contentType = body.contentType()
            contentType?.let {
                try {
                    // UTF-8 stays in effect when the content type names no charset or one the
                    // runtime does not support.
                    charset = contentType.charset(charset) ?: charset
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                }
            }
            // Reading from a clone leaves the original buffer intact, so the body can still be
            // consumed after logging.
            LoggerHolder.getLogger().i(
                tag,
                buffer.clone().readString(charset).formatBody()
            )
        }
    }

    /**
     * Check if body is json then format it
     */
    private fun String.formatBody(): String {
        return if (isJson())
            prettyPrint()
        else
            this
    }
}
