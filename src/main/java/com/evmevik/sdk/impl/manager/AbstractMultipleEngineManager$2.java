/*
 * Isolation-thread task that pauses the manager's engines in list order and then calls onPaused
 * with data; manager and data must be set before it runs. Engines for which
 * canEnterState(STATE_PAUSE) returns false are processed: the canPauseEngine hook is asked first,
 * then pause() is called. The first refusal or failed ErrorCode goes to reportEngineError and ends
 * the pass, so onPaused is not called.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.sdk.utils.IsolationThread;

/**
 * 加工暂停
 *
 */
class AbstractMultipleEngineManager$2 extends IsolationThread.Task {

    public Object data;
    public AbstractMultipleEngineManager manager;

    @Override
    public void execute() {
        // 遍历引擎列表
        for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
            MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
            if (!mediaEngine.canEnterState(State.StateValue.STATE_PAUSE)) {
                // 检查当前时间节点，可以暂停
                if (!this.manager.canPauseEngine(i)) {
                    this.manager.reportEngineError(mediaEngine, -1,
                            "innerPause error", this.data);
                    return;
                }

                // 暂停Engine并检查结果
                ErrorCode ret = mediaEngine.pause();
                if (!ret.isSuccess()) {
                    this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                            "engine pause error", this.data);
                    return;
                }
            }
        }

        this.manager.onPaused(this.data);
    }
}
