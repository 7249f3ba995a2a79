/*
 * Starts the program and waits until the memory canary's timer runs. It then moves Robolectric's
 * clock on by 120 s and idles once, so the period ends. Finally it backgrounds the activity and
 * polls the server's statistic logs for the memory summary. waitFor idles the program for up to 20
 * s until its condition holds.
 */
package com.evmevik.goldeneye.memorycanary

import appserver.LogEndpoints
import com.evmevik.goldeneye.GoldenEye
import com.veldelin.app.host.Program
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * The start's memory canary samples the heap every 10 s and, once its 120 s period
 * has passed on the program's clock, reports the period's summary as an fl_apm_app_memory event
 * that reaches the statistics server.
 */
@RunWith(RobolectricTestRunner::class)
class MemCanaryGazeTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) Program.idle()
    }

    @Test
    fun memorySummaryIsReportedAfterThePeriod() {
        val program = Program.start()
        try {
            // A null anywhere along the chain, or a gaze of another type, counts as not running
            // yet.
            waitFor { (GoldenEye.getInstance()?.findGaze("memory_canary") as? MemCanaryGaze)?.timer?.isRunning() == true }
            // Exactly one period on the shadow clock; Program.idle then runs the work that came
            // due.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(120))
            Program.idle()
            // The upload is awaited only after the activity is paused and stopped.
            program.controller.pause().stop()
            waitFor { LogEndpoints.statLogs.any { it.optString("action") == "fl_apm_app_memory" } }
            val summary = LogEndpoints.statLogs.firstOrNull { it.optString("action") == "fl_apm_app_memory" }
            assertTrue("no memory summary uploaded", summary != null)
            // Both fields arrive as strings and are parsed to Long, and each must be above 0.
            assertTrue(summary.toString(), summary!!.getString("memory_max").toLong() > 0 && summary.getString("memory_used_highest").toLong() > 0)
        } finally {
            program.stop()
        }
    }
}
