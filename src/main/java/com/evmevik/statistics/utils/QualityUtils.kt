/*
 * Keeps timestamped collection-flow log lines in memory, recorded only once configured with a
 * quality callback.
 */
package com.evmevik.statistics.utils

import com.evmevik.statistics.ConfigHolder

/**
 * 埋点数据采集流程日志，开启质量日志时记录
 */
object QualityUtils {

    private val logs = ArrayList<String>()

    fun addLog(log: String) {
        if (ConfigHolder.initialized && (ConfigHolder.config.qualityCallback != null)) {
            logs.add("time: ${System.currentTimeMillis()} -> $log")
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getLogs(): List<String> = logs

    fun clearLogs() = logs.clear()
}
