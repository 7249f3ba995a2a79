/*
 * Builds one log event as a string map, stamped at construction with the action code, time, device
 * id, a random log id and the app version, then hands it to AnalyticsMessages on commit.
 * Parameters added later can overwrite any of those fields.
 */
package com.evmevik.statistics.publish

import com.evmevik.common.host.IStatReporter
import com.evmevik.statistics.ConfigHolder
import com.evmevik.statistics.utils.StatisticsUtils
import java.util.UUID

internal class StatReporter(code: String) : IStatReporter {
    /**
     * Stays 0 unless addCount is called before commit.
     */
    private var priority = 0
    private var logData: HashMap<String, String> = hashMapOf()

    init {
        logData["action"] = code
        logData["logtime"] = System.currentTimeMillis().toString()
        logData["net"] = ConfigHolder.holder.getDeviceId()
        logData["log_id"] = UUID.randomUUID().toString()
        logData["ver"] = StatisticsUtils.getVersionName(ConfigHolder.context)
        logData["verc"] = StatisticsUtils.getVersionCode(ConfigHolder.context)
    }

    override fun addParam(key: String, value: String): IStatReporter {
        logData[key] = value.replace("/\n", "")
        return this
    }

    /**
     * Passes this reporter's own map, not a copy, so each commit queues the same map instance with
     * the same log_id.
     */
    override fun commit() {
        AnalyticsMessages.instance.setData(logData, priority)
    }

    /**
     * Sets the priority: 1 sends the log at once instead of with the next batch.
     */
    override fun addCount(priority: Int): IStatReporter {
        this.priority = priority
        return this
    }

    override fun send(ignoreLevel: Int) {
        logData["percent_report"] = ignoreLevel.toString()
        commit()
    }

    override fun putAll(map: Map<String, String>?): IStatReporter {
        if (null == map) return this
        logData.putAll(map)
        return this
    }
}
