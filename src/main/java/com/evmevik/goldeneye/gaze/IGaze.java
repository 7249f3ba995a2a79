/*
 * Contract for a gaze component that is initialized with an Application and GazeConfig, then
 * started, and exposes a tag.
 */
package com.evmevik.goldeneye.gaze;

import android.app.Application;

import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner;

import config.GazeConfig;

public interface IGaze {
    void initialize(Application application, GazeConfig config);
    String getTag();
    void start();

    public static final class GazeHelper {
        /**
         * Readiness depends only on whether ProcessUILifecycleOwner reports the process in the
         * foreground.
         */
        public static boolean isGazeReady(IGaze gaze) {
            return ProcessUILifecycleOwner.INSTANCE.isForeground();
        }
    }

    enum Status {
        GAZE_CREATE,
        GAZE_INITED,
        GAZE_STARTED,
        GAZE_STOPPED,
        GAZE_DESTROYED
    }
}
