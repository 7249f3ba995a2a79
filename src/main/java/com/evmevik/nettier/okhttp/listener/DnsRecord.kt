/*
 * Holds the start and end times of a DNS lookup for one domain, plus the time between them.
 */
package com.evmevik.nettier.okhttp.listener

data class DnsRecord(var domain: String, var startTime: Long = -1, var endTime: Long = -1) {
    val duration: Long get() = durationBetween(startTime, endTime)
    override fun toString(): String {
        return "DNS($domain, use=${endTime - startTime})"
    }
}
