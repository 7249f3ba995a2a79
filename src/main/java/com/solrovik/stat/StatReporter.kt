/*
 * Builds one tracker per action in the TECHNOLOGY stat category and sends the collected string
 * parameters on commit.
 */
package com.solrovik.stat

import androidx.annotation.Keep
import app.analytics.TrackerFactory
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ServiceLocator

@Keep
class StatReporter(action: String) {
    private val reporter =
        ServiceLocator.get(TrackerFactory::class.java).createTrackerWithStat(action, StatAnm.TECHNOLOGY)

    fun put(key: String, value: String) {
        reporter.addParameter(key, value)
    }

    fun commit() {
        // Added on every commit.
        reporter.addParameter("sdkver", "1.1.26")
        reporter.send()
    }
}
