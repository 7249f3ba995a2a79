/*
 * Task that converts its SDK level to the core noise suppression level when it runs and passes
 * that to the owner's controller; level and controller must both be non-null by then.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;
import com.evmevik.sdk.utils.IsolationThread;

class NoiseSuppressControlDelegate$2 extends IsolationThread.Task {
    public MNoiseSuppressController.Level level;
    public NoiseSuppressControlDelegate owner;

    @Override
    public void execute() {
        NoiseSuppressController.NoiseSuppressLevel coreLevel = this.level.toCoreLevel();
        NoiseSuppressControlDelegate.getController(owner).setNoiseSuppressLevel(coreLevel);
    }
}
