/*
 * Drives a process manager through prepare, start, stop and release, leaving the actual work to
 * subclass hooks. Each public lifecycle call wraps its work in a task handed to the subclass's
 * onResult and returns true at once; the task ignores a repeat of its target state, throws
 * IllegalStateException on an illegal transition, runs the matching do* hook and, on success,
 * records the new state and notifies listeners. Failures go through postToQueue instead: a task
 * records the error and message under the shared lock, calls onErrorOccur and sets STATE_STOP.
 * Subclass decode and encode read that error under the same lock.
 */
package media.process;

import androidx.annotation.NonNull;

import zalnerix.live.sdk.errors.MError;
import zalnerix.live.sdk.utils.IsolationExecutor;

import java.util.ArrayList;
import java.util.List;

import config.ProcessConfig;
import app.video.ProcessManager;
import log.Logger;
import media.ProcessListener;

public abstract class BaseProcessManager<T extends ProcessConfig> implements ProcessManager<T> {
    /**
     * Volatile because it is written inside lifecycle and failure tasks and read outside them, for
     * example by encode's running check.
     */
    private volatile ProcessState state = ProcessState.STATE_NONE;
    /**
     * Guarded by its own monitor in add, remove and notify.
     */
    protected final List<ProcessListener> listeners = new ArrayList<>();
    /**
     * Monitor shared with subclasses through getLock.
     */
    private final Object lock = new Object();
    /**
     * Non-null error makes decode and encode return it; prepare clears it, so only a
     * new prepare leaves the failed state.
     */
    private volatile MError error = null;
    private volatile String errorMessage = null;
    private Object payload;

    @NonNull
    public abstract String getTag();
    public abstract void doRelease(Object object);
    public abstract boolean doStart(Object object);
    public abstract boolean doStop(Object object);
    public abstract boolean doPrepare(T config,Object object);
    public abstract void onErrorOccur();
    public abstract void postToQueue(IsolationExecutor.VoidIsolationTask task, boolean sync);
    public abstract void onResult(IsolationExecutor.VoidIsolationTask task,boolean sync);

    /**
     * Returning true makes a successful prepare end in STATE_PREPARING instead of STATE_PREPARED.
     */
    public boolean shouldStartAfterPrepare(){
        return false;
    };

    public boolean isInState(ProcessState state) {
        return this.state == state;
    }

    public boolean isNotInState(ProcessState state) {
        return this.state != state;
    }

    /**
     * True in every state except NONE and STOP; prepare throws when it is true.
     */
    private boolean isActive() {
        return isNotInState(ProcessState.STATE_NONE) && isNotInState(ProcessState.STATE_STOP);
    }

    private boolean isNotPrepared() {
        return isNotInState(ProcessState.STATE_PREPARED);
    }

    /**
     * True only in RUNNING, PAUSE or RELEASE; release returns early on RELEASE, so in practice it
     * refuses only while running or paused.
     */
    private boolean isNotReady() {
        return isNotInState(ProcessState.STATE_PREPARING) &&
                isNotInState(ProcessState.STATE_PREPARED) &&
                isNotInState(ProcessState.STATE_NONE) &&
                isNotInState(ProcessState.STATE_ERROR) &&
                isNotInState(ProcessState.STATE_STOP);
    }

    /**
     * stop requires RUNNING or PAUSE.
     */
    private boolean isNotPlaying() {
        return isNotInState(ProcessState.STATE_PAUSE) && isNotInState(ProcessState.STATE_RUNNING);
    }



    /**
     * Joins code and text, so code -1 with message m becomes "Internal error: -1, m", and fails
     * with MError.OTHERS.
     */
    public void onInternalError(long errCode, String msg) {
        failWithMessage("Internal error: " + errCode + ", " + msg, null);
    }

    /**
     * Sent through postToQueue, so where it runs depends on the subclass: taskQueue for audio,
     * inline on the caller's thread for video.
     */
    public void failWithError(MError mError) {
        postToQueue(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                if (state == ProcessState.STATE_ERROR) return;
                // Held while recording the error so decode and encode, which read it
                // under the same lock, see error and message together.
                synchronized (lock) {
                    error = mError;
                    errorMessage = error.getMessage();
                    Logger.error(getName(), "error occur,err:" + error.name() + ",msg:" + errorMessage);
                    // onErrorOccur runs while the lock is still held, before the state moves to
                    // STOP.
                    onErrorOccur();
                    state = ProcessState.STATE_STOP;
                }
            }
        }, true);
    }

    /**
     * Like failWithError but always records MError.OTHERS with the given text; the object argument
     * is not used.
     */
    private void failWithMessage(final String msg, final Object object) {
        postToQueue(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                if (state == ProcessState.STATE_ERROR) return;
                synchronized (lock) {
                    error = MError.OTHERS;
                    errorMessage = msg;
                    Logger.error(getName(), "error occur,err:" + error.name() + ",msg:" + errorMessage);
                    onErrorOccur();
                    state = ProcessState.STATE_STOP;
                }
            }
        }, true);
    }

    /**
     * Thrown inside the lifecycle task, so it surfaces wherever the subclass runs that task.
     */
    public void throwInvalidState() {
        throw new IllegalStateException(this.hashCode() + ", Current state is " + getState().name());
    }

    public MError getError() {
        return error;
    }

    public Object getLock() {
        return lock;
    }

    private void notifyStateChanged(ProcessState newState, Object object) {
        // The state is set before the callbacks so listeners see the new value; PREPARING and
        // states without a case produce no callback.
        state = newState;
        synchronized (listeners) {
            for (ProcessListener listener : listeners) {
                switch (newState) {
                    case STATE_RUNNING:
                        listener.onRunning(object);
                        break;
                    case STATE_PREPARED:
                        listener.onPrepared(object);
                        break;
                    case STATE_PAUSE:
                        listener.onPaused(object);
                        break;
                    case STATE_STOP:
                        listener.onStopped(object);
                        break;
                    case STATE_RELEASE:
                        listener.onReleased(object);
                        break;
                }
            }
        }
    }

    @Override
    public final boolean prepare(T config, Object object) {
        Logger.info(getTag(), "prepare called");
        onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                Logger.info(getName(), "prepare executed");
                // Repeated prepare calls while preparing or already prepared are ignored.
                if (isInState(ProcessState.STATE_PREPARING)) return;
                if (isInState(ProcessState.STATE_PREPARED)) return;
                // So prepare runs only from NONE or STOP, including after a failure, since failure
                // tasks end in STOP.
                if (isActive()) {
                    throwInvalidState();
                }
                // Clearing the old error here means decode and encode stop returning it.
                error = null;
                errorMessage = null;
                payload = object;

                // A false doPrepare queues a "Prepare error" failure and drops the payload; that
                // failure task sets the state.
                if (doPrepare(config, object)) {
                    if (shouldStartAfterPrepare()) {
                        notifyStateChanged(ProcessState.STATE_PREPARING, object);
                    } else {
                        notifyStateChanged(ProcessState.STATE_PREPARED, object);
                    }
                } else {
                    failWithMessage("Prepare error", object);
                    payload = null;
                }
            }
        },true);
        // Always true; the outcome is delivered through listeners or the error state.
        return true;
    }


    @Override
    public final boolean start(Object object) {
        Logger.info(getTag(), "start called");
        onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                Logger.info(getName(), "start executed");
                if (isInState(ProcessState.STATE_RUNNING)) return;
                // Only PREPARED may start, so a manager left in PREPARING throws here.
                if (isNotPrepared()) {
                    throwInvalidState();
                }
                if(doStart(object)){
                    notifyStateChanged(ProcessState.STATE_RUNNING, object);
                }else {
                    failWithMessage("Start error", object);
                }
            }
        },true);
        return true;
    }

    @Override
    public final boolean stop(Object object) {
        Logger.info(getTag(), "stop called");
        onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                Logger.info(getName(), "stop executed");
                if (isInState(ProcessState.STATE_STOP)) return;
                if (isNotPlaying()) {
                    throwInvalidState();
                }
                if (doStop(object)) {
                    notifyStateChanged(ProcessState.STATE_STOP, object);
                } else {
                    failWithMessage("Stop error", object);
                }
            }
        },true);
        return true;
    }


    @Override
    public final boolean release(Object object) {
        Logger.info(getTag(), "release called");
        onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                Logger.info(getName(), "release executed");
                if (isInState(ProcessState.STATE_RELEASE)) return;
                // From NONE, PREPARING, PREPARED, ERROR or STOP this runs doRelease and always
                // reports RELEASE.
                if (isNotReady()) {
                    throwInvalidState();
                }
                doRelease(object);
                notifyStateChanged(ProcessState.STATE_RELEASE, object);
            }
        },true);
        return true;
    }


    public ProcessState getState() {
        return state;
    }

    @Override
    public boolean addListener(ProcessListener listener) {
        synchronized (listeners) {
            return listeners.add(listener);
        }
    }

    @Override
    public boolean removeListener(ProcessListener listener) {
        synchronized (listeners) {
            return listeners.remove(listener);
        }
    }

    public enum ProcessState {
        STATE_NONE,           // 初始状态
        STATE_PREPARING,      // 正在准备
        STATE_PREPARED,       // 初始化完成
        STATE_RUNNING,        // 运行中
        STATE_PAUSE,          // 暂停处理
        STATE_STOP,           // 停止处理
        STATE_RELEASE,        // 释放资源
        STATE_ERROR;          // 发生错误
    }


}
