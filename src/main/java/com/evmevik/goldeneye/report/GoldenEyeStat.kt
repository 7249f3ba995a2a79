/*
 * Sends named statistic events through the stat reporter, logging each one and adding a fixed
 * "cver" parameter to every event.
 */
package com.evmevik.goldeneye.report

import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.goldeneye.utils.Logger
import com.evmevik.goldeneye.utils.buildTag

object GoldenEyeStat {

    private val tag = buildTag("GoldenEyeStat")

    fun logEvent(action: String, vararg logParams: Pair<String, String>) {
        // Duplicate keys among the pairs keep the last value given.
        reportEvent(action, logParams.toMap())
    }

    fun reportEvent(
        action: String,
        params: Map<String, String>
    ) {
        // An empty action is dropped before logging or reporting.
        if (action.isEmpty()) return
        Logger.d(tag, "action -> $action params -> $params")
        StatisticsProxy.getStatReporter(action)
            .addParam("cver", "1.1.6")
            .putAll(params)
            .commit()
    }
}
