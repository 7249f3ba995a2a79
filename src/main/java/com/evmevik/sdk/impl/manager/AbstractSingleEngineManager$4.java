/*
 * Runs a stop request on the isolation thread. After the guards it asks the engine to stop
 * asynchronously, then blocks this thread on a count-one latch until the engine counts it down, so
 * onStopped follows the engine's own stop. Errors go to reportError instead.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.sdk.utils.IsolationThread;

class AbstractSingleEngineManager$4 extends IsolationThread.Task {
    public AbstractSingleEngineManager manager;
    
    AbstractSingleEngineManager$4(AbstractSingleEngineManager owner) {
        manager = owner;
    }
    
    public Object payload;

    @Override
    public void execute() {
        if (manager.mediaEngine.canEnterState(State.StateValue.STATE_STOP)) {
            return;
        }
        if (!manager.canStop()) {
            manager.reportError((long)-1, "innerStop error", payload);
            return;
        }
        TraceCountDownLatch prepareLatch = new TraceCountDownLatch(getName() + "_Stop", 1);
        ErrorCode errorCode = manager.mediaEngine.stopAsync(prepareLatch);
        if (!errorCode.isSuccess()) {
            manager.reportError(errorCode.getCodeValue(), "engine stop error", payload);
            return;
        }
        // An interrupt ends the wait early; the stack trace is printed and the stopped
        // notification still goes out.
        try {
            prepareLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.notifyStoppedState(payload);
    }
}
