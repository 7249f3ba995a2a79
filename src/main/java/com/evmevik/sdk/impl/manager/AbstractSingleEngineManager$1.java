/*
 * Runs a start request on the manager's isolation thread. After the guard checks it seeks the
 * engine to the range start, starts it and on success sends onStarted to the listeners; each
 * failure goes to reportError with the payload instead.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.sdk.utils.IsolationThread;

class AbstractSingleEngineManager$1 extends IsolationThread.Task {
    /**
     * Set by the constructor; payload below is assigned by whoever posts the task and is passed
     * unchanged to every callback.
     */
    public AbstractSingleEngineManager manager;
    
    AbstractSingleEngineManager$1(AbstractSingleEngineManager owner) {
        manager = owner;
    }
    
    public Object payload;

    @Override
    public void execute() {
        // Returns with no callback at all when the engine reports it can enter the running state.
        if (manager.mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
            return;
        }
        if (!manager.canStart()) {
            manager.reportError((long)-1, "innerStart error", payload);
            return;
        }
        boolean success = manager.mediaEngine.seekTo(manager.getRangeStart());
        if (!success) {
            manager.reportError((long)-1, "engine seek error", payload);
            return;
        }
        // Count-one latch named after the task, handed to the engine and not awaited here.
        TraceCountDownLatch prepareLatch = new TraceCountDownLatch(getName() + "_Start", 1);
        ErrorCode errorCode = manager.mediaEngine.startWithLatch(prepareLatch);
        if (!errorCode.isSuccess()) {
            manager.reportError(errorCode.getCodeValue(), "engine start error", payload);
            return;
        }
        manager.notifyRunningState(payload);
    }
}
