/*
 * Runs a release request on the isolation thread: guard checks, engine release, then onReleased to
 * the listeners. A refused canRelease reports -1 and an engine failure reports the engine's own
 * code.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.sdk.utils.IsolationThread;

class AbstractSingleEngineManager$5 extends IsolationThread.Task {
    public AbstractSingleEngineManager manager;
    
    AbstractSingleEngineManager$5(AbstractSingleEngineManager owner) {
        manager = owner;
    }
    
    public Object payload;

    @Override
    public void execute() {
        if (manager.mediaEngine.canEnterState(State.StateValue.STATE_RELEASE)) {
            return;
        }
        if (!manager.canRelease()) {
            manager.reportError((long)-1, "innerRelease error", payload);
            return;
        }
        ErrorCode errorCode = manager.mediaEngine.release();

        if (!errorCode.isSuccess()) {
            manager.reportError(errorCode.getCodeValue(), "engine release error", payload);
            return;
        }
        manager.notifyReleasedState(payload);
    }
}
