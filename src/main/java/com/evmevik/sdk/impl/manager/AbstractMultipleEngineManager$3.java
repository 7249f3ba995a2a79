/*
 * Isolation-thread task that resumes the manager's engines in list order, calls onEngineStarted
 * for each resumed engine, and finally notifies listeners through notifyRunning, which they
 * receive as onStarted. Its manager and data fields must be set before it runs. Only engines where
 * canEnterState(STATE_RUNNING) returns false are handled. A canResumeEngine refusal reports -1 and
 * a failed resume() reports its own code; either one ends the pass before later engines and before
 * the running notice.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.sdk.utils.IsolationThread;

/**
 * 加工恢复渲染
 *
 */
class AbstractMultipleEngineManager$3 extends IsolationThread.Task {

    public Object data;
    public AbstractMultipleEngineManager manager;

    @Override
    public void execute() {
        // 循环engine 列表
        for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
            MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
            // 查看是否在运行
            if (!mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
                // 查看当前时间节点是否可恢复加工
                if (!this.manager.canResumeEngine(i)) {
                    this.manager.reportEngineError(mediaEngine, -1,
                            "innerResume error", this.data);
                    return;
                }

                // 恢复Engine并检查结果
                ErrorCode ret = mediaEngine.resume();
                if (!ret.isSuccess()) {
                    this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                            "engine resume error", this.data);
                    return;
                }
                // Engine恢复渲染
                this.manager.onEngineStarted(mediaEngine);
            }
        }

        AbstractMultipleEngineManager.notifyRunning(this.manager, this.data);
    }
}
