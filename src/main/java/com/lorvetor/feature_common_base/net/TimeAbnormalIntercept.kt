/*
 * Reads the Stime header from each response and hands it to the public-param wrapper, which
 * updates the server time offset. Exceptions from that update are logged, and the response is
 * returned unchanged.
 */
package com.lorvetor.feature_common_base.net

import com.lorvetor.feature_common_base.FeatureCommonBaseExtraPublicParamWrapper
import com.lorvetor.feature_common_base.utils.PLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 目前负责同步服务器时差
 */
class TimeAbnormalIntercept : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            val stime = response.header("Stime")
            if (!stime.isNullOrBlank()) {
                FeatureCommonBaseExtraPublicParamWrapper.updateServerTime(stime)
            }
        } catch (e: Exception) {
            PLog.e("TimeAbnormalIntercept", "exception: ${e.message}")
        }
        return response
    }
}
