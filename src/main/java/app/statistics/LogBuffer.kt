/*
 * Collects timestamp-prefixed debug lines in memory, only while ConfigHolder is initialized and
 * its config has sampling on; getLogs hands out the live list itself, and clear empties it.
 */
package app.statistics

import app.stats.ConfigHolder

object LogBuffer {
    private val logs = arrayListOf<String>()
    fun append(msg: String) {
        var isSampling = false
        if (ConfigHolder.isInitialized()) {
            val reportConfig = ConfigHolder.config
            reportConfig?.let {
                isSampling = it.sampling
            }
        }
        if (!isSampling) return

        logs.add("time: ${System.currentTimeMillis()} -> $msg")
    }

    fun getLogs(): List<String> {
        return logs
    }

    fun clear() {
        logs.clear()
    }
}
