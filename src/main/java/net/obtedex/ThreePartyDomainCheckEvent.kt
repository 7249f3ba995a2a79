/*
 * Describes one check of third-party domains as an fl_net_three_party_domain_check report, joining
 * each domain list into a comma-separated string. Whether it is sent, and at what percentage,
 * comes from BiReportManager's shared sender and config, not from the event. equals and hashCode
 * compare all four constructor values, so two checks with the same outcome count as equal.
 */
package net.obtedex

import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.BucketReport
import com.evmevik.cyvaren.base.report.ReportConfig
import com.evmevik.cyvaren.base.report.ReportConfig2 as ReportSampleConfig

class ThreePartyDomainCheckEvent(
    val success: Boolean,
    val successDomains: List<String>?,
    val failedDomains: List<String>?,
    val rtt: Long
) : BucketReport() {
    override fun getEventName(): String  = eventName

    private val eventName = "fl_net_three_party_domain_check"

    override fun getParams(): Map<String, String> {
        return mapOf(
            "result" to if (success) "success" else "failed",
            "success_domain" to (successDomains?.joinToString(",") ?: ""),
            "failed_domain" to (failedDomains?.joinToString(",") ?: ""),
            "rtt" to rtt.toString(),
        )
    }

    override fun isReportEnabled(): Boolean {
        // Each call reads BiReportManager.sender, so a change to it affects events that already
        // exist.
        val config = getConfig()
        return config.isEnabled()
    }

    override fun getPercent(): Int {
        return getStatus().percentage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreePartyDomainCheckEvent) return false

        if (success != other.success) return false
        if (successDomains != other.successDomains) return false
        if (failedDomains != other.failedDomains) return false
        if (rtt != other.rtt) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields equals compares using the usual multiply-by-31 scheme, so
        // equal events always get equal hashes; a null list adds zero.
        var result = if (success) 1 else 0
        result = 31 * result + (successDomains?.hashCode() ?: 0)
        result = 31 * result + (failedDomains?.hashCode() ?: 0)
        result = 31 * result + rtt.hashCode()
        return result
    }

    fun getConfig(): ReportConfig {
        return BiReportManager.sender
    }

    fun getStatus(): ReportSampleConfig {
        return BiReportManager.config
    }

    override fun toString(): String {
        return super.toString()
    }
}
