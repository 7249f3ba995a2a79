/*
 * Passes each request on unchanged and returns the next interceptor's response.
 */
package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class BaseHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
