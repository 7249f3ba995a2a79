/*
 * Seeks the manager's media engine on the thread running this task. It then posts a second task,
 * flagged true for isManagerThread, that hands the boolean result to the seek listeners.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.utils.IsolationThread;

class SeekRecordTask extends IsolationThread.Task {

    public AbstractRecordManager manager;
    public Time time;

    @Override
    public void execute() {
        final boolean success = manager.getMediaEngine().seekTo(time);

        manager.postTask(new IsolationThread.Task() {
            @Override
            public void execute() {
                AbstractRecordManager.dispatchSeekFinish(manager, success);
            }
        }, true);
    }
}
