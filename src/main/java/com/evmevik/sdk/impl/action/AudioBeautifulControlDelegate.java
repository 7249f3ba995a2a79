/*
 * Wraps an engine AudioBeautifulController so that the SDK's enable switch reaches it through a
 * task given to IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioBeautifulController;
import com.evmevik.sdk.interfaces.action.MAudioBeautifulController;
import com.evmevik.sdk.utils.IsolationThread;

public class AudioBeautifulControlDelegate implements MAudioBeautifulController {
    public AudioBeautifulController beautifulController;

    public static AudioBeautifulController getBeautifulController(AudioBeautifulControlDelegate delegate) {
        return delegate.beautifulController;
    }

    public void setBeautifulController(AudioBeautifulController beautifulController) {
        this.beautifulController = beautifulController;
    }

    /**
     * The flag is captured at call time, while the controller field is read when the task executes
     * and must be set by then.
     */
    public void setEnabled(final boolean enabled) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                beautifulController.setEnabled(enabled);
            }
        });
    }
}
