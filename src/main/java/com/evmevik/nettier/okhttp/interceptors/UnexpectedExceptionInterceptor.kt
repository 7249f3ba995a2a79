/*
 * Runs the rest of the chain and reports request and response size data, and turns any error that
 * is not an IOException into one. When this client's bucket is within the configured range and the
 * response carries a crypto or compression marker header, an ft_net_data_size statistic is sent.
 * That statistic is built from the URL parts and the size headers set by other interceptors, after
 * which those headers are removed. IOExceptions are rethrown unchanged. Any other Throwable goes
 * to the configured crash reporter, if there is one, and is rethrown wrapped in an IOException.
 */
package com.evmevik.nettier.okhttp.interceptors

import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.nettier.NetworkManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 未知异常捕获和数据上报
 */
class UnexpectedExceptionInterceptor : Interceptor {

    /**
     * The bucket must fall in 0 until batchSize. For example, with batchSize 10, bucket "3" is in
     * range. A missing bucket or a batchSize of 0 gives false.
     */
    private fun isBucketEnabled(): Boolean {
        val bucketCount = NetworkManager.appNetConfig.netReportConfig.batchSize
        // toInt() throws on a non-numeric bucket. That exception is caught below, reported, and
        // rethrown as an IOException.
        val myBucket = NetworkManager.getRequestParams()["bucket"]?.toInt()
        return myBucket in 0..bucketCount - 1
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            var response = chain.proceed(chain.request())

            // 数据上报
            val enableBucket = isBucketEnabled()
            if (enableBucket) {
                // An absent header defaults to "0" and counts as off. Any other value, such as a
                // compression type name, triggers the report.
                if (response.header("request_enable_crypto", "0") != "0"
                    || response.header("response_enable_crypto", "0") != "0"
                    || response.header("request_compress_type", "0") != "0"
                    || response.header("response_compress_type", "0") != "0"
                ) {
                    // The size and type fields default to an empty string when their header is
                    // absent.
                    StatisticsProxy
                        .getStatReporter("ft_net_data_size")
                        .addParam("scheme", response.request.url.scheme)
                        .addParam("host", response.request.url.host)
                        .addParam("port", response.request.url.port.toString())
                        .addParam("path", response.request.url.encodedPath)
                        .addParam("method", response.request.method)
                        .addParam("request_enable_crypto", response.header("request_enable_crypto", "0").toString())
                        .addParam("request_compress_type", response.header("request_compress_type", "").toString())
                        .addParam("request_size_before", response.header("request_size_before", "").toString())
                        .addParam("request_size_after", response.header("request_size_after", "").toString())
                        .addParam("response_enable_crypto", response.header("response_enable_crypto", "0").toString())
                        .addParam("response_compress_type", response.header("response_compress_type", "").toString())
                        .addParam("response_size_before", response.header("response_size_before", "").toString())
                        .addParam("response_size_after", response.header("response_size_after", "").toString())
                        .commit()
                    // The headers are removed only after the report above has read them.
                    response = response.newBuilder()
                        .removeHeader("request_enable_crypto")
                        .removeHeader("request_compress_type")
                        .removeHeader("request_size_before")
                        .removeHeader("request_size_before")
                        .removeHeader("response_enable_crypto")
                        .removeHeader("response_compress_type")
                        .removeHeader("response_size_before")
                        .removeHeader("response_size_after")
                        .build()
                }
            }
            return response
        } catch (t: Throwable) {
            // IOExceptions such as timeouts and cancellations pass through without a crash report.
            if (t is IOException) {
                throw t
            }
            NetworkManager.appNetConfig.crashReporter?.report(t, "on unexpected exception $t, request=${chain.request()}")
            // Wrapping keeps the failure within the exception type that Interceptor.intercept and
            // OkHttp call callbacks carry.
            throw IOException(t)
        }
    }

}
