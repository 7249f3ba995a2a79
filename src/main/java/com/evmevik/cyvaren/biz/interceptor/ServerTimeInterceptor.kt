/*
 * Times each request and passes the server's timestamp, advanced by half the elapsed time, to
 * ServerTimeSync together with the local time at which the response arrived.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.cyvaren.base.utils.NetLogger
import torrerix.ServerTimeSync

class ServerTimeInterceptor : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {

        val startTime = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        val endTime = System.currentTimeMillis()
        val timeConsuming = endTime - startTime
        // 以请求耗时的一半估算响应在途时间
        val serverTime = response.serverTime + timeConsuming / 2
        NetLogger.debug(TAG, "update: serverTime=${response.serverTime} timeConsuming=$timeConsuming")
        ServerTimeSync.update(serverTime, endTime)
        return response
    }

    companion object {
        private const val TAG = "ServerTimeInterceptor"
    }
}
