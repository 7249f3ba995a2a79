/*
 * Engine contract: it carries the EngineState lifecycle, exposes the node graph it runs and
 * accepts error reports. It also declares listeners for lifecycle changes and for stalls, the
 * stall listener taking a thread id string.
 */
package com.evmevik.core.engine.pipeline;

/***
 * 引擎接口
 * 引擎管理所有处理单元
 */
public interface Engine extends EngineState {
    NodeGraph getNodeGraph();

    /***
     * 提供一个引擎状态变化的监听接口
     */
    interface EngineStateChangedListener {
        void onPreviewStarted2();

        void onStarted();

        void onPaused2();

        void onPrepared2();

        void onStopped();

        void onReleased();

        void onPreviewStopped2();
    }

    void reportError(ErrorCode errorCode);

    /***
     * 引擎卡住监听
     */
    interface EngineStuckListener {
        void onStuck();

        void onStuckReason(String tid);
    }
}
