/*
 * Builds one request-result event for the reporting base class. getParams flattens the URL, the
 * outcome fields and the connection details from RequestResponseStatistic into a string map with a
 * fixed set of keys. A missing or non-positive timing or size is written as "0", and missing text
 * is written as an empty string. isEnabled samples on every call against the current report
 * config.
 */
package com.evmevik.cyvaren.biz.report

import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.config.ConfigHolder
import com.evmevik.cyvaren.base.report.BiReporter
import com.evmevik.cyvaren.base.report.NetReportConfig
import com.evmevik.cyvaren.base.statistics.RequestResponseStatistic
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.base.utils.toVersionCode
import kotlin.random.Random

/**
 * Holds one finished request. Its duration is endTime minus startTime, or 0 when either value is
 * not positive.
 */
data class RequestReportModel(
    val url: NetUrl,
    val startTime: Long,
    val endTime: Long,
    val result: ReportResult,
    val netCode: String,
    val message: String,
    val ext: String? = null,
    val reqService: String,
    val reqMethod: String,
    val connectionCount: Int,
    val requestResponseStatistic: RequestResponseStatistic,
) : BiReporter() {
    override fun getName(): String = "fl_net_request_result"

    /**
     * Running on the statistic lets connectionType, connectInfo and backupDomainInfo resolve
     * against it. Any null part falls back to empty or "0" text, so the map never holds a null.
     */
    override fun getParams(): Map<String, String> = requestResponseStatistic.run {
            val port = url.port
            // A null connection type is reported as strategy -1.
            val strategy = when (connectionType) {
                ConnectionType.PERSISTENT -> ReportStrategy.PERSISTENT.value
                ConnectionType.INCONSTANT -> ReportStrategy.INCONSTANT.value
                ConnectionType.PERSISTENT_PRECEDE -> ReportStrategy.PERSISTENT_PRECEDE.value
                ConnectionType.INCONSTANT_PRECEDE -> ReportStrategy.INCONSTANT_PRECEDE.value
                null -> -1
            }
            // A port of -1 is sent as an empty string. Each phase duration is end minus start: a
            // DNS start of 1000 and end of 1040 gives "40", and a missing end gives "0".
            mapOf(
                "scheme" to url.scheme,
                "host" to url.host,
                "port" to if (port == -1) "" else port.toString(),
                "path" to (url.path ?: ""),
                "method" to (connectInfo?.method ?: ""),
                "use_cache" to boolFlagText(connectInfo?.isCacheHit),
                "use_proxy" to boolFlagText(connectInfo?.isUsedPoxy),
                "ori_host" to (backupDomainInfo?.originalHost ?: ""),
                "backup_key" to (backupDomainInfo?.regex ?: ""),
                "backup_map" to (backupDomainInfo?.mapStr ?: ""),
                "dns_duration" to positiveLongString(
                    elapsedMillis(
                        connectInfo?.dnsStartTime,
                        connectInfo?.dnsEndTime
                    )
                ),
                "connect_ip" to (connectInfo?.connectIp ?: ""),
                "duration" to positiveLongString(elapsedMillis(startTime, endTime)),
                "result" to result.reportValue,
                "code" to netCode,
                "reason" to message,
                "ext" to (ext ?: ""),
                "req_service" to reqService,
                "req_method" to reqMethod,
                "connection" to connectionCount.toString(),
                "strategy" to strategy.toString(),
                "sdk_ver" to "1.1.34.7",
                "sdk_verc" to "1.1.34.7".toVersionCode(),
                "connect_duration" to positiveLongString(
                    elapsedMillis(
                        connectInfo?.connectStartTime,
                        connectInfo?.connectEndTime
                    )
                ),
                "is_reused_connection" to boolFlagText(connectInfo?.isReuseConnect),
                "tls_duration" to positiveLongString(
                    elapsedMillis(
                        connectInfo?.tlsStartTime,
                        connectInfo?.tlsEndTime
                    )
                ),
                "protocol" to (connectInfo?.protocol ?: ""),
                "request_header_size" to positiveLongString(connectInfo?.reqHeaderSize),
                "request_body_size" to positiveLongString(connectInfo?.reqBodySize),
                "response_header_size" to positiveLongString(connectInfo?.respHeaderSize),
                "response_body_size" to positiveLongString(connectInfo?.respBodySize),
                "is_req_foreground" to boolFlagText(requestResponseStatistic.isReportEnabled),
                "is_resp_foreground" to boolFlagText(requestResponseStatistic.isStatEnabled),
                "is_data_save" to boolFlagText(requestResponseStatistic.isFromCache),
            )
        }

    /**
     * Each call draws a new random number, so two calls on the same model can return different
     * results.
     */
    override fun isEnabled(): Boolean = checkSampling()

    // Reports only when enabled, the random sample (0..100) passes and the URL filter accepts the request.
    fun checkSampling(): Boolean {
        // Returning early here skips both the random draw and the URL filter.
        if (!reportConfig.isEnabled()) return false
        // With a batchSize of 30, draws from 0 to 30 pass, which is 31 of the 101 possible values.
        // Because of short-circuiting, the filter only runs after the sample passes.
        return reportConfig.batchSize >= Random.nextInt(101) && reportConfig.reportFilter(url.toString())
    }

    /**
     * Read from the engine config on each access, so config changes apply to later checks without
     * rebuilding the model.
     */
    val reportConfig: NetReportConfig get() = ConfigHolder.appNetConfig.netReportConfig

    /**
     * Replaces the generated data-class string with the one inherited from BiReporter.
     */
    override fun toString(): String = super.toString()
}
