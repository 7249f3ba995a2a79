/*
 * Sends an event name and string parameters through a StatisticsProxy reporter. Both entry points,
 * the builder lambda and the vararg pairs, end in sendReport, which puts all parameters, logs them
 * and then commits. Events with an empty name are dropped.
 */
package com.evmevik.offline_resource.utils

import com.evmevik.common.stat.StatisticsProxy

object StatisticReport {

    /**
     * 使用Builder的形式，来上报参数
     */
    fun reportWithBuilder(action: String, buildScope: ParamsBuilder.() -> Unit) {
        val builder = ParamsBuilder().apply(buildScope)
        val params = builder.getParams()

        sendReport(action, params)
    }

    /**
     * 使用可变参数列表形式的上报参数，目前已用于离线资源的埋点上报
     */
    fun report(action: String, vararg logParams: Pair<String, String>) {
        if (action.isEmpty()) return
        // With repeated keys, mapOf keeps the last value, so "result" to "0" followed by "result"
        // to "1" sends "1".
        val paramsMap = mapOf(*logParams)
        sendReport(action, paramsMap)
    }

    fun sendReport(eventName: String, params: Map<String, String>) {
        if (eventName.isEmpty()) return

        val reporter = StatisticsProxy.getStatReporter(eventName)
        reporter.putAll(params)
        Logger.d("offline-resource:StatisticReport", "report[$eventName] params -> $params")
        reporter.commit()
    }
}
