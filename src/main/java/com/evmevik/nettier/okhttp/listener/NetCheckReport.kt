/*
 * Counts consecutive request failures. When the count reaches the configured threshold, it pings
 * three outside domains at the same time. It then reports which domains answered and their average
 * ping time. The counter is shared through an AtomicInteger. Each check runs on its own IO scope,
 * so callers of recordResult never wait for it.
 */
package com.evmevik.nettier.okhttp.listener

import com.evmevik.nettier.NetworkManager
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net2.PingUtil
import app.looper.BiReporter
import app.service.ServiceHolder

/**
 * 检查google+microsoft+apple域名连通性
 *
 * # okhttp请求失败次数
 * # 检查google+microsoft+apple域名连通性
 * # 成功：重置次数;失败：累计次数(达到配置阈值后检测并上报)
 */
object NetCheckReport {

    private const val TAG = "NetCheckReportInterceptor"

    private val failCount = AtomicInteger(0)

    // 使用三方域名检查，不使用自身后台域名
    private val testDomains = listOf(
        "www.google.com",
        "www.microsoft.com",
        "www.apple.com",
    )

    /**
     * The empty exception handler drops any error from a check, so a failure there does not reach
     * the caller.
     */
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    /**
     * Does nothing when the check is disabled in the config.
     */
    fun recordResult(isSuccess: Boolean) {
        if (NetworkManager.config.netCheckConfig.isEnabled.not()) return
        if (isSuccess.not()) {
            failCount.getAndIncrement()
        } else {
            // A success resets the count, so only failures in a row move it toward the threshold.
            failCount.set(0)
        }
        // The count is reset before the check starts, so the next check needs a new run of
        // failures. If retryCount is 0, even a success starts a check.
        if (failCount.get() >= NetworkManager.config.netCheckConfig.retryCount) {
            failCount.set(0)
            scope.launch { testThreePartyDomain() }
        }
    }

    /**
     * 检查google+microsoft+apple域名连通性，并上报成功/失败域名及平均耗时
     */
    private suspend fun testThreePartyDomain(): Result<Unit> {
        return withContext(Dispatchers.Default) {
            ServiceHolder.getService().d(TAG, "start test threePartyDomain($testDomains)")

            val start = System.currentTimeMillis()
            // All pings are started before any is awaited, so they run in parallel.
            val results = testDomains.map { domain ->
                domain to async(Dispatchers.IO) { PingUtil.pingHost(domain, count = 1) }
            }.map { (domain, deferred) ->
                domain to deferred.await()
            }
            ServiceHolder.getService().d(
                TAG,
                "end test threePartyDomain: totalMs=${System.currentTimeMillis() - start}ms $results"
            )

            var successDomains: ArrayList<String>? = null
            var failedDomains: ArrayList<String>? = null
            val avgTimeMs = results.sumOf {
                when {
                    // A ping result of Long.MAX_VALUE counts as a failure and adds 0 to the sum.
                    it.second == java.lang.Long.MAX_VALUE -> {
                        if (failedDomains == null) failedDomains = ArrayList()
                        failedDomains?.add(it.first)
                        0L
                    }
                    else -> {
                        if (successDomains == null) successDomains = ArrayList()
                        successDomains?.add(it.first)
                        it.second
                    }
                }
            }.div(max(1, successDomains?.size ?: 1))

            BiReporter.report(
                ThreePartyDomainCheckEvent(
                    successDomains.isNullOrEmpty().not(), successDomains,
                    failedDomains, avgTimeMs
                )
            )
        }
    }
}
