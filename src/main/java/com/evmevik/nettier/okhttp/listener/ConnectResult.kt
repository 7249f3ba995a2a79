/*
 * Holds the hostname, IP, proxy flag, connect and TLS timings and the outcome of one connection
 * attempt, and turns them into the parameter map sent under a fixed event name through the
 * BucketedReporter base.
 */
package com.evmevik.nettier.okhttp.listener

import com.evmevik.nettier.model.ReportResult
import app.looper.BucketedReporter

data class ConnectResult(
    private val hostname: String,
    val ip: String,
    private val useProxy: Boolean,
    var startTime: Long = -1L,
    var endTime: Long = -1L,
    var secureStartTime: Long = -1L,
    var secureEndTime: Long = -1L,
    var success: Boolean = true,
    var reason: String = "",
) : BucketedReporter() {
    override val eventName: String
        get() = "fl_net_connect_result"

    override val bucketCount: Int
        get() = config.batchSize

    /**
     * Uses && so config.paramFilter runs only when the base check passes; reporting needs both to
     * be true.
     */
    override fun shouldReport(): Boolean = super.shouldReport() && config.paramFilter(
        hostname, ip
    )

    override fun params(): Map<String, String> {
        // The duration values come from the start and end pairs through durationBetween, and
        // result maps success to SUCCESS or FAILURE.
        return mapOf(
            "hostname" to hostname,
            "use_proxy" to booleanToText(useProxy),
            "connect_ip" to ip,
            "duration" to longToText(duration),
            "secureUse" to longToText(secureDuration),
            "result" to result.reportValue,
            "reason" to reason)
    }

    val result: ReportResult
        get() = if (success) ReportResult.SUCCESS else ReportResult.FAILURE

    val secureDuration: Long
        get() = durationBetween(secureStartTime, secureEndTime)

    val duration: Long
        get() = durationBetween(startTime, endTime)

    /**
     * Replaces the data class's generated string with the base class's one.
     */
    override fun toString(): String = super.toString()
}
