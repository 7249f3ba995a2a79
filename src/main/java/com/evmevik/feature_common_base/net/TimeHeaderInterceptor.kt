/*
 * Passes any non-blank "Stime" response header to ServerTimeParams for server time sync without
 * altering the response.
 */
package com.evmevik.feature_common_base.net

import app.channel.ServerTimeParams

import app.util.LogUtils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 时间异常校验
 * 将接口返回的 Stime 交给服务器时间同步
 */
class TimeHeaderInterceptor : Interceptor {
    companion object {
        const val TAG = "TimeAbnormalIntercept"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Only header handling is guarded, so a sync failure is logged and the response is still
        // returned; errors from proceed still propagate.
        try {
            val stime = response.header("Stime")
            if (!stime.isNullOrBlank()) {
                ServerTimeParams.syncServerTime(stime)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "exception: ${e.message}")
        }
        return response
    }
}
