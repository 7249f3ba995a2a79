/*
 * Rewrites the host of outgoing OkHttp requests through a HostnameRewriter, and leaves every other
 * request unchanged.
 */
package app.interceptor

import midatix.HostnameRewriter
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the host the rewriter currently generates for it; hosts the rewriter does
 * not manage pass unchanged.
 */
class HostRewriteInterceptor(private val rewriter: HostnameRewriter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        if (!rewriter.isDynamicHost(host)) return chain.proceed(request)
        // Only the host is replaced. Scheme, port, path, query and headers stay, so the request
        // keeps its path on whatever host resolve returns.
        val newUrl = request.url.newBuilder().host(rewriter.resolve(host)).build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
