/*
 * Requests gzip for every call and, for successful responses marked gzip, reads the whole body,
 * decompresses it to UTF-8 text and returns it as a new body without Content-Encoding.
 * Unsuccessful responses and other encodings are returned as received.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.common.utils.ZipUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

internal class GZipResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Because the header is set explicitly here, OkHttp does not decompress gzip responses
        // itself, which is why this interceptor decodes them.
        val request: Request = chain.request().newBuilder()
            .header("Accept-Encoding", "gzip")
            .build()
        var response = chain.proceed(request)
        if (response.isSuccessful) {
            val contentEncoding = response.header("Content-Encoding")
            if ("gzip".equals(contentEncoding, ignoreCase = true)) {
                // bytes() reads the whole body and closes it, so the response needs a replacement
                // body in the branches below.
                val originBytes = response.body?.bytes()
                val originStr = ZipUtils.decompressToString(originBytes, "UTF-8")
                // When decompression yields blank text, the original response is returned with its
                // raw bytes placed back as the body.
                if (!originStr.isNullOrBlank()) {
                    // The text is re-encoded into a body with the original media type.
                    val newBody = originStr.toResponseBody(response.body?.contentType())
                    val newResponseBuilder: Response.Builder = response.newBuilder()
                        .body(newBody)
                        .removeHeader("Content-Encoding")
                    response = newResponseBuilder.build()
                } else if (originBytes != null) {
                    // Content-Encoding stays gzip here because the body is still the compressed
                    // bytes.
                    response = response.newBuilder()
                        .body(originBytes.toResponseBody(response.body?.contentType()))
                        .build()
                }
            }
        }
        return response
    }
}
