/*
 * Contract for a pipeline state object: prepare, start and stop coordinated through an
 * ActionLatch, release, and queries for the current state and allowed transitions.
 */
package zalnerix.live.core.engine.pipeline;

import sync.ActionLatch;

import pipeline.ResultStatus;

public interface State {
    ResultStatus prepare();
    ResultStatus startWith(ActionLatch latch);
    ResultStatus stopWith(ActionLatch latch);
    ResultStatus release();

    boolean isCurrent(StateValue current);

    /**
     * 在某一个状态下是否允许转进另外一个状态
     */
    boolean isAllowed(StateValue target);

    /**
     * State codes run from 0 to 8 in declaration order and are read back through getDesc.
     */
    public enum StateValue {
        STATE_NONE(0),
        STATE_PREPARED(1),
        STATE_PREVIEW(2),
        STATE_RUNNING(3),
        STATE_PAUSE(4),
        STATE_STOP(5),
        STATE_STOP_PREVIEW(6),
        STATE_RELEASE(7),
        STATE_ERROR(8);

        private final int mValue;

        StateValue(int i) {
            mValue = i;
        }

        public int getDesc() {
            return mValue;
        }
    }
}
