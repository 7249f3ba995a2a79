/*
 * Reports the outcome of a check over third-party domains: a success flag, comma-joined lists of
 * succeeded and failed domains, and the round-trip time. Reporting needs netCheckConfig enabled
 * before the base check runs. isEnabledByConfig needs both the base config and netCheckConfig
 * enabled.
 */
package com.evmevik.nettier.okhttp.listener

import app.looper.BucketedReporter
import com.evmevik.cyvaren.base.report.ReportConfig
import com.evmevik.nettier.NetworkManager

data class ThreePartyDomainCheckEvent(
    val succeeded: Boolean,
    val successDomains: List<String>?,
    val failedDomains: List<String>?,
    val rtt: Long
) : BucketedReporter() {

    override val eventName: String = "fl_net_three_party_domain_check"

    override fun shouldReport(): Boolean = isReportAllowed()

    override fun isEnabledByConfig(): Boolean = config.enabled && networkConfig.isEnabled

    override fun params(): Map<String, String> = mapOf(
        "result" to if (succeeded) "success" else "failed",
        "success_domain" to (successDomains?.joinToString(",") ?: ""),
        "failed_domain" to (failedDomains?.joinToString(",") ?: ""),
        "rtt" to rtt.toString()
    )

    /**
     * Read from NetworkManager on every access, so a config change applies to later checks.
     */
    val networkConfig: ReportConfig get() = NetworkManager.config.netCheckConfig

    fun isReportAllowed(): Boolean {
        if (!networkConfig.isEnabled) return false
        return super.shouldReport()
    }

    override fun toString(): String = super.toString()
}
