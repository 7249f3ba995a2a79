package zalnerix.live.core.engine.media.tailor.base;

import android.content.Context;

import app.layout.model.Renderable;

import errors.ErrorCode;

/**
 * Lifecycle state machine: NONE to STARTED via prepare, then STARTED and STOPPED alternate, and
 * RELEASED is final. Transitions are checked and made under lock, but the on* hooks run after the
 * lock is released.
 */
public abstract class AbstractLifecycle {
    public final Object lock = new Object();

    public State state = State.NONE;

    public boolean isNotInState(State target) {
        synchronized (lock) {
            return state != target;
        }
    }

    /**
     * A second call while STARTED returns ErrorCode.ZERO without calling onPrepare again. From
     * STOPPED or RELEASED it throws IllegalStateException.
     */
    public final ErrorCode prepare(Context context, Renderable renderable) {
        synchronized (lock) {
            switch (state) {
                case NONE:
                    // The state moves to STARTED before onPrepare runs, so a failing onPrepare
                    // still leaves the object STARTED.
                    state = State.STARTED;
                    break;
                case STARTED:
                    return ErrorCode.ZERO;
                default:
                    throwInvalidState();
            }
        }
        return onPrepare(context, renderable);
    }

    /**
     * Only STOPPED can be started again. From NONE or RELEASED it throws.
     */
    public final void start() {
        synchronized (lock) {
            switch (state) {
                case STOPPED:
                    state = State.STARTED;
                    break;
                case STARTED:
                    return;
                default:
                    throwInvalidState();
            }
        }
        onStart();
    }

    /**
     * Calling stop while already STOPPED does nothing. From NONE or RELEASED it throws.
     */
    public final void stop() {
        synchronized (lock) {
            switch (state) {
                case STARTED:
                    state = State.STOPPED;
                    break;
                case STOPPED:
                    return;
                default:
                    throwInvalidState();
            }
        }
        onStop();
    }

    public final void release3() {
        synchronized (lock) {
            switch (state) {
                case STOPPED:
                    state = State.RELEASED;
                    break;
                case STARTED:
                    // The lock is reentrant, so stop() runs here while still holding it. It moves
                    // to STOPPED and calls onStop, then the state becomes RELEASED.
                    stop();
                    state = State.RELEASED;
                    break;
                case RELEASED:
                    return;
                default:
                    throwInvalidState();
            }
        }
        onRelease();
    }

    public abstract ErrorCode onPrepare(Context context, Renderable renderable);

    public abstract void onRelease();

    public abstract void onStart();

    public abstract void onStop();

    public enum State {
        NONE,
        STARTED,
        STOPPED,
        RELEASED,
    }

    public final void throwInvalidState() {
        throw new IllegalStateException("Current state is " + state.name());
    }
}
