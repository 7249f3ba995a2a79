/*
 * When optimization is on, an IOException for a managed host triggers one forced IP refresh and a
 * single retry of the same request; otherwise the call proceeds untouched.
 */
package com.evmevik.ip.optimization.component

import app.service3.IpManager
import com.evmevik.ip.optimization.IpOptimizationConfigManager
import com.evmevik.ip.optimization.utils.IpOptLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class IpStatusInterceptor(
    private val ipManager: IpManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val config = IpOptimizationConfigManager.config
        if (!config.isEnabled()) {
            return chain.proceed(originalRequest)
        }

        val domain = originalRequest.url.host

        ipManager.ensureInitialized(domain)

        // A RetryState tag on the request records whether the retry already happened; a request
        // without the tag starts at false.
        val retryState = originalRequest.tag(RetryState::class.java) ?: RetryState()

        try {
            return chain.proceed(originalRequest)
        } catch (e: IOException) {
            val isIpManaged = ipManager.isManaged(domain)
            if (isIpManaged && !retryState.retried) {
                retryState.retried = true
                IpOptLogger.warn("IpStatusInterceptor", "[$domain] all IP attempts fail, try full update. Error: ${e.message}")
                ipManager.forceRefreshIps(domain)

                val newRequest = originalRequest.newBuilder()
                    .tag(RetryState::class.java, retryState)
                    .build()

                // An IOException from this second proceed is not caught here and propagates; the
                // new request carries the same RetryState, now true.
                return chain.proceed(newRequest)
            }
            throw e
        }
    }

    class RetryState(var retried: Boolean = false)
}
