/*
 * Builds the "fl_net_request_result" event for one finished network request. A RequestResultReport
 * holds the URL, timing, outcome codes and a RequestResponseStatistic. getParams flattens these
 * into a string map, turning missing connection or backup-domain details into empty strings or "0"
 * through the ReportFormat helpers. shouldReport first applies the URL filter of the configuration
 * held by BiReportManager and only then defers to the base class check.
 */
package net.obtedex

import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.BucketReport
import com.evmevik.cyvaren.base.report.ReportConfig2
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.base.utils.formatVersion
import com.evmevik.cyvaren.biz.report.ReportResult
import com.evmevik.cyvaren.biz.report.ReportStrategy
import app.metrics.RequestResponseStatistic

/**
 * The connectionType property is written unchanged under "connection". The "strategy" key comes
 * from requestResponseStatistic.connectionType instead, and the two values are never compared.
 */
data class RequestResultReport(
    val url: NetUrl,
    val startTime: Long,
    val endTime: Long,
    val result: ReportResult,
    val netCode: String,
    val respCode: Long,
    val message: String,
    val ext: String? = null,
    val reqService: String,
    val reqMethod: String,
    val connectionType: Int,
    val requestResponseStatistic: RequestResponseStatistic,
    val backupDomainConfigSource: String,
) : BucketReport() {
    private val reportName = "fl_net_request_result"

    /**
     * The filter runs first, and && short-circuits, so a URL it rejects never reaches
     * super.shouldReport().
     */
    override fun shouldReport(): Boolean {
        return reporter.filter.invoke(url.toString()) && super.shouldReport()
    }

    override fun getEventName() = reportName

    /**
     * The map is rebuilt on each call from the stored fields. For example, port -1 becomes "",
     * dnsStartTime 1000 and dnsEndTime 1250 give "250", and a missing end time gives "0". Null
     * connectInfo turns text fields into "", flags into "0" and sizes into "0". Sizes reuse
     * toDurationText, so a negative size also prints "0".
     */
    override fun getParams(): Map<String, String> {
        return mapOf(
            "scheme" to url.scheme,
            "host" to url.host,
            "port" to if (url.port == -1) "" else url.port.toString(),
            "path" to (url.path ?: ""),
            "method" to (requestResponseStatistic.connectInfo?.method ?: ""),
            "use_cache" to toFlagText(requestResponseStatistic.connectInfo?.isCacheHit),
            "use_proxy" to toFlagText(requestResponseStatistic.connectInfo?.isUsedPoxy),
            "ori_host" to (requestResponseStatistic.backupDomainInfo?.originalHost ?: ""),
            "backup_key" to (requestResponseStatistic.backupDomainInfo?.regex ?: ""),
            "backup_map" to (requestResponseStatistic.backupDomainInfo?.mapStr ?: ""),
            "dns_duration" to toDurationText(elapsedBetween(
                requestResponseStatistic.connectInfo?.dnsStartTime,
                requestResponseStatistic.connectInfo?.dnsEndTime
            )),
            "connect_ip" to (requestResponseStatistic.connectInfo?.connectIp ?: ""),
            "duration" to toDurationText(elapsedBetween(startTime, endTime)),
            "result" to result.reportValue,
            "code" to netCode,
            "resp_code" to respCode.toString(),
            "reason" to message,
            "ext" to (ext ?: ""),
            "req_service" to reqService,
            "req_method" to reqMethod,
            "connection" to connectionType.toString(),
            "strategy" to when (requestResponseStatistic.connectionType) {
                // Each ConnectionType is mapped to its ReportStrategy value, and the chosen Int is
                // then converted to text.
                ConnectionType.PERSISTENT -> ReportStrategy.PERSISTENT.value
                ConnectionType.INCONSTANT -> ReportStrategy.INCONSTANT.value
                ConnectionType.PERSISTENT_PRECEDE -> ReportStrategy.PERSISTENT_PRECEDE.value
                ConnectionType.INCONSTANT_PRECEDE -> ReportStrategy.INCONSTANT_PRECEDE.value
                // When the statistic has no connection type, the key gets "-1".
                null -> -1
            }.toString(),
            "sdk_ver" to "1.5.12",
            "sdk_verc" to "1.5.12".formatVersion(),
            "connect_duration" to toDurationText(elapsedBetween(
                requestResponseStatistic.connectInfo?.connectStartTime,
                requestResponseStatistic.connectInfo?.connectEndTime
            )),
            "is_reused_connection" to toFlagText(requestResponseStatistic.connectInfo?.isReuseConnect),
            "tls_duration" to toDurationText(elapsedBetween(
                requestResponseStatistic.connectInfo?.tlsStartTime,
                requestResponseStatistic.connectInfo?.tlsEndTime
            )),
            "protocol" to (requestResponseStatistic.connectInfo?.protocol ?: ""),
            "request_header_size" to toDurationText(requestResponseStatistic.connectInfo?.reqHeaderSize),
            "request_body_size" to toDurationText(requestResponseStatistic.connectInfo?.reqBodySize),
            "response_header_size" to toDurationText(requestResponseStatistic.connectInfo?.respHeaderSize),
            "response_body_size" to toDurationText(requestResponseStatistic.connectInfo?.respBodySize),
            "is_req_foreground" to toFlagText(requestResponseStatistic.isReqForeground),
            "is_resp_foreground" to toFlagText(requestResponseStatistic.isRespForeground),
            "is_data_save" to toFlagText(requestResponseStatistic.isDataSave),
            "backup_domain_config_source" to backupDomainConfigSource,
        )
    }

    /**
     * This getter has no backing field, so every access reads BiReportManager.config again,
     * including the one made in shouldReport.
     */
    val reporter: ReportConfig2 get() = BiReportManager.config

    // Keeps the base report's string form instead of the generated data class one.
    override fun toString(): String {
        return super.toString()
    }
}
