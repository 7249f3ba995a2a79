/*
 * Holds an immutable snapshot of one request's outcome and turns it into a flat string map for
 * reporting. shouldReport first excludes URLs containing "/log/addlogs", then needs both the base
 * check and the config URL filter. params formats flags and durations through the ReportValues
 * helpers, reads the backup domain mapping fields, and includes the trace text ext only when
 * shouldIncludeExt allows it.
 */
package com.evmevik.nettier.okhttp.listener

import app.domainconfig.ConfigRouter
import app.hostmap.CallCache
import app.looper.BucketedReporter
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.model.ReportResult
import kotlin.math.abs
import okhttp3.HttpUrl

data class RequestResultEvent(
    val url: HttpUrl,
    val scheme: String,
    val host: String,
    val port: Int,
    val path: String,
    val method: String,
    val useCache: Boolean,
    val useProxy: Boolean,
    val dnsMetrics: DnsRecord?,
    val backupDomainInfo: CallCache.Cache?,
    val connectIp: String?,
    val tcpStartTime: Long,
    val tcpEndTime: Long,
    val startTime: Long,
    val endTime: Long,
    val result: ReportResult,
    val httpCode: String,
    val message: String,
    val ext: String
) : BucketedReporter() {

    override val eventName: String = "fl_net_request_result"

    override fun shouldReport(): Boolean {
        // Any URL whose text contains this path is never reported, whatever the config says.
        if (url.toString().contains("/log/addlogs")) return false
        return isReportEnabledForUrl()
    }

    private fun isReportEnabledForUrl(): Boolean {
        return super.shouldReport() && config.urlFilter(url)
    }

    fun isLogEnabled(): Boolean {
        return NetworkManager.appNetConfig.isLogEnabled
    }

    /**
     * Keeps ext when it is empty, when logging is on, when the result is NONE, or when the whole
     * call or the TCP span exceeds config.timeoutMillis; e.g. with a 3000 ms limit a 4000 ms call
     * keeps ext, while a 200 ms finished call with logging off sends "".
     */
    fun shouldIncludeExt(): Boolean {
        if (ext.isEmpty()) return true
        if (isLogEnabled()) return true
        if (result == ReportResult.NONE) return true

        val duration = abs(endTime - startTime)
        if (duration > config.timeoutMillis) return true

        // Both TCP times unset (-1 and -1) give 0, so a request without a new connection does not
        // trip this check.
        val tcpDuration = abs(tcpEndTime - tcpStartTime)
        if (tcpDuration > config.timeoutMillis) return true

        return false
    }

    override fun params(): Map<String, String> = mapOf(
        "scheme" to scheme,
        "host" to host,
        "port" to port.toString(),
        "path" to path,
        "method" to method,
        "use_cache" to boxedBooleanToText(useCache),
        "use_proxy" to boxedBooleanToText(useProxy),
        "ori_host" to (backupDomainInfo?.originalHost ?: ""),
        "backup_key" to (backupDomainInfo?.regex ?: ""),
        "backup_map" to (backupDomainInfo?.mapStr ?: ""),
        "dns_duration" to boxedLongToText(dnsMetrics?.duration),
        "connect_ip" to (connectIp ?: ""),
        "tcp_duration" to boxedLongToText(durationBetween(tcpStartTime, tcpEndTime)),
        "duration" to boxedLongToText(durationBetween(startTime, endTime)),
        "result" to result.reportValue,
        "code" to httpCode,
        "reason" to message,
        "ext" to if(shouldIncludeExt()) ext else "",
        "backup_domain_config_source" to (ConfigRouter.getLastConfigRepoSource() ?: "")
    )

    override fun toString(): String = super.toString()
}
