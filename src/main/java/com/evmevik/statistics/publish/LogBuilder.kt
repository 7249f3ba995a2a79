package com.evmevik.statistics.publish

import app.analytics.EventBuilder
import com.evmevik.common.stat.StatAnm
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * An event of the statistics SDK, built on a [StatReporter]; the kind of statistics, when given,
 * goes out under "anm".
 */
class LogBuilder @JvmOverloads constructor(code: String, statAnm: StatAnm? = null) : EventBuilder {
    private val reporter = StatReporter(code)

    init {
        statAnm?.let { reporter.addParam("anm", it.value) }
    }

    override fun addParameter(key: String, value: String): EventBuilder {
        reporter.addParam(key, value)
        return this
    }

    override fun putAll(params: Map<String, String>?): EventBuilder {
        reporter.putAll(params)
        return this
    }

    override fun setPriority(priority: Int): EventBuilder {
        reporter.addCount(priority)
        return this
    }

    override fun send() {
        reporter.commit()
    }

    override fun sendDelayed(seconds: Int) {
        delayed.schedule({ send() }, seconds.toLong(), TimeUnit.SECONDS)
    }

    private companion object {
        val delayed = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "stat-delayed-send").apply { isDaemon = true }
        }
    }
}
