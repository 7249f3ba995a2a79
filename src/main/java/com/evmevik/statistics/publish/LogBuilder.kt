/*
 * Gathers event parameters in a map and reports them, with the event code and priority, through
 * AnalyticsTracker. The report goes out at once or after a delay on one daemon thread that all
 * builders share.
 */
package com.evmevik.statistics.publish

import app.analytics.EventBuilder
import app.stats.AnalyticsTracker
import com.evmevik.common.stat.StatAnm
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * An event of the statistics SDK, recorded through AnalyticsTracker, the reporter that the start
 * chain configures (NetworkSdk.init → AnalyticsTracker.start); the kind of statistics, when given,
 * goes out under "anm".
 */
class LogBuilder @JvmOverloads constructor(private val code: String, statAnm: StatAnm? = null) : EventBuilder {
    private val params = HashMap<String, String>()
    private var priority = 0

    init {
        statAnm?.let { params["anm"] = it.value }
    }

    override fun addParameter(key: String, value: String): EventBuilder {
        params[key] = value
        return this
    }

    override fun putAll(params: Map<String, String>?): EventBuilder {
        params?.let { this.params.putAll(it) }
        return this
    }

    override fun setPriority(priority: Int): EventBuilder {
        this.priority = priority
        return this
    }

    override fun send() {
        // Passes a copy of the map, so parameters added after this call do not change the event
        // already reported.
        AnalyticsTracker.report(code, HashMap(params), priority)
    }

    override fun sendDelayed(seconds: Int) {
        // The task calls send only when the delay ends, so parameters added before then are
        // included.
        delayed.schedule({ send() }, seconds.toLong(), TimeUnit.SECONDS)
    }

    private companion object {
        /**
         * One daemon thread serves every builder; it does not keep the JVM alive, so a delayed
         * send that is still pending can be lost when the process ends.
         */
        val delayed = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "stat-delayed-send").apply { isDaemon = true }
        }
    }
}
