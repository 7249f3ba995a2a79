/*
 * Fills in a missing User-Agent header from the http.agent system property.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the system's HTTP agent as "User-Agent" when the request has none.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val agent = System.getProperty("http.agent", "")
        // A header the caller already set is kept, and a blank or absent property adds nothing.
        if (request.header("User-Agent") != null || agent.isNullOrBlank()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("User-Agent", agent).build())
    }
}
