/*
 * Runs a lifecycle state machine for manager subclasses. prepare2, start, pause, resume, stop and
 * release each queue a task that checks the current state and asks an overridable canX hook. On
 * success the task moves to the new state through notifyListeners, which also calls the matching
 * listener callback. Each task reads state when it runs, not when the call was made, so the
 * outcome depends on the order in which post runs queued tasks. A hook that refuses becomes an
 * error task, which records the error under lock, runs the subclass cleanup and leaves STATE_STOP.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.config.MConfig;
import com.evmevik.sdk.interfaces.manager.MManager;
import com.evmevik.sdk.interfaces.state.MStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Base state machine for managers. The public operations queue their work through post and return
 * at once, so transitions and invalid-state exceptions happen inside the queued task. Error
 * reports go through postErrorTask.
 */
abstract class AbstractStateManager<T extends MConfig> implements MManager<T> {
    /**
     * Current lifecycle state, volatile so threads other than the one running tasks see the latest
     * write. It is written by notifyListeners and directly by the error tasks.
     */
    public volatile StateValue state = StateValue.STATE_NONE;
    /**
     * Object given to prepare2, kept so deliverPrepared can hand it to onPrepared. It is cleared
     * by deliverPrepared or when canPrepare refuses.
     */
    public Object payload;
    /**
     * Guarded by its own monitor both when adding and when notifying, so a listener added during
     * dispatch waits until the loop ends.
     */
    public final List<MStateListener> listeners = new ArrayList<>();
    /**
     * Monitor held by the error tasks while they change error, errorMessage and state and run
     * cleanupAfterError.
     */
    public final Object lock = new Object();
    /**
     * Last reported error and its text, both cleared by prepare2 before a new preparation.
     */
    public volatile MError error = null;
    public volatile String errorMessage = null;

    public MError getError() {
        return this.error;
    }

    public Object getLock() {
        return this.lock;
    }

    public StateValue getState() {
        return this.state;
    }

    public final void reportErrorMessage(final String msg, final Object obj) {
        postErrorTask(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Skipped only when state is STATE_ERROR. This task leaves STATE_STOP, so a later
                // report runs its cleanup again.
                if (state == StateValue.STATE_ERROR) {
                    return;
                }
                synchronized (lock) {
                    error = MError.OTHERS;
                    errorMessage = msg;
                    MLog.error(getName(),"error occur,err:"+error.name()+",msg:"+errorMessage);
                    cleanupAfterError();
                    // State is set directly rather than through notifyListeners, so listeners
                    // receive no onStopped for an error stop.
                    state = StateValue.STATE_STOP;
                }
            }
        }, true);
    }

    public final void notifyListeners(StateValue s, Object obj) {
        // State is written before taking the listeners monitor, so isState already sees the new
        // value while callbacks run. For example, start from STATE_PREPARED sets STATE_RUNNING,
        // then calls onStarted(obj) on each listener in insertion order.
        this.state = s;
        synchronized (listeners) {
            for (MStateListener l : listeners) {
                switch (s) {
                    case STATE_PREPARED:
                        l.onPrepared(obj);
                        break;
                    case STATE_RUNNING:
                        l.onStarted(obj);
                        break;
                    case STATE_PAUSE:
                        l.onPaused(obj);
                        break;
                    case STATE_STOP:
                        l.onStopped(obj);
                        break;
                    case STATE_RELEASE:
                        l.onReleased(obj);
                        break;
                    // STATE_NONE, STATE_PREPARING and STATE_ERROR have no callback, so moving to
                    // them only updates state.
                    default:
                        break;
                }
            }
        }
    }

    public boolean isState(StateValue stateValue) {
        return this.state == stateValue;
    }

    public boolean isNotState(StateValue stateValue) {
        return this.state != stateValue;
    }

    /**
     * The canX hooks allow the transition by default. An override returning false makes the queued
     * task report an error instead of changing state.
     */
    public boolean canPrepare(T config, Object obj) {
        return true;
    }

    public boolean canStart(Object obj) {
        return true;
    }

    public boolean canPause(Object obj) {
        return true;
    }

    public boolean canResume(Object obj) {
        return true;
    }

    public boolean canStop(Object obj) {
        return true;
    }

    // When true, prepare stays in STATE_PREPARING until deliverPrepared() is called.
    public boolean isAsyncPrepare() {
        return false;
    }

    /**
     * Called while holding lock inside an error task, before state becomes STATE_STOP.
     */
    public abstract void cleanupAfterError();

    public void onRelease(Object obj) {
    }

    /**
     * Both helpers record MError.OTHERS with a message built from the code; for example, code 7
     * gives "Internal error: 7".
     */
    public void reportInternalError(long errCode) {
        reportErrorMessage("Internal error: " + errCode, null);
    }

    public void reportInternalErrorDetail(long errCode, String errDetail) {
        reportErrorMessage("Internal error: " + errCode + ", " + errDetail, null);
    }

    /**
     * Unlike reportErrorMessage, this keeps the given MError and takes the message from it.
     */
    public void reportError(MError error) {
        postErrorTask(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (state == StateValue.STATE_ERROR) {
                    return;
                }
                synchronized (lock) {
                    AbstractStateManager.this.error = error;
                    errorMessage = error.getMessage();
                    MLog.error(getName(),"error occur,err:"+error.name()+",msg:"+errorMessage);
                    cleanupAfterError();
                    state = StateValue.STATE_STOP;
                }
            }
        }, true);
    }

    /**
     * This completes an asynchronous prepare. Calls made while no prepare is pending are
     * ignored. The payload saved by prepare2 is passed to onPrepared and then dropped.
     */
    public void deliverPrepared() {
        // Runs on the calling thread rather than through post. State is STATE_PREPARING only after
        // prepare2 ran with isAsyncPrepare returning true.
        if (this.state != StateValue.STATE_PREPARING) {
            return;
        }
        notifyListeners(StateValue.STATE_PREPARED, payload);
        payload = null;
    }

    /**
     * Thrown on the thread running the queued task, not returned to the caller of start or stop.
     * The hash code in the message tells managers apart.
     */
    public void throwInvalidState() {
        throw new IllegalStateException(hashCode() + ", Current state is " + getState().name());
    }

    /**
     * Returns true as soon as the task is queued, so the value does not reflect whether
     * preparation succeeds.
     */
    @Override
    public final boolean prepare2(final T config, final Object obj) {
        MLog.e(getLogTag(), "prepare called");
        post(new IsolationThread.Task() {
            @Override
            public void execute() {
                MLog.e(getName(), "prepare executed");
                // A repeated prepare while one is pending or done is ignored rather than failing.
                if (isState(StateValue.STATE_PREPARING)
                        || isState(StateValue.STATE_PREPARED)) {
                    return;
                }
                //check
                if (isNotIdleOrStopped()) {
                    // Preparation is allowed only from STATE_NONE or STATE_STOP, so a manager
                    // stopped after running can be prepared again.
                    throwInvalidState();
                }
                //init
                error = null;
                errorMessage = null;
                // Stored before the hook runs so an async prepare can deliver it later. On the
                // synchronous path it stays set after STATE_PREPARED.
                payload = obj;
                //call
                if (canPrepare(config, obj)) {
                    if (isAsyncPrepare()) {
                        // No listener callback fires here; onPrepared comes later from
                        // deliverPrepared.
                        notifyListeners(StateValue.STATE_PREPARING, obj);
                    } else {
                        notifyListeners(StateValue.STATE_PREPARED, obj);
                    }
                } else {
                    // The error task is queued, not run, so state stays unchanged until it
                    // executes and then becomes STATE_STOP.
                    reportErrorMessage("Prepare error", obj);
                    payload = null;
                }
            }
        }, true);
        return true;
    }

    @Override
    public boolean addStateListener(MStateListener l) {
        synchronized (listeners) {
            return this.listeners.add(l);
        }
    }

    @Override
    public final boolean start(final Object obj) {
        MLog.e(getLogTag(), "start called");
        post(new IsolationThread.Task() {
            @Override
            public void execute() {
                MLog.e(getName(), "start executed");
                // Start proceeds only from STATE_PREPARED. Calling it while running does nothing,
                // and calling it from STATE_PAUSE throws, so paused work continues through resume.
                if (isState(StateValue.STATE_RUNNING)) {
                    return;
                }
                //check
                if (isNotPrepared()) {
                    throwInvalidState();
                }
                //call
                if (canStart(obj)) {
                    notifyListeners(StateValue.STATE_RUNNING, obj);
                } else {
                    reportErrorMessage("Start error", obj);
                }
            }
        }, true);
        return true;
    }


    @Override
    public final boolean pause(final Object obj) {
        MLog.e(getLogTag(), "pause called");
        post(new IsolationThread.Task() {
            @Override
            public void execute() {
                MLog.e(getName(), "pause executed");
                // Pause requires STATE_RUNNING, and a repeated pause is ignored.
                if (isState(StateValue.STATE_PAUSE)) {
                    return;
                }
                //check
                if (isNotRunning()) {
                    throwInvalidState();
                }
                //call
                if (canPause(obj)) {
                    notifyListeners(StateValue.STATE_PAUSE, obj);
                } else {
                    reportErrorMessage("Pause error", obj);
                }
            }
        }, true);
        return true;
    }

    @Override
    public final boolean resume(final Object obj) {
        MLog.e(getLogTag(), "resume called");
        post(new IsolationThread.Task() {
            @Override
            public void execute() {
                MLog.e(getName(), "resume executed");
                // Returns early when already running and otherwise requires STATE_PAUSE.
                if (isState(StateValue.STATE_RUNNING)) {
                    return;
                }
                //check
                if (isNotPaused()) {
                    throwInvalidState();
                }
                //call
                if (canResume(obj)) {
                    notifyListeners(StateValue.STATE_RUNNING, obj);
                } else {
                    reportErrorMessage("Resume error", obj);
                }
            }
        }, true);
        return true;
    }

    @Override
    public final boolean stop(final Object obj) {
        MLog.e(getLogTag(), "stop called");
        post(new IsolationThread.Task() {
            @Override
            public void execute() {
                MLog.e(getName(), "stop executed");
                // Stop is accepted from STATE_RUNNING or STATE_PAUSE. From STATE_PREPARED it
                // throws, so a prepared but never started manager goes straight to release.
                if (isState(StateValue.STATE_STOP)) {
                    return;
                }
                //check
                if (isNotPausedOrRunning()) {
                    throwInvalidState();
                }
                //call
                if (canStop(obj)) {
                    notifyListeners(StateValue.STATE_STOP, obj);
                } else {
                    reportErrorMessage("Stop error", obj);
                }

            }
        }, true);
        return true;
    }


    @Override
    public final boolean release(final Object obj) {
        MLog.e(getLogTag(), "release called");
        post(new IsolationThread.Task() {
            @Override
            public void execute() {
                MLog.e(getName(), "release executed");
                if (isState(StateValue.STATE_RELEASE)) {
                    return;
                }
                //check
                if (isNotReleasable()) {
                    throwInvalidState();
                }
                //call
                onRelease(obj);
                notifyListeners(StateValue.STATE_RELEASE, obj);
            }
        }, true);
        return true;
    }

    /**
     * True for every state other than STATE_NONE and STATE_STOP, including STATE_RELEASE, so a
     * released manager cannot be prepared again.
     */
    public final boolean isNotIdleOrStopped() {
        return isNotState(StateValue.STATE_NONE) && isNotState(StateValue.STATE_STOP);
    }

    private boolean isNotRunning() {
        return isNotState(StateValue.STATE_RUNNING);
    }

    private boolean isNotPaused() {
        return isNotState(StateValue.STATE_PAUSE);
    }

    private boolean isNotPrepared() {
        return isNotState(StateValue.STATE_PREPARED);
    }

    private boolean isNotPausedOrRunning() {
        return isNotState(StateValue.STATE_PAUSE) && isNotState(StateValue.STATE_RUNNING);
    }

    private boolean isNotReleasable() {
        return isNotState(StateValue.STATE_PREPARING)
                && isNotState(StateValue.STATE_PREPARED)
                && isNotState(StateValue.STATE_NONE)
                && isNotState(StateValue.STATE_ERROR)
                && isNotState(StateValue.STATE_STOP);
    }

    @NonNull
    public abstract String getLogTag();

    /**
     * Error reports go through postErrorTask and lifecycle operations through post. Every call
     * here passes true as the flag.
     */
    public abstract void postErrorTask(IsolationThread.Task task, boolean isManagerThread);

    public abstract void post(IsolationThread.Task task, boolean isManagerThread);

    /**
     * STATE_ERROR is checked by the error tasks and accepted by release, but nothing here assigns
     * it.
     */
    public enum StateValue {
        STATE_NONE, STATE_PREPARING, STATE_PREPARED, STATE_RUNNING, STATE_PAUSE, STATE_STOP, STATE_RELEASE, STATE_ERROR
    }
}
