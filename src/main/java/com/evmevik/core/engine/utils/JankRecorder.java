/*
 * Times each frame from onFrameStart to onFrameEnd, tallies frames slower than one frame period,
 * and every windowFrames frames reports count, mean and worst time, then starts a new window.
 */
package com.evmevik.core.engine.utils;

import com.evmevik.core.base._Core_;

public class JankRecorder implements _Core_ {
    public static interface Listener {
        void onReport(int jankTimes, long averageJankCost, long maxJankCost);
    }

    public long frameStartTime;
    public int frameCounter;
    public int jankCount;
    public long totalJankTime;
    public long maxJankTime;
    public final int windowFrames;
    public final long jankThresholdMs;
    public Listener listener;

    public JankRecorder(int fps) {
        // fps must be non-zero or the division throws; at 60 fps the window is 3600 frames and the
        // threshold 1000/60 truncates to 16 ms.
        windowFrames = fps * 60;
        jankThresholdMs = 1000 / fps;
    }

    public void onFrameStart() {
        frameStartTime = System.currentTimeMillis();
    }

    public void onFrameEnd() {
        long dt = System.currentTimeMillis() - frameStartTime;
        if (dt > jankThresholdMs) {
            jankCount++;
            totalJankTime += dt;
            if (dt > maxJankTime) {
                maxJankTime = dt;
            }
        }
        frameCounter++;
        if (frameCounter >= windowFrames) {
            report();
        }
        frameStartTime = 0;
    }

    public final void report() {
        Listener listener = this.listener;
        // A window without jank is not reported, but counters still reset; janks of 20, 30 and 40
        // ms report 3, 30, 40.
        if (listener != null && jankCount > 0) {
            listener.onReport(jankCount, totalJankTime / jankCount, maxJankTime);
        }
        jankCount = 0;
        totalJankTime = 0;
        maxJankTime = 0;
        frameCounter = 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
