/*
 * Keeps one JoinMetrics for the process, created when the object first loads.
 */
package core

import metrics.JoinMetrics

/**
 * App-wide single instances that the RTC and RTM clients share.
 */
object AppHolder {
    private val joinMetrics = JoinMetrics()

    fun joinMetrics(): JoinMetrics = joinMetrics
}
