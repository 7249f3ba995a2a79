/*
 * Holds one connection attempt and reports it under a fixed key: its hostname, IP, proxy use,
 * connect and TLS timestamps, and success with a reason. The timestamps start at -1 until a caller
 * fills them in. The connect and secure durations are derived from the start and end pairs through
 * the parent's duration helper. isEnabled decides whether to report, using the "bucket" request
 * parameter and the network report config.
 */
package com.evmevik.nettier.okhttp.listener

import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.model.BiReporter
import com.evmevik.nettier.model.ReportResult

data class TcpModel(
    val hostname: String,
    val ip: String,
    val useProxy: Boolean,
    var connectStart: Long = -1L,
    var connectEnd: Long = -1L,
    var secureStart: Long = -1L,
    var secureEnd: Long = -1L,
    var success: Boolean = true,
    var reason: String = ""
) : BiReporter() {
    override fun getKey(): String = "fl_net_connect_result"
    override fun isEnabled(): Boolean {
        val value = NetworkManager.getRequestParams()["bucket"]
        // The range runs from 0 to retryCount minus 1. With retryCount 3 the range is 0..2; with
        // retryCount 0 it is empty and nothing reports. A missing parameter gives null, which is
        // never in the range. A non-numeric value makes toInt throw.
        val bucket = 0..reportConfig.retryCount - 1
        // Report only when the device bucket lies in the configured range and the filter accepts this connection
        val inBucket = value?.toInt() in bucket
        return inBucket && reportConfig.connectReportFilter.invoke(hostname, ip)
    }


    /**
     * The durations are passed through optionalLongToString, so unset timestamps at -1 reach that
     * helper as they are.
     */
    override fun getValues(): Map<String, String> = mapOf(
            "hostname" to hostname,
            "use_proxy" to boolToString(useProxy),
            "connect_ip" to ip,
            "duration" to optionalLongToString(connectDuration),
            "secureUse" to optionalLongToString(secureDuration),
            "result" to result.reportValue,
            "reason" to reason
        )

    val reportConfig
        get() = NetworkManager.appNetConfig.netReportConfig

    val result: ReportResult
        get() = if (success) ReportResult.SUCCESS else ReportResult.FAILURE

    val secureDuration: Long
        get() = duration(secureStart, secureEnd)

    val connectDuration: Long
        get() = duration(connectStart, connectEnd)

    override fun toString(): String {
        return super.toString()
    }
}
