/*
 * Isolation-thread task that releases the manager's engines in list order and then notifies
 * listeners through notifyReleased; manager and data must be set first. Engines where
 * canEnterState(STATE_RELEASE) returns false are checked with canReleaseEngine, and then release()
 * is called. A refusal reports -1 and a failed release reports its own code via reportEngineError.
 * Either one ends the pass, so onReleased is not sent and later engines are not released.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.sdk.utils.IsolationThread;

/**
 * 释放所有引擎
 *
 */
class AbstractMultipleEngineManager$5 extends IsolationThread.Task {

    public Object data;
    public AbstractMultipleEngineManager manager;

    @Override
    public void execute() {
        // 遍历engine列表
        for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
            MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
            // 查看engine是否已释放
            if (!mediaEngine.canEnterState(State.StateValue.STATE_RELEASE)) {
                // 查看是否可以在当前时间节点，释放engine
                if (!this.manager.canReleaseEngine(i)) {
                    this.manager.reportEngineError(mediaEngine, -1,
                            "innerRelease error", this.data);
                    return;
                }

                // 检测是否释放成功
                ErrorCode ret = mediaEngine.release();
                if (!ret.isSuccess()) {
                    this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                            "engine release error", this.data);
                    return;
                }
            }
        }

        // 具体释放后的操作
        AbstractMultipleEngineManager.notifyReleased(this.manager, this.data);
    }
}
