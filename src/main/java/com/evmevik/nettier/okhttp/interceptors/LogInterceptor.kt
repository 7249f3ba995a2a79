/*
 * Logs each outgoing request and adds request size headers to its response. When logging is on in
 * the network config, the request is logged twice, once as method, URL, headers and body and once
 * as a curl command line. Both renderings read the body through appendRequestBody. After the call,
 * GET and form POST responses get request_size_before and request_size_after headers, which
 * UnexpectedExceptionInterceptor later reads for its statistics.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.common.utils.GsonUtils
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.impl.ZLog
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.UnsupportedCharsetException
import kotlin.text.Charsets

/**
 * 日志打印
 * 可支持开启或关闭，并可支持自动生成curl命令
 */
class LogInterceptor : Interceptor {
    /**
     * Each header name becomes one line of the form "name = value". Only the first value of a
     * repeated header is shown, and null headers leave the builder unchanged.
     */
    private fun appendHeaders(builder: StringBuilder, headers: Headers?): StringBuilder {
        headers?.toMultimap()?.forEach { (name, values) ->
            builder.append("\n$name = ${values[0]}")
        }
        return builder
    }

    @Throws(IOException::class)
    private fun appendRequestBody(builder: StringBuilder, requestBody: RequestBody?): StringBuilder {
        if (requestBody != null) {
            // The body is written into an in-memory Buffer so it can be read as text without being
            // sent. Each call writes the body again, so one request with logging on serializes its
            // body twice.
            val bufferSink = Buffer()
            requestBody.writeTo(bufferSink)
            var charset = Charsets.UTF_8
            val contentType = requestBody.contentType()
            contentType?.let {
                try {
                    // The charset declared in the content type is used when there is one,
                    // otherwise UTF-8. For example, "text/plain; charset=ISO-8859-1" decodes as
                    // ISO-8859-1.
                    charset = it.charset(charset) ?: charset
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                    charset = Charsets.UTF_8
                }
            }
            return builder.append(bufferSink.readString(charset))
        }
        return builder
    }

    @Throws(IOException::class)
    private fun logCurl(request: Request) {
        val builder = StringBuilder()
        // Only the Host header and the body, as --data, go into the command. Other headers and the
        // HTTP method are left out.
        builder.append("curl -H 'Host:${request.url.host}'")
        builder.append(" --data '")
        appendRequestBody(builder, request.body)
        builder.append("' --compressed '${request.url}'")
        ZLog.logger.i("LogInterceptor", builder.toString())
    }

    @Throws(IOException::class)
    private fun logRequest(request: Request) {
        val builder = StringBuilder()
        builder.append("${request.method} request")
        builder.append("url = ${request.url}")
        builder.append("\n header")
        appendHeaders(builder, request.headers)
        builder.append("\n body")
        appendRequestBody(builder, request.body)
        ZLog.logger.i("LogInterceptor", builder.toString())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val before = chain.request()

        // The flag is read on every call, so changing it affects the next request.
        if (NetworkManager.appNetConfig.isLogEnabled) {
            logRequest(before)
            logCurl(before)
        }

        val response = chain.proceed(before)
        val builder = response.newBuilder()

        // These headers are added whether or not logging is on. Both values are equal because
        // nothing is compressed here. For example, a query "a=1&b=22" gives 8 for both, and a URL
        // with no query gives 0.
        if (before.method == "GET") {
            val len = before.url.encodedQuery?.length ?: 0
            builder.header("request_size_before", len.toString())
            builder.header("request_size_after", len.toString())
        } else if (before.method == "POST" && before.body is FormBody) {
            with(before.body as FormBody) {
                if (size > 0) {
                    // Fields with the same name collapse into one map entry, and the last value
                    // wins.
                    val params = HashMap<String, String>()
                    for (i in 0 until size) {
                        params[name(i)] = value(i)
                    }
                    val json = GsonUtils.toJson(params)
                    builder.header("request_size_before", json.length.toString())
                    builder.header("request_size_after", json.length.toString())
                } else {
                    builder.header("request_size_before", "0")
                    builder.header("request_size_after", "0")
                }
            }
        }

        return builder.build()
    }
}
