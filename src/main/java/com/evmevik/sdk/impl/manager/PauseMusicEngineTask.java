/*
 * Pauses the music engine when run as a task. It does nothing if there is no music engine and
 * reports a failed pause's error code through onEngineError; the manager field must be assigned
 * first.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.sdk.utils.IsolationThread;

class PauseMusicEngineTask extends IsolationThread.Task {
  public LiveRecordManagerImpl manager;

  @Override
  public void execute() {
    if(LiveRecordManagerImpl.getMusicEngine(manager) == null) {
      return;
    }
   final ErrorCode pauseResult = LiveRecordManagerImpl.getMusicEngine(manager).pause();
    if(!pauseResult.isSuccess()) {
      this.manager.onEngineError(LiveRecordManagerImpl.getMusicEngine(manager), pauseResult.getCodeValue(),"MusicEngine pause error", null);
    }
  }
}
