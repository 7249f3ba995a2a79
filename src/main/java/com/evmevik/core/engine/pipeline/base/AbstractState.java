/*
 * Runs a node's lifecycle as a state machine. Each public transition (prepare, startPreview,
 * stopPreview, startWithLatch, pause, resume, stopAsync, release) first returns SUCCESS if the
 * node is already in its target state. It then throws IllegalStateException from a disallowed
 * origin. Otherwise it calls the before-hook and the subclass's do* step, then either records
 * STATE_ERROR with the failing code or moves to the target state and calls the after-hook. Every
 * recorded change goes through onStateChanged with the origin and the new state. isInState is true
 * when the state differs from its argument, and each can* helper is true exactly when its
 * transition must be refused.
 */
package com.evmevik.core.engine.pipeline.base;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.List;

/**
 * <p>
 * 状态抽象<br />
 * </p>
 */
public abstract class AbstractState implements State, _Core_ {

    /**
     * Volatile, so a state written by one thread is visible to other threads that read getState or
     * the guards.
     */
    public volatile State.StateValue state = State.StateValue.STATE_NONE;
    /**
     * Holds the code of the most recent failed step. Only failure paths write it, and
     * throwInvalidState prints it.
     */
    public ErrorCode error = PipelineErrorCode.SUCCESS;

    //开始
    public abstract ErrorCode doStart(TraceCountDownLatch latch);
    //停止
    public abstract ErrorCode doStop(TraceCountDownLatch latch);
    //准备
    public abstract ErrorCode doPrepare();
    //释放
    public abstract ErrorCode doRelease();
    //暂停
    public abstract ErrorCode doPause();
    //重新开始
    public abstract ErrorCode doResume();
    //预览开始
    public abstract ErrorCode doStartPreview();
    //停止预览
    public abstract ErrorCode doStopPreview();
    public abstract String getNodeName();


    @Override
    public boolean canEnterState(StateValue expected) {
        // Exact equality with the current state. Every transition uses it first as its
        // already-there check.
        return state == expected;
    }
    //当前状态不是运行中时返回 true
    public final boolean canRun() {
        // True in every state except STATE_RUNNING, so pause proceeds only from running.
        return isInState(StateValue.STATE_RUNNING);
    }
    //当前状态不属于 准备/无/错误/停止预览/停止 时返回 true
    public final boolean canRelease() {
        // True outside PREPARED, NONE, ERROR, STOP_PREVIEW and STOP, so release proceeds only from
        // those five, which lets a node leave STATE_ERROR.
        return isInState(StateValue.STATE_PREPARED)
                && isInState(StateValue.STATE_NONE)
                && isInState(StateValue.STATE_ERROR)
                && isInState(StateValue.STATE_STOP_PREVIEW)
                && isInState(StateValue.STATE_STOP);
    }
    //当前状态不是暂停时返回 true
    public final boolean canResume() {
        return isInState(StateValue.STATE_PAUSE);
    }
    //当前状态既不是准备也不是预览时返回 true
    public final boolean canPrepare() {
        // True unless the state is PREPARED or PREVIEW, which are the only origins startWithLatch
        // accepts.
        return isInState(StateValue.STATE_PREPARED)
                && isInState(StateValue.STATE_PREVIEW);
    }
    //当前状态不属于 暂停/预览/运行中 时返回 true
    public boolean canPause() {
        // True unless the state is PAUSE, PREVIEW or RUNNING, which are the only origins stopAsync
        // accepts.
        return isInState(StateValue.STATE_PAUSE)
                && isInState(StateValue.STATE_PREVIEW)
                && isInState(StateValue.STATE_RUNNING);
    }
    //当前状态不等于 expected
    @Override
    public boolean isInState(StateValue expected) {
        return state != expected;
    }
    //停止预览 : state != STATE_PREVIEW
    public final boolean canStopPreview() {
        return isInState(StateValue.STATE_PREVIEW);
    }
    //状态
    public StateValue getState() {
        return state;
    }
    //开始运行
    @Override
    public final ErrorCode startWithLatch(TraceCountDownLatch latch) {
        if (canEnterState(StateValue.STATE_RUNNING)) {
            // The latch is counted down on both early exits, even just before throwing, so a
            // thread waiting on it is released. On the doStart path the latch is passed to doStart
            // instead of being counted down here.
            latch.countDown(this);
            return PipelineErrorCode.SUCCESS;
        }
        if (canPrepare()) {
            latch.countDown(this);
            throwInvalidState();
        }
        final StateValue origin = state;
        onStarting();
        ErrorCode code = doStart(latch);
        if (!code.isSuccess()) {
            // STATE_ERROR is set and onStateChanged runs before error is assigned, so a listener
            // reacting to this change still sees the previous error value.
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }
        state = StateValue.STATE_RUNNING;
        onStateChanged(origin, state);
        onStarted();
        return code;
    }

    //停止
    @Override
    public final ErrorCode stopAsync(TraceCountDownLatch latch) {
        if (canEnterState(StateValue.STATE_STOP)) {
            latch.countDown(this);
            return PipelineErrorCode.SUCCESS;
        }

        final StateValue origin = state;
        // markActive runs before the state check, so it fires even when the check then throws.
        // markInactive follows only after a successful doStop.
        markActive();
        if (canPause()) {
            latch.countDown(this);
            throwInvalidState();
        }

        ErrorCode code = doStop(latch);
        if (!code.isSuccess()) {
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }
        state = StateValue.STATE_STOP;
        onStateChanged(origin, state);
        markInactive();
        return code;
    }

    //状态在列表中
    public boolean isInStates(List<StateValue> states) {
        // Plain membership tests with no transition checks. An empty list gives false here and
        // true in isNotInStates.
        return states.contains(state);
    }
    //状态不再列表中
    public boolean isNotInStates(List<StateValue> states) {
        return !states.contains(state);
    }
    //直接设置状态
    public void assignState(State.StateValue state) {
        // Writes the state with no guard, no hooks and no onStateChanged call.
        this.state = state;
    }
    //暂停
    @Override
    public final ErrorCode pause() {
        if (canEnterState(StateValue.STATE_PAUSE)) {
            // do nothing
            return PipelineErrorCode.SUCCESS;
        }
        if (canRun())
            throwInvalidState();
        final StateValue origin = state;
        onPausing();
        ErrorCode code = doPause();
        if (!code.isSuccess()) {
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }
        state = StateValue.STATE_PAUSE;
        onStateChanged(origin, state);
        onPaused();
        return code;
    }
    //准备
    @Override
    public final ErrorCode prepare() {
        if (canEnterState(StateValue.STATE_PREPARED)) {
            // do nothing
            return PipelineErrorCode.SUCCESS;
        }
        // Only NONE or STOP may be prepared. From STATE_ERROR the only transition these guards
        // allow is release, and STATE_RELEASE accepts nothing except a repeated release.
        if (isInState(StateValue.STATE_NONE)
                && isInState(StateValue.STATE_STOP))
            throwInvalidState();
        //状态
        final StateValue origin = state;

        // markInactive2 runs before doPrepare, whatever doPrepare returns.
        markInactive2();

        ErrorCode code = doPrepare();

        if (!code.isSuccess()) {
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }

        state = StateValue.STATE_PREPARED;
        onStateChanged(origin, state);
        onPrepared();
        return PipelineErrorCode.SUCCESS;
    }

    public void markActive() {}

    public void onStarting() {}

    public void onStarted() {}

    public void markInactive() {}

    public void onPausing() {}

    public void onPaused() {}

    public void onPreviewStarting() {}

    public void onPreviewStarted() {}

    public void onStopPreviewing() {}

    public void onPreviewStopped() {}

    public void onResuming() {}

    public void onResumed() {

    }

    public void onPrepared() {

    }

    public void markInactive2() {

    }

    public abstract void onStateChanged(StateValue oldState, StateValue newState);
    //错误异常
    public void throwInvalidState() {
        // The message joins the stored error value, this object's hash code, the node name and the
        // current state name. This method always throws.
        throw new IllegalStateException(error.getCodeValue() + ", " + this.hashCode() + ", " + getNodeName() + " Current state is " + getState().name());
    }
    //释放
    @Override
    public final ErrorCode release() {
        if (canEnterState(StateValue.STATE_RELEASE)) {
            return PipelineErrorCode.SUCCESS;
        }

        if (canRelease())
            throwInvalidState();

        final StateValue origin = state;

        onReleasing();

        // The code returned by doRelease is not inspected, so once past the guard release always
        // ends in STATE_RELEASE and returns SUCCESS.
        doRelease();

        state = StateValue.STATE_RELEASE;
        onStateChanged(origin, state);
        onReleased2();
        return PipelineErrorCode.SUCCESS;
    }

    public void onReleasing() {}

    public void onReleased2() {}

    //重新开始
    @Override
    public final ErrorCode resume() {
        if (canEnterState(StateValue.STATE_RUNNING)) {
            // do nothing
            return PipelineErrorCode.SUCCESS;
        }
        // Only a paused node resumes. A resume while RUNNING has already returned SUCCESS above
        // without calling doResume.
        if (canResume())
            throwInvalidState();

        final StateValue origin = state;
        onResuming();

        ErrorCode code = doResume();

        if (!code.isSuccess()) {
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }

        state = StateValue.STATE_RUNNING;
        onStateChanged(origin, state);
        onResumed();
        return code;
    }
    //预览开始
    @Override
    public final ErrorCode startPreview() {
        if (canEnterState(StateValue.STATE_PREVIEW)) {
            // do nothing
            return PipelineErrorCode.SUCCESS;
        }
        // Preview may start from PREPARED or from STOP_PREVIEW, so preview can be started and
        // stopped repeatedly after prepare.
        if (isInState(StateValue.STATE_PREPARED)
                && isInState(StateValue.STATE_STOP_PREVIEW))
            throwInvalidState();

        final StateValue origin = state;
        onPreviewStarting();

        ErrorCode code = doStartPreview();

        if (!code.isSuccess()) {
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }

        state = StateValue.STATE_PREVIEW;
        onStateChanged(origin, state);
        onPreviewStarted();
        return code;
    }
    //停止预览
    @Override
    public final ErrorCode stopPreview() {
        if (canEnterState(StateValue.STATE_STOP_PREVIEW)) {
            // do nothing
            return PipelineErrorCode.SUCCESS;
        }
        // Only a node in PREVIEW may stop previewing.
        if (canStopPreview())
            throwInvalidState();

        final StateValue origin = state;
        onStopPreviewing();

        ErrorCode code = doStopPreview();

        if (!code.isSuccess()) {
            state = StateValue.STATE_ERROR;
            onStateChanged(origin, state);
            error = code;
            return code;
        }

        state = StateValue.STATE_STOP_PREVIEW;
        onStateChanged(origin, state);
        onPreviewStopped();
        return code;
    }

}
