/*
 * Passes each request through unchanged while counting consecutive non-200 responses, and once
 * that count reaches the report sender's retry count it resets the counter and starts a background
 * probe of three public domains. The probe pings every domain once in parallel, sorts them into
 * reachable and unreachable, averages the reachable round-trip times and reports the outcome as a
 * domain-check event. The response is returned without waiting for the probe, and the probe
 * scope's handler discards any exception from it.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.PingUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import net.obtedex.ThreePartyDomainCheckEvent
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetCheckReportInterceptor : Interceptor {
    private val tag = "NetCheckReportInterceptor"

    /**
     * Any 200 response or a triggered probe sets this back to 0, so it only counts failures in a
     * row.
     */
    private val failCount = AtomicInteger(0)
    private val domains = listOf("www.google.com", "www.microsoft.com", "www.apple.com")
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + IgnoreExceptionHandler())

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val response = chain.proceed(chain.request())
        if (response.netCode == 200) {
            failCount.set(0)
        } else {
            failCount.getAndIncrement()
        }

        // With a retry count of 3, three non-200 responses in a row trigger the probe, but fail,
        // fail, 200, fail does not.
        if (failCount.get() >= BiReportManager.sender.retryCount) {
            failCount.set(0)
            // 连续失败达到阈值，触发三方域名测试
            scope.launch {
                testThreePartyDomain()
            }
        }
        return response
    }

    private suspend fun testThreePartyDomain() = withContext(Dispatchers.Default) {
        NetLogger.debug(tag, "start test threePartyDomain($domains)")
        val st = System.currentTimeMillis()
        val deferList = domains.map { d ->
            d to async(Dispatchers.IO) { PingUtil.ping(d, count = 1) }
        }
        // Awaiting in list order keeps the results in the same order as the domains.
        val results = deferList.map { (d, deferred) -> d to deferred.await() }
        NetLogger.debug(tag, "end test threePartyDomain: totalMs=${System.currentTimeMillis() - st}ms $results")

        var successList: ArrayList<String>? = null
        var failList: ArrayList<String>? = null
        var successTotalMs = 0L
        for ((domain, ms) in results) {
            // A ping result of Long.MAX_VALUE marks an unreachable domain; any other value is
            // taken as its round-trip milliseconds.
            if (ms == Long.MAX_VALUE) {
                failList ?: run {
                    failList = arrayListOf()
                }
                failList?.add(domain)
            } else {
                successList ?: run {
                    successList = arrayListOf()
                }
                successList?.add(domain)
                successTotalMs += ms
            }
        }

        // If two domains answer in 40 and 80 ms, the average is 120 / 2 = 60; with no answers the
        // total stays 0 and the divisor is 1, so rtt is 0.
        val avgMs = successTotalMs / max(1, successList?.size ?: 1)
        BiReportManager.report(
            ThreePartyDomainCheckEvent(
                success = successList?.isNotEmpty() == true,
                successDomains = successList,
                failedDomains = failList,
                rtt = avgMs,
            )
        )
    }

    private class IgnoreExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Exceptions from launched probes are dropped here rather than being passed to the default
         * handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
    }
}
