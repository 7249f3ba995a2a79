/*
 * Resumes the music engine when run as a task. It does nothing if there is no music engine and
 * reports a failed resume's code through onEngineError; the manager field must be assigned before
 * it runs.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.sdk.utils.IsolationThread;

class ResumeMusicEngineTask extends IsolationThread.Task {
    public LiveRecordManagerImpl manager;

    @Override
    public void execute() {
        if(LiveRecordManagerImpl.getMusicEngine(manager) == null) {
            return;
        }
        final ErrorCode resumeCode = LiveRecordManagerImpl.getMusicEngine(manager).resume();
        if(!resumeCode.isSuccess()) {
            manager.onEngineError(LiveRecordManagerImpl.getMusicEngine(manager), resumeCode.getCodeValue(),"MusicEngine resume error",null);
        }
    }
}
