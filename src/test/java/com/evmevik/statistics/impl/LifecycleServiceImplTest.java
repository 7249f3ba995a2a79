/*
 * Runs the started program through 61 one-second steps of main-looper time, then pauses and stops
 * the activity so the app leaves the foreground. It then polls the statistics logs the local
 * server received for up to 20 seconds (80 tries of 250 ms) and expects a timing on_time entry
 * whose value is 60.
 */
package com.evmevik.statistics.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.LogEndpoints;

import com.veldelin.app.host.Program;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start's trace config turns the session timer on every 60 s (AppInitHelper.buildTraceConfig's
 * setSession(true, 60)), so a minute in the foreground reports on_time of type timing, uploaded when the app goes to
 * the background.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleServiceImplTest {

    @Test
    public void aMinuteInTheForegroundReportsTheSessionTime() throws Exception {
        Program program = Program.start();
        try {
            for (int second = 0; second < 61; second++) {
                // The 61st step puts the looper one second past the 60 s period, so the timer's
                // tick has run before the app goes to the background.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // The real sleep gives work on other threads time to run between the virtual
                // seconds.
                Thread.sleep(20);
            }
            program.controller.pause().stop();
            JSONObject log = null;
            for (int i = 0; i < 80 && log == null; i++) {
                Thread.sleep(250);
                for (JSONObject received : LogEndpoints.statLogs) {
                    // The loop does not break on a match, so the last matching entry in the list
                    // wins.
                    if ("on_time".equals(received.optString("action")) && "timing".equals(received.optString("type"))) {
                        log = received;
                    }
                }
            }
            assertTrue("no timing on_time uploaded: " + LogEndpoints.statLogs, log != null);
            assertTrue(log.toString(), "60".equals(log.optString("on_time")));
        } finally {
            program.stop();
        }
    }
}
