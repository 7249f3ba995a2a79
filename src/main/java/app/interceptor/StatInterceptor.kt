/*
 * Sends payload-size statistics for calls where encryption or compression was applied. After the
 * call proceeds, it reads eight marker headers that other interceptors put on the response. It
 * reports only when reporting is enabled, the URL is eligible, and at least one crypto or compress
 * flag is present and not "0". In that case it sends one "ft_net_data_size" event and then strips
 * all eight markers. IOExceptions pass through unchanged. Any other throwable is handed to the
 * crash reporter and rethrown as an IOException.
 */
package app.interceptor

import app.looper.DefaultBucketReporter
import app.stat.StatFacade
import com.evmevik.common.stat.StatAnm
import com.evmevik.nettier.NetworkManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class StatInterceptor : Interceptor {

    /**
     * Read once, on the first intercept of this instance; later changes to the setting are not
     * seen.
     */
    private val statEnabled: Boolean by lazy {
        NetworkManager.config.settings.enabled
    }

    // 上报网络日志的 url 不统计
    private fun shouldReport(request: Request): Boolean {
        // A substring check over the whole URL, including the query, so the log-upload call never
        // reports itself. Short-circuiting means DefaultBucketReporter is only created for other
        // URLs.
        return !request.url.toString().contains("/log/addlogs") && DefaultBucketReporter().shouldReport()
    }

    private fun isStatEnabled(): Boolean {
        return statEnabled
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request = chain.request()
            var response = chain.proceed(request)
            // header(name, "0") yields "0" when a header is absent, so only present, non-"0" flags
            // qualify; a response_compress_type of "gzip" set by ResponseDecodeInterceptor is
            // enough. The event carries the URL parts, the method and all eight header values.
            // Absent size and type headers are sent as "", and absent crypto flags as "0".
            if (
                isStatEnabled() && shouldReport(request)
                &&
                (response.header("request_enable_crypto", "0") != "0"
                        || response.header("response_enable_crypto", "0") != "0"
                        || response.header("request_compress_type", "0") != "0"
                        || response.header("response_compress_type", "0") != "0")
            ) {
                //上报数据统计上报
                StatFacade.fetchStatWithInfo("ft_net_data_size", StatAnm.TECHNOLOGY)
                    .put("scheme", response.request.url.scheme)
                    .put("host", response.request.url.host)
                    .put("port", response.request.url.port.toString())
                    .put("path", response.request.url.encodedPath)
                    .put("method", response.request.method)
                    .put("request_enable_crypto", response.header("request_enable_crypto", "0").toString())
                    .put("request_compress_type", response.header("request_compress_type", "").toString())
                    .put("request_size_before", response.header("request_size_before", "").toString())
                    .put("request_size_after", response.header("request_size_after", "").toString())
                    .put("response_enable_crypto", response.header("response_enable_crypto", "0").toString())
                    .put("response_compress_type", response.header("response_compress_type", "").toString())
                    .put("response_size_before", response.header("response_size_before", "").toString())
                    .put("response_size_after", response.header("response_size_after", "").toString())
                    .send()

                //从 response 中移除统计用的 header
                response = response.newBuilder()
                    .removeHeader("request_enable_crypto")
                    .removeHeader("request_compress_type")
                    .removeHeader("request_size_before")
                    .removeHeader("request_size_after")
                    .removeHeader("response_enable_crypto")
                    .removeHeader("response_compress_type")
                    .removeHeader("response_size_before")
                    .removeHeader("response_size_after")
                    .build()
            }
            // The marker headers are removed only inside the reporting branch above.
            return response
        } catch (t: Throwable) {
            // The try also covers chain.proceed, so network failures from later in the chain keep
            // their original IOException.
            if (t is IOException) {
                throw t
            } else {
                NetworkManager.config.crashReporter?.report(t, "on unexpected exception $t")
                // Wrapping keeps non-IO failures on OkHttp's IOException failure path. The report
                // call is skipped when crashReporter is null.
                throw IOException(t)
            }

        }
    }
}
