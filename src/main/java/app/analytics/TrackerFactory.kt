/*
 * Starts an EventBuilder for an event code, optionally together with a StatAnm.
 */
package app.analytics

import com.evmevik.common.stat.StatAnm

/**
 * Makes the builders of statistics events, by event code.
 */
interface TrackerFactory {
    fun createTracker(code: String): EventBuilder

    fun createTrackerWithStat(code: String, statAnm: StatAnm): EventBuilder
}
