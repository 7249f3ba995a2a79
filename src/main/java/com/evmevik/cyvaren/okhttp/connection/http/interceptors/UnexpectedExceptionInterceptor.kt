/*
 * Wraps the rest of the interceptor chain so that a call fails only with IOException. Any other
 * Throwable is reported and converted. HttpClientHolder adds it first, so it covers every later
 * interceptor.
 */
package com.evmevik.cyvaren.okhttp.connection.http.interceptors

import com.evmevik.cyvaren.base.publish.CrashReporter
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor that rethrows unexpected exceptions as clean IOExceptions
 * and triggers the crash reporter with pertinent detail
 */
internal class UnexpectedExceptionInterceptor(private val crashReporter: CrashReporter) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (ex: Throwable) {
            // IOExceptions are rethrown unchanged and never reach the crash reporter.
            if (ex is IOException) {
                throw ex
            } else {
                // report
                this.crashReporter.report(ex, "on unexpected exception " + ex + ", request=" + chain.request())
                // and rethrow as IOException. Note we want the original exception attached
                // to the rethrown IOException, that's why cause is set
                throw IOException(ex)
            }
        }
    }
}
