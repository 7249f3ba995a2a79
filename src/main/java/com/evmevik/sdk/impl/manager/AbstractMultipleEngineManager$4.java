/*
 * Isolation-thread task that stops the manager's engines one at a time and then sends
 * notifyStopped with data; manager and data must be set before it runs. For each engine where
 * canEnterState(STATE_STOP) returns false, it asks canStopEngine, calls stopAsync with a one-count
 * latch, and waits on that latch before calling onEngineStopped and moving on. The isolation
 * thread is therefore blocked for each stop. A refusal or a failed ErrorCode goes to
 * reportEngineError and ends the pass.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.sdk.utils.IsolationThread;

/**
 * 停止渲染
 *
 */
class AbstractMultipleEngineManager$4 extends IsolationThread.Task {

    public Object data;
    public AbstractMultipleEngineManager manager;

    @Override
    public void execute() {
        // 遍历引擎列表
        for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
            MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
            // 查看是否为停止渲染状态
            if (!mediaEngine.canEnterState(State.StateValue.STATE_STOP)) {
                // 检查当前时间节点是否可停止加工
                if (!this.manager.canStopEngine(i)) {
                    this.manager.reportEngineError(mediaEngine,
                            -1, "innerStop error", this.data);
                    return;
                }
                TraceCountDownLatch latch = new TraceCountDownLatch("StopEngine", 1);
                // 使Engine停止渲染
                ErrorCode ret = mediaEngine.stopAsync(latch);
                if (!ret.isSuccess()) {
                    this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                            "engine stop error", this.data);
                    return;
                }

                try {
                    // If the wait is interrupted, the stack trace is printed and the pass goes on,
                    // still calling onEngineStopped for this engine.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // 通知Engine已停止
                this.manager.onEngineStopped(mediaEngine, this.data);
            }
        }
        AbstractMultipleEngineManager.notifyStopped(this.manager, this.data);
    }
}
