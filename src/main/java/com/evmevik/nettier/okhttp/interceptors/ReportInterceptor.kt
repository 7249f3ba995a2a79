/*
 * Times each call and reports its outcome per URL path to BackendReportManager. A non-2xx response
 * is reported as a request error. A 2xx response has its body read, parsed as a JSON object and
 * judged by its "status" field. The body is then put back on a new response, because reading
 * consumes it.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.nettier.publish.report.BackendReportManager
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * 上报
 */
class ReportInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //开始时间
        val startTime: Long = System.currentTimeMillis()
        // The duration covers only chain.proceed, that is, the work of every later interceptor
        // plus the network.
        val request = chain.request()
        var response = chain.proceed(request)
        //结束时间 用于计算耗时
        val duration = System.currentTimeMillis() - startTime
        //op结果上报
        if (response.isSuccessful) {
            var content: String? = null
            try {
                val responseBody = response.body
                // string() consumes the body, so every path that reads it must attach a new body
                // built from content.
                content = responseBody?.string()
                // A null body parses as an empty string, which throws and goes to the catch.
                val js = JSONObject(content ?: "")
                // Only a "status" of "1" counts as success. A missing field defaults to "0", so
                // for example {"data":1} is reported as a failure.
                val success = js.optString("status", "0") == "1"
                BackendReportManager.record(request.url.encodedPath, success, !success, null, duration)
                response = response.newBuilder().body(content?.toResponseBody(response.body?.contentType())).build()
            } catch (e: Exception) {
                // A body that is not a JSON object is reported as a failure; the response is then
                // returned with the body that was read put back.
                BackendReportManager.record(request.url.encodedPath, null, true, null, duration)
                if (content != null) {
                    response = response.newBuilder().body(content.toResponseBody(response.body?.contentType())).build()
                }
            }
        } else {
            //请求错误上报
            BackendReportManager.record(request.url.encodedPath, null, null, true, duration)
        }

        return response
    }
}
