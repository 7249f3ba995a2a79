/*
 * Stops the engine preview, then posts one follow-up task flagged for the manager thread. That
 * task either reports an error with the engine's code value or sends the stop notification,
 * passing the payload in both cases.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.sdk.utils.IsolationThread;

class StopPreviewTask extends IsolationThread.Task {

    public AbstractRecordManager manager;

    public Object payload;

    @Override
    public void execute() {
        final ErrorCode errorCode = AbstractRecordManager.dispatchStopPreview(manager);
        if (!errorCode.isSuccess()){
            manager.postTask(new IsolationThread.Task() {
                @Override
                public void execute() {
                    manager.reportError(errorCode.getCodeValue(), "innerStopPreview error", payload);
                }
            }, true);
            return;
        }

        // Unlike StartPreviewTask, nothing runs between a successful stop and queuing the
        // notification.
        manager.postTask(new IsolationThread.Task() {
            @Override
            public void execute() {
                manager.notifyStopPreview(payload);
            }
        }, true);

    }
}
