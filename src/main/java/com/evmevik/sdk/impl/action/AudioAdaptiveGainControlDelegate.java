/*
 * Exposes adaptive gain settings to SDK callers and forwards each change to an engine
 * AdaptiveGainProcessController through IsolationThread.runTaskImmediately. The controller is
 * attached with setAdaptiveGainController and read inside each task.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.sdk.interfaces.action.MAudioAdaptiveGainController;
import com.evmevik.sdk.utils.IsolationThread;

public class AudioAdaptiveGainControlDelegate implements MAudioAdaptiveGainController {
    /**
     * Must be attached before either setter's task runs, since both tasks call it without a null
     * check.
     */
    public AdaptiveGainProcessController adaptiveGainController;

    public static AdaptiveGainProcessController getAdaptiveGainController(AudioAdaptiveGainControlDelegate delegate) {
        return delegate.adaptiveGainController;
    }

    public void setAdaptiveGainController(AdaptiveGainProcessController adaptiveGainController) {
        this.adaptiveGainController = adaptiveGainController;
    }

    public void setAdaptive(final boolean adaptive) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                adaptiveGainController.setAdaptive(adaptive);
            }
        });
    }

    /**
     * The level is passed through unchanged, and no range check happens here.
     */
    public void setGainLevel(final int gainLevel) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                adaptiveGainController.setGainLevel(gainLevel);
            }
        });
    }
}
