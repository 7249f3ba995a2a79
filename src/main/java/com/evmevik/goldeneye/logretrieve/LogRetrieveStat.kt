/*
 * Turns an action and key-value pairs into a map, adds a fixed cmver entry and forwards the result
 * to GoldenEyeStat.reportEvent.
 */
package com.evmevik.goldeneye.logretrieve

import com.evmevik.goldeneye.report.GoldenEyeStat

/**
 * 日志检索模块埋点上报
 */
internal object LogRetrieveStat {

    /**
     * toMap keeps the last value when a key repeats.
     */
    fun logEvent(action: String, vararg logParams: Pair<String, String>) {
        reportEvent(action = action,
            params = logParams.toMap()
        )
    }

    private fun reportEvent(action: String, params:Map<String, String?>) {
        val extraMap = mutableMapOf<String, String?>()
        extraMap.putAll(params)
        // Set after putAll, so it overrides any cmver pair the caller passed.
        extraMap["cmver"] = "1.1.2"     // 模块版本号
        GoldenEyeStat.reportEvent(
            action = action,
            params = extraMap as Map<String, String>
        )
    }
}
