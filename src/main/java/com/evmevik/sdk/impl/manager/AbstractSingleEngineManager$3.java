/*
 * Runs a resume request on the isolation thread; unlike start it does no seek, so the engine goes
 * on from its current position. Success sends onStarted and failure goes to reportError.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.sdk.utils.IsolationThread;

class AbstractSingleEngineManager$3 extends IsolationThread.Task {
    public AbstractSingleEngineManager manager;
    
    AbstractSingleEngineManager$3(AbstractSingleEngineManager owner) {
        manager = owner;
    }
    
    public Object payload;

    @Override
    public void execute() {
        // Ends silently when canEnterState reports true for running.
        if (manager.mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
            return;
        }
        if (!manager.canResume()) {
            manager.reportError((long)-1, "innerResume error", payload);
            return;
        }
        ErrorCode errorCode = manager.mediaEngine.resume();
        if (!errorCode.isSuccess()) {
            manager.reportError(errorCode.getCodeValue(), "engine resume error", payload);
            return;
        }
        manager.notifyRunningState(payload);
    }
}
