/*
 * Template lifecycle for a pipeline stage. prepare, startWith, stopWith and release each return
 * early when the stage is already in the target state and throw IllegalStateException from a state
 * that forbids the move. Otherwise they run the before hook, the subclass do step, the
 * state-change notification and the after hook. A failed do step puts the stage in STATE_ERROR and
 * keeps its status in lastError for later exception messages. isCurrent is true when the state
 * differs from its argument, so each isIllegal check means the state is none of the listed values.
 */
package app.pipeline;

import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import sync.ActionLatch;
import pipeline.ResultStatus;

import java.util.List;

public abstract class PipelineStateMachine implements State {
    public ResultStatus lastError = PipelineErrorCode.SUCCESS;
    /**
     * Volatile so readers on other threads see each transition made by the lifecycle methods.
     */
    public volatile StateValue state = StateValue.STATE_NONE;

    public abstract ResultStatus doPrepare();

    public abstract ResultStatus doRelease();

    public abstract ResultStatus doStart(ActionLatch actionLatch);

    public abstract ResultStatus doStop(ActionLatch actionLatch);

    public abstract String getStageName();

    public void onPrepared() {
    }

    public void onReleased() {
    }

    public void onStarted() {
    }

    public abstract void onStateChanged(StateValue oldState, StateValue newState);

    public void onStopped() {
    }

    public void beforePrepare() {
    }

    public void beforeRelease() {
    }

    public void beforeStart() {
    }

    public void beforeStop() {
    }

    /**
     * True when the state is none of PREPARED, NONE, ERROR, STOP_PREVIEW or STOP; for example,
     * RUNNING makes release throw.
     */
    public final boolean isIllegalRelease() {
        return isCurrent(StateValue.STATE_PREPARED) && isCurrent(StateValue.STATE_NONE) && isCurrent(StateValue.STATE_ERROR) && isCurrent(StateValue.STATE_STOP_PREVIEW) && isCurrent(StateValue.STATE_STOP);
    }

    /**
     * True unless the state is PREPARED or PREVIEW.
     */
    public final boolean isIllegalStart() {
        return isCurrent(StateValue.STATE_PREPARED) && isCurrent(StateValue.STATE_PREVIEW);
    }

    /**
     * True unless the state is PAUSE, PREVIEW or RUNNING; it is not final, so subclasses may
     * change which states allow a stop.
     */
    public boolean isIllegalStop() {
        return isCurrent(StateValue.STATE_PAUSE) && isCurrent(StateValue.STATE_PREVIEW) && isCurrent(StateValue.STATE_RUNNING);
    }

    public StateValue getState() {
        return this.state;
    }

    public boolean isInStates(List<StateValue> list) {
        return list.contains(this.state);
    }

    /**
     * The state becomes STATE_RELEASE and SUCCESS is returned whatever doRelease reports, so
     * release never enters STATE_ERROR.
     */
    public final ResultStatus release() {
        StateValue stateValue = StateValue.STATE_RELEASE;
        if (isAllowed(stateValue)) {
            return PipelineErrorCode.SUCCESS;
        }
        if (isIllegalRelease()) {
            throwIllegalState();
        }
        StateValue oldState = this.state;
        beforeRelease();
        doRelease();
        this.state = stateValue;
        onStateChanged(oldState, this.state);
        onReleased();
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Changes the state without calling onStateChanged or any hook.
     */
    public void setState(StateValue stateValue) {
        this.state = stateValue;
    }

    /**
     * The message carries lastError's packed code, the identity hash and the stage name, so the
     * last failing step shows in the exception.
     */
    public void throwIllegalState() {
        throw new IllegalStateException(this.lastError.getCodeValue() + ", " + hashCode() + ", " + getStageName() + " Current state is " + getState().name());
    }

    @Override
    public final ResultStatus startWith(ActionLatch actionLatch) {
        StateValue stateValue = StateValue.STATE_RUNNING;
        if (isAllowed(stateValue)) {
            // The latch is counted down on both early exits so a waiter does not miss this stage's
            // count; on the normal path it is handed to doStart instead.
            actionLatch.countDown(this);
            return PipelineErrorCode.SUCCESS;
        }
        if (isIllegalStart()) {
            actionLatch.countDown(this);
            throwIllegalState();
        }
        StateValue oldState = this.state;
        beforeStart();
        ResultStatus doStart = doStart(actionLatch);
        if (!doStart.isSuccess()) {
            this.state = StateValue.STATE_ERROR;
            onStateChanged(oldState, this.state);
            // lastError is set after listeners hear of STATE_ERROR, so a listener reading it
            // during the callback still sees the previous error.
            this.lastError = doStart;
            return doStart;
        }
        this.state = stateValue;
        onStateChanged(oldState, this.state);
        onStarted();
        return doStart;
    }

    @Override
    public boolean isAllowed(StateValue stateValue) {
        return this.state == stateValue;
    }

    @Override
    public boolean isCurrent(StateValue stateValue) {
        return this.state != stateValue;
    }

    @Override
    public final ResultStatus stopWith(ActionLatch actionLatch) {
        StateValue stateValue = StateValue.STATE_STOP;
        if (isAllowed(stateValue)) {
            actionLatch.countDown(this);
            return PipelineErrorCode.SUCCESS;
        }
        StateValue oldState = this.state;
        // Unlike startWith, the before hook runs ahead of the legality check, so beforeStop has
        // already run when an illegal stop throws.
        beforeStop();
        if (isIllegalStop()) {
            actionLatch.countDown(this);
            throwIllegalState();
        }
        ResultStatus doStop = doStop(actionLatch);
        if (!doStop.isSuccess()) {
            this.state = StateValue.STATE_ERROR;
            onStateChanged(oldState, this.state);
            this.lastError = doStop;
            return doStop;
        }
        this.state = stateValue;
        onStateChanged(oldState, this.state);
        onStopped();
        return doStop;
    }

    @Override
    public final ResultStatus prepare() {
        StateValue stateValue = StateValue.STATE_PREPARED;
        if (isAllowed(stateValue)) {
            return PipelineErrorCode.SUCCESS;
        }
        // Prepare is legal only from STATE_NONE or STATE_STOP: from RUNNING both isCurrent calls
        // are true and it throws, while from NONE the first is false and it proceeds.
        if (isCurrent(StateValue.STATE_NONE) && isCurrent(StateValue.STATE_STOP)) {
            throwIllegalState();
        }
        StateValue oldState = this.state;
        beforePrepare();
        ResultStatus doPrepare = doPrepare();
        if (!doPrepare.isSuccess()) {
            this.state = StateValue.STATE_ERROR;
            onStateChanged(oldState, this.state);
            this.lastError = doPrepare;
            return doPrepare;
        }
        this.state = stateValue;
        onStateChanged(oldState, this.state);
        onPrepared();
        return PipelineErrorCode.SUCCESS;
    }
}
