/*
 * Passes blur settings from the SDK to an engine BlurController, logging each request and posting
 * the change through the task poster. Every task checks the controller for null when it runs, so
 * requests made before setBlurController are dropped rather than kept.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.nodeinterfaces.BlurController;
import com.evmevik.sdk.interfaces.action.MBlurController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

public class BlurControlDelegate implements MBlurController {
    /**
     * Read inside posted tasks, so a value set after posting but before execution is the one used.
     */
    public BlurController blurController;
    public final MThreadTaskPoster taskPoster;

    public void setBlurController(BlurController blurController) {
        this.blurController = blurController;
    }

    public BlurControlDelegate(MThreadTaskPoster taskPoster) {
        this.taskPoster = taskPoster;
    }

    public static BlurController getBlurController(BlurControlDelegate delegate) {
        return delegate.blurController;
    }

    @Override
    public void setBlurEnabled(final boolean enabled) {
        MLog.e("BlurControlDelegate", "setBlurEnabled: " + enabled);
        // The null check happens at execution, not at call time, so detaching the controller
        // between post and run turns the request into a no-op.
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (blurController != null) {
                    blurController.setEnabled(enabled);
                }
            }
        }, false);
    }

    @Override
    public void setBlurRadius(final int radius) {
        MLog.e("BlurControlDelegate", "setBlurStep: " + radius);
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (blurController != null) {
                    blurController.setBlurRadius(radius);
                }
            }
        }, false);
    }

    /**
     * Strength is a float passed through unchanged, and as with radius no range check is applied
     * here.
     */
    @Override
    public void setBlurStrength(final float strength) {
        MLog.e("BlurControlDelegate", "setBlurLevel: " + strength);
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (blurController != null) {
                    blurController.setBlurStrength(strength);
                }
            }
        }, false);
    }
}
