/*
 * Reports each request's path, outcome and time to BackendReporter. It rebuilds successful
 * responses so their body can still be read downstream.
 */
package app.interceptor

import app.looper.BackendReporter
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * Times each call and counts it for the backend log report by path: success when the JSON body's
 * "status" is "1", failure for any other body, error for an unsuccessful HTTP response.
 */
class ResponseTimingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        var response = chain.proceed(request)
        // The time is taken once proceed returns and before the body is read, so reading the body
        // is not counted.
        val duration = System.currentTimeMillis() - startTime
        val api = request.url.encodedPath
        if (response.isSuccessful) {
            // The body is read to find the status, then put back for later readers.
            val content = response.body?.string()
            val success = try {
                // An empty or non-JSON body makes JSONObject throw and counts as failure. A
                // missing status falls back to "0", which also fails.
                JSONObject(content ?: "").optString("status", "0") == "1"
            } catch (e: Exception) {
                false
            }
            BackendReporter.report(api, success = success, fail = !success, rt = duration)
            // string() consumed the body, so a new body with the same content and content type
            // replaces it. Without this, later readers would find the body already read.
            response = response.newBuilder().body(content?.toResponseBody(response.body?.contentType())).build()
        } else {
            BackendReporter.report(api, error = true, rt = duration)
        }
        return response
    }
}
