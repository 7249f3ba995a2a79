/*
 * Starts the engine preview and reports the outcome through one follow-up task posted with the
 * isManagerThread flag set. On failure that task reports an error with the engine's code value and
 * the payload; on success it sends a preview notification carrying the same payload.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.sdk.utils.IsolationThread;

class StartPreviewTask extends IsolationThread.Task {

    public AbstractRecordManager manager;

    public Object payload;

    @Override
    public void execute() {
        final ErrorCode errorCode = AbstractRecordManager.dispatchStartPreview(manager);
        // The early return stops notifyPreview from being posted after a failed start, so each run
        // produces exactly one of the two callbacks.
        if (!errorCode.isSuccess()){
            manager.postTask(new IsolationThread.Task() {
                @Override
                public void execute() {
                    manager.reportError(errorCode.getCodeValue(), "innerStartPreview error", payload);
                }
            }, true);
            return;
        }

        // Runs only after a successful start and before the notification is queued, so onCleared
        // has finished before notifyPreview can run.
        manager.onCleared();
        manager.postTask(new IsolationThread.Task() {
            @Override
            public void execute() {
                manager.notifyPreview(payload);
            }
        }, true);

    }
}
