/*
 * Runs a pause request on the isolation thread: guard checks, engine pause, then onPaused to the
 * listeners, or reportError with the engine's code, or -1 when canPause refuses.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.sdk.utils.IsolationThread;

class AbstractSingleEngineManager$2 extends IsolationThread.Task {
    public AbstractSingleEngineManager manager;
    
    AbstractSingleEngineManager$2(AbstractSingleEngineManager owner) {
        manager = owner;
    }
    
    public Object payload;

    @Override
    public void execute() {
        // Ends silently, with no listener callback, when canEnterState reports true for pause.
        if (manager.mediaEngine.canEnterState(State.StateValue.STATE_PAUSE)) {
            return;
        }
        if (!manager.canPause()) {
            manager.reportError((long)-1, "innerPause error", payload);
            return;
        }
        ErrorCode errorCode = manager.mediaEngine.pause();
        if (!errorCode.isSuccess()) {
            manager.reportError(errorCode.getCodeValue(), "engine pause error", payload);
            return;
        }
        manager.notifyPausedState(payload);
    }
}
