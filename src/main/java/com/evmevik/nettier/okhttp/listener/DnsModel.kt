/*
 * Holds one DNS lookup's domain and start and end times; duration is 0 unless both times are
 * positive.
 */
package com.evmevik.nettier.okhttp.listener

data class DnsModel(
    var domain: String,
    var startTime: Long = -1,
    var endTime: Long = -1
) {
    val duration: Long
        get() = duration(startTime, endTime)

    override fun toString(): String {
        return "DNS($domain, use=${endTime - startTime})"
    }
}
