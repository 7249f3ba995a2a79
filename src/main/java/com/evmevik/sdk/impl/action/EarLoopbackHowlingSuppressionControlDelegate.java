/*
 * Howling suppression delegate for the ear loopback path whose task poster runs every posted task
 * through IsolationThread.runTaskImmediately. Setting a controller passes it to the base delegate,
 * whose setEnabled reads it from there, and also keeps it in a separate field here.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackHowlingSuppressionController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

public class EarLoopbackHowlingSuppressionControlDelegate extends HowlingSuppressionControlDelegate implements MEarLoopbackHowlingSuppressionController {
    public HowlingSuppressionController howlingSuppressionController;

    protected EarLoopbackHowlingSuppressionControlDelegate() {
        // No manager poster is given here, so the base class's tasks run on the isolation thread.
        super(new MThreadTaskPoster() {
            @Override
            public void post(IsolationThread.Task task, boolean isManagerThread) {
                // Both values of isManagerThread lead to the same call.
                IsolationThread.runTaskImmediately(task);
            }
        });
    }

    @Override
    public void setController(HowlingSuppressionController controller) {
        super.setController(controller);
        this.howlingSuppressionController = controller;
    }
}
