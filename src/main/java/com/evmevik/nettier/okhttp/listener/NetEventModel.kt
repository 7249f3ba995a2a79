/*
 * Immutable snapshot of one finished request, turned into a flat map of strings under a fixed
 * event key. Whether it is reported depends on random sampling and a URL filter, both read from
 * NetworkManager's current config on each call. A duration becomes 0 when either of its times is
 * unset, and ext is sent only when needsExtReport allows it.
 */
package com.evmevik.nettier.okhttp.listener

import com.evmevik.common.utils.NetUtils
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.model.BiReporter
import com.evmevik.nettier.model.ReportResult
import com.evmevik.nettier.okhttp.dns.mapper.BackupCallCache
import com.evmevik.nettier.publish.report.NetReportConfig
import kotlin.math.abs
import kotlin.random.Random
import okhttp3.HttpUrl

/**
 * url is the original request url and is used for filtering; the address fields may come from the
 * request actually sent.
 */
data class NetEventModel(
    val url: HttpUrl,
    val scheme: String,
    val host: String,
    val port: Int,
    val path: String,
    val method: String,
    val useCache: Boolean,
    val useProxy: Boolean,
    val dnsModel: DnsModel?,
    val cache: BackupCallCache.Cache?,
    val connectIp: String?,
    val tcpStartTime: Long,
    val tcpEndTime: Long,
    val startTime: Long,
    val endTime: Long,
    val result: ReportResult,
    val httpCode: String,
    val message: String,
    val ext: String
) : BiReporter() {

    private val eventName: String = "fl_net_request_result"

    override fun getKey(): String = eventName

    /**
     * A new random draw is made on each call, so repeated calls can disagree.
     */
    override fun isEnabled(): Boolean = shouldSample()

    /**
     * Missing cache, DNS or ip data turns into empty text or "0"; e.g. a tcpStartTime of -1 gives
     * tcp_duration "0".
     */
    override fun getValues(): Map<String, String?> = mapOf(
            "scheme" to scheme,
            "host" to host,
            "port" to port.toString(),
            "path" to path,
            "method" to method,
            "use_cache" to boolToString(useCache),
            "use_proxy" to boolToString(useProxy),
            "ori_host" to (cache?.originalHost ?: ""),
            "backup_key" to (cache?.regex ?: ""),
            "backup_map" to (cache?.mapStr ?: ""),
            "dns_duration" to optionalLongToString(dnsModel?.duration),
            "connect_ip" to (connectIp ?: ""),
            "tcp_duration" to optionalLongToString(duration(tcpStartTime, tcpEndTime)),
            "duration" to optionalLongToString(duration(startTime, endTime)),
            "result" to result.reportValue,
            "code" to httpCode,
            "reason" to message,
            "ext" to if (needsExtReport()) ext else ""
        )

    /**
     * nextInt(101) yields 0..100, so batchSize works as a percentage: 30 passes for 31 of the 101
     * draws, 100 or more always passes, and a negative value never does. The filter is checked
     * only after the draw passes.
     */
    fun shouldSample(): Boolean = reportConfig.batchSize >= Random.nextInt(101) && reportConfig.reportFilter(url)

    fun isNetworkAvailable(): Boolean = NetUtils.isNetworkAvailable(NetworkManager.context)

    /**
     * Read again on each access, so config changes apply to models not yet reported.
     */
    val reportConfig: NetReportConfig
        get() = NetworkManager.appNetConfig.netReportConfig

    /**
     * Returns true on the first condition that holds. For example, with start 1000, end 9000 and
     * timeout 5000, the span 8000 exceeds the timeout, so it returns true. When both TCP times are
     * -1, their span is 0.
     */
    fun needsExtReport(): Boolean {
        if (ext.isEmpty()) return true
        if (isNetworkAvailable()) return true
        if (result == ReportResult.NONE) return true
        if (abs(endTime - startTime) > reportConfig.timeout) return true
        if (abs(tcpEndTime - tcpStartTime) > reportConfig.timeout) return true
        return false
    }

    /**
     * Uses BiReporter's toString instead of the generated data class one.
     */
    override fun toString(): String = super.toString()
}
