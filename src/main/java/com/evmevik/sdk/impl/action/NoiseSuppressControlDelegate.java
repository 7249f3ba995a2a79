/*
 * Forwards noise suppression on/off and level changes to a core controller, each inside a task
 * given to IsolationThread.runTaskImmediately. The controller is read inside the task, so
 * setController must come first.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;
import com.evmevik.sdk.utils.IsolationThread;

public class NoiseSuppressControlDelegate implements MNoiseSuppressController {
    public NoiseSuppressController controller;

    public static NoiseSuppressController getController(NoiseSuppressControlDelegate delegate) {
        return delegate.controller;
    }

    public void setController(NoiseSuppressController controller) {
        this.controller = controller;
    }

    public void setEnabled(final boolean enabled) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                controller.setEnabled(enabled);
            }
        });
    }

    public void setNoiseSuppressLevel(final MNoiseSuppressController.Level level) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // The level is converted inside the task, so a null level fails there rather than
                // at the call.
                NoiseSuppressController.NoiseSuppressLevel coreLevel = level.toCoreLevel();
                controller.setNoiseSuppressLevel(coreLevel);
            }
        });
    }

}
