/*
 * Lifecycle control shared by engines and nodes: callers check or test a StateValue, then drive
 * prepare, preview, start, pause, resume, stop and release, each returning an ErrorCode.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

/***
 * 只是状态控制接口
 * 基于此接口实现Node管理和状态机
 */
public interface State {

    boolean isInState(StateValue value);

    boolean canEnterState(StateValue value);

    ErrorCode prepare();

    ErrorCode pause();

    ErrorCode resume();

    ErrorCode startPreview();

    /**
     * The latch lets the caller wait until the start has finished.
     */
    ErrorCode startWithLatch(TraceCountDownLatch countDownLatch);

    ErrorCode stopAsync(TraceCountDownLatch countDownLatch);

    ErrorCode stopPreview();

    ErrorCode release();

    /**
     * Numeric values run from 0 to 8 in declaration order and are read with getDesc.
     */
    enum StateValue {
        STATE_NONE(0),
        STATE_PREPARED(1),

        STATE_PREVIEW(2),

        STATE_RUNNING(3),
        STATE_PAUSE(4),

        STATE_STOP(5),
        STATE_STOP_PREVIEW(6),

        STATE_RELEASE(7),
        STATE_ERROR(8),
        ;
        private final int mValue;

        StateValue(int mValue) {
            this.mValue = mValue;
        }

        public int getDesc() {
            return mValue;
        }
    }
}
