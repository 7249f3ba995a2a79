/*
 * Turns howling suppression on or off by posting a task through the injected poster. The task
 * reads the controller when it runs, so a controller set between the call and the run is the one
 * used.
 */
package com.evmevik.sdk.impl.action;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.sdk.interfaces.action.MHowlingSuppressionController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

public class HowlingSuppressionControlDelegate implements MHowlingSuppressionController {

    /**
     * Decides where each task runs; setEnabled always posts with isManagerThread false.
     */
    public final MThreadTaskPoster taskPoster;
    public HowlingSuppressionController controller;

    public HowlingSuppressionControlDelegate(@NonNull MThreadTaskPoster taskPoster) {
        this.taskPoster = taskPoster;
    }

    public static HowlingSuppressionController getController(HowlingSuppressionControlDelegate delegate) {
        return delegate.controller;
    }

    public void setController(HowlingSuppressionController controller) {
        this.controller = controller;
    }

    public void setEnabled(final boolean enabled) {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                // A controller still null at run time makes this call throw.
                controller.setEnabled(enabled);
            }
        }, false);
    }

}
