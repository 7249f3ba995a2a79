/*
 * Isolation-thread task that starts the manager's engines in list order and then reports RUNNING
 * through notifyRunning, which listeners receive as onStarted. Its manager and data fields must be
 * assigned before it runs. For each engine where canEnterState(STATE_RUNNING) returns false, it
 * asks canStartEngine, seeks the engine to the manager's startTime, starts it and calls
 * onEngineStarted. The first refusal, failed seek or failed start goes to reportEngineError and
 * returns, leaving later engines untouched and skipping the running notice.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.sdk.utils.IsolationThread;

/**
 * 引擎状态为Running任务
 *
 */
class AbstractMultipleEngineManager$1 extends IsolationThread.Task {

    public Object data;
    public AbstractMultipleEngineManager manager;

    @Override
    public void execute() {
        for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
            MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
            if (!mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
                // 检查当前时间节点，可以开始加工
                if (!this.manager.canStartEngine(i)) {
                    this.manager.reportEngineError(mediaEngine, -1,
                            "innerStart error", this.data);
                    return;
                }
                // Engine跳转到起始时间
                if (!mediaEngine.seekTo(this.manager.getStartTime())) {
                    this.manager.reportEngineError(mediaEngine, -1,
                            "engine seek error", this.data);
                    return;
                }
                // Engine开始运行
                ErrorCode ret = mediaEngine.startWithLatch(new TraceCountDownLatch("MediaManager", 1));
                if (!ret.isSuccess()) {
                    this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                            "engine start error", this.data);
                    return;
                }
                // Engine进入RUNNING状态，加工开始。
                this.manager.onEngineStarted(mediaEngine);
            }
        }

        AbstractMultipleEngineManager.notifyRunning(this.manager,
                this.data);
    }
}
