/*
 * Forwards events to GoldenEyeStat after copying the parameters, so the caller's map is not
 * changed, and sets a fixed "cmver" entry.
 */
package com.evmevik.goldeneye.memorycanary

import com.evmevik.goldeneye.report.GoldenEyeStat

object ApmEventReporter {
    fun reportEvent(action: String, params: Map<String, String>) {
        val params_my = mutableMapOf<String, String>()
        params_my.putAll(params)
        params_my["cmver"] = "1.1.0-2"
        GoldenEyeStat.reportEvent(action, params_my )
    }
}
