/*
 * Stops a request whose body is larger than the configured limit and returns a local NetResponse
 * with code 100000 instead. Requests with no body, or within the limit, go on down the chain
 * unchanged.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.cyvaren.base.utils.NetLogger
import app.netconfig.AppNetConfigHolder
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse

class BodyLimitInterceptor : Interceptor {
    companion object {
        private const val TAG = "BodyLimitInterceptor"
    }

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val request = chain.request()
        val body = request.body
        if (body != null) {
            val config = AppNetConfigHolder.appNetConfig
            val limit = config.bodySizeLimit
            // The check is strictly greater-than: with a limit of 1024, a 1024-byte body passes
            // and a 1025-byte body is rejected.
            if (body.size > limit) {
                NetLogger.error(
                    TAG,
                    "body limit: size=${body.size}B req=${request.copy(body = null)}"
                )
                return NetResponse(
                    100000,
                    "exceeds body size limit(${limit}B)"
                )
            }
        }
        return chain.proceed(request)
    }
}
