/*
 * Repeats checkConfig on a background handler at a fixed interval, and gives the superclass a copy
 * of the configuration.
 */
package com.evmevik.config_langs.core

import config.LangInitConfig
import app.lang.LangSupport
import app.task.TaskScheduler

internal class PeriodicLangChecker(
    langConfigRepository: LangSupport,
    config: LangInitConfig,
) : ConfigLangsManager(langConfigRepository, config.copy()), Runnable {

    private val handler = TaskScheduler.shared.backgroundHandler

    /**
     * Converts minutes to milliseconds, so 5 gives 300000; zero or less disables rescheduling.
     */
    private val intervalMs: Long = config.autoUpdateIntervalMinute * 60 * 1000L

    override fun reset() {
        handler.removeCallbacks(this)
    }

    fun scheduleNextRun() {
        if (intervalMs > 0) {
            // Removing first keeps at most one run pending.
            handler.removeCallbacks(this)
            handler.postDelayed(this, intervalMs)
        }
    }

    override fun run() {
        checkConfig(null)
        scheduleNextRun()
    }
}
