/*
 * Rebuilds the body of a form POST from the signed parameter map before passing the request on.
 * The URL, headers and method stay as they were.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.nettier.okhttp.HttpSettingUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 对表单参数签名
 *
 * A form POST is sent again with its fields, sorted, plus the "sign" that HttpSettingUtils computes
 * over them; other requests pass unchanged.
 */
internal class SignParamInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (request.method != "POST" || body !is FormBody) return chain.proceed(request)
        val params = HashMap<String, String>()
        for (i in 0 until body.size) {
            // Fields go into a HashMap, so a repeated name keeps only its last value and the
            // original field order is lost.
            params[body.name(i)] = body.value(i)
        }
        // Keeps the charset of the original form's content type.
        val form = FormBody.Builder(body.contentType().charset())
        HttpSettingUtils.signParams(params).forEach { (key, value) -> form.add(key, value) }
        return chain.proceed(request.newBuilder().method(request.method, form.build()).build())
    }
}
