/*
 * Forwards capo requests from the SDK to an engine AudioCapoController, each wrapped in a task for
 * IsolationThread.runTaskImmediately. The controller is attached with setCapoController and read
 * inside the tasks.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.sdk.interfaces.action.MAudioCapoController;
import com.evmevik.sdk.utils.IsolationThread;

public class AudioCapoControlDelegate implements MAudioCapoController {
    public AudioCapoController capoController;

    public static AudioCapoController getCapoController(AudioCapoControlDelegate delegate) {
        return delegate.capoController;
    }

    public void setCapoController(AudioCapoController capoController) {
        this.capoController = capoController;
    }

    /**
     * The id is handed to setPitch as it is, and no other call is made on the controller.
     */
    public void checkCapoActive(final int id) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // The boolean result is discarded.
                capoController.setPitch(id);
            }
        });
    }

    /**
     * The state change is sent without a null check on the controller, so setCapoController must
     * have run first.
     */
    public void setEnabled(final boolean capoEnabled) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                capoController.setEnabled(capoEnabled);
            }
        });
    }
}
