/*
 * Drives one MediaEngine through prepare, start, pause, resume, stop and release. Each public
 * lifecycle call wraps its work in a task on the manager's isolation thread. The task checks an
 * overridable can* hook, calls the engine and then either fans the result out to the registered
 * state listeners or routes it through reportError, which records a statistic, delivers onError
 * and cancels all pending tasks. Preparing is done by a subclass of AbstractPrepareTask; after
 * success the longest stream duration caps the play range, and progress is reported relative to
 * the range start. Lifecycle calls must come from outside the manager thread.
 */
package com.evmevik.sdk.impl.manager;

import android.content.Context;
import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.EngineState;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.controllers.EngineStuckDetector;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.config.MConfig;
import com.evmevik.sdk.interfaces.listener.MStuckListener;
import com.evmevik.sdk.interfaces.manager.MManager;
import com.evmevik.sdk.interfaces.state.MStateListener;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

/**
 * description Media Engine
 */
public abstract class AbstractSingleEngineManager<T extends MConfig>
        implements MManager<T>,
        EngineState.StateListener,
        Engine.EngineStuckListener {
    /**
     * Delay handed to postDelayedTask by postTask.
     */
    public final static Time zeroTime = Time.fromMicros(0L);
    /**
     * Both stuck callbacks synchronize on this object while they read stuckListener.
     */
    public Object lock;
    public MediaEngine mediaEngine;
    /**
     * Runs every posted task; its thread is also given to the MediaEngine.
     */
    public IsolationThread isolationThread;
    /**
     * offer appends without bound, so duplicates are kept and notified twice. Iteration is weakly
     * consistent, so listeners added during a notification do not throw.
     */
    public LinkedBlockingDeque<MStateListener> stateListeners;
    /**
     * Becomes true only after a successful prepare; a later prepare task then skips
     * createErrorCode.
     */
    public boolean prepared;
    /**
     * The start task seeks here, and progress is reported relative to this point.
     */
    public Time rangeStart;
    /**
     * Starts at the maximum, meaning open-ended, and is lowered to the duration once prepare finds
     * one.
     */
    public Time rangeEnd;
    /**
     * Stays at the maximum until a stream reports a positive durationUs.
     */
    public Time duration;
    /**
     * The simple class name, used as log tag, engine name and stuck-report module name.
     */
    public String tag;
    public MStuckListener stuckListener;
    /**
     * Reused output object that getClipDuration fills and returns.
     */
    public Time clipDuration;

    /**
     * One engine on the shared isolation thread, named by the manager's class; the manager hears
     * its state changes and progress. The range is open until prepare reads the duration.
     */
    public AbstractSingleEngineManager() {
        tag = getClass().getSimpleName();
        lock = new Object();
        stateListeners = new LinkedBlockingDeque<>();
        rangeStart = Time.fromMicros(0L);
        rangeEnd = Time.fromMicros(0L);
        rangeEnd.setMax();
        duration = Time.fromMicros(0L);
        duration.setMax();
        clipDuration = Time.fromMicros(0L);
        isolationThread = new IsolationThread();
        // The report info reads tag and duration from this manager on each call, so later duration
        // updates are seen.
        ExtraReportInfoImpl reportInfo = new ExtraReportInfoImpl();
        reportInfo.manager = this;
        mediaEngine = new MediaEngine(tag, isolationThread.getThread(), System.getProperty("java.io.tmpdir") + "/dump", false, reportInfo);
        // Registering here lets onStateChanged turn engine errors into reportError calls.
        mediaEngine.addStateListener(this);
        OnProgressListenerImpl progressListener = new OnProgressListenerImpl();
        progressListener.manager = this;
        // One Time object reused for every progress update.
        progressListener.progressTime = Time.fromMicros(0L);
        mediaEngine.addProgressListener(progressListener);
    }

    /**
     * Logs the change, then calls each listener in insertion order on the calling thread; the
     * other notify methods below follow the same pattern.
     */
    private void notifyPrepared(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_PREPARED);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onPrepared(payload);
        }
    }

    private void notifyRunning(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_RUNNING);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onStarted(payload);
        }
    }

    private void notifyStopped(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_STOP);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onStopped(payload);
        }
    }

    private void notifyReleased(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_RELEASE);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onReleased(payload);
        }
    }

    /**
     * Delivers onStopped to each listener, after logging the preview state.
     */
    public void notifyPreview(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_PREVIEW);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onStopped(payload);
        }
    }

    /**
     * Delivers onCompleted to each listener.
     */
    public void notifyStopPreview(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_STOP_PREVIEW);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onCompleted(payload);
        }
    }

    public void notifyPaused(Object payload) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_PAUSE);
        for (MStateListener stateListener : stateListeners) {
            stateListener.onPaused(payload);
        }
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void onStateChanged(@NonNull State.StateValue oldState, @NonNull State.StateValue newState) {
        // Only a transition into the error state from another state reports, so staying in the
        // error state does not report twice; the payload is null because no request is involved.
        if (State.StateValue.STATE_ERROR != oldState && State.StateValue.STATE_ERROR == newState) {
            handleError(getMediaEngine().getErrorCode().getCodeValue(), "Engine state error", null);
        }
    }

    @Override
    public void onStuck() {
        // A null listener means the stuck event is dropped.
        synchronized (lock) {
            MStuckListener listener = stuckListener;
            if (listener != null) {
                listener.onStuckStarted();
            }
        }
    }

    @Override
    public void onStuckReason(String reason) {
        synchronized (lock) {
            MStuckListener listener = stuckListener;
            if (listener != null) {
                listener.onStuckDetected(reason);
            }
        }
    }

    public void setPlayRange(MNanosecond start, MNanosecond end) {
        MLog.e(getLogTag(), "setPlayRange(): startTime = " + start.getNanos() + ", endTime = " + end.getNanos());
        // Rejects a negative start or a start after the end; equal start and end pass. For
        // example, start 5 s with end 3 s throws.
        if (start.getTime().isNegative() || start.getTime().isGreater(end.getTime())) {
            throw new IllegalArgumentException("Illegal range: start = " + start.getTicks() + "ns, end = " + end.getTicks() + "ns");
        }
        rangeStart.set(start.getTime());
        long endValue = Math.min(end.getNanos(), duration.toMillis());
        rangeEnd.set(Time.fromMillis(endValue));
    }

    public Time getRangeStart() {
        return rangeStart;
    }

    /**
     * No-op hook; OnProgressListenerImpl calls it with the position relative to rangeStart and the
     * clip duration.
     */
    public void onProgressUpdate(Time progressTime, Time duration) {
    }

    public void onProgressStart() {
    }

    public String getLogTag() {
        return tag;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Hook run by finishPrepare just before listeners get onPrepared; beforeRunning and beforeStop
     * play the same role for onStarted and onStopped.
     */
    public void beforePrepare() {

    }

    public void beforeRunning() {

    }

    public void beforeStop(Object payload) {

    }

    /**
     * Default guard; returning false from this or any can* hook below makes the matching task
     * report error -1 without touching the engine.
     */
    public boolean canStart() {
        return true;
    }

    public boolean canResume() {
        return true;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canStop() {
        return true;
    }

    public boolean canRelease() {
        return true;
    }

    public Time getRangeEnd() {
        return rangeEnd;
    }

    /**
     * Fills clipDuration via subtract on rangeEnd and rangeStart and returns that one shared
     * object, so a caller keeping it sees the value change on the next call.
     */
    public Time getClipDuration() {
        rangeEnd.subtract(rangeStart, clipDuration);
        return clipDuration;
    }

    /**
     * Callable from any thread. The listener work is posted with the manager-thread flag set,
     * which lets tasks already running on the manager thread report.
     */
    @MethodLogReporter(
            @Log(code = "engine_error_code",
                    params = "{result: $errorCode}",
                    pointcut = Log.Pointcut.BEFORE)
    )
    public void reportError(final long errorCode, @NonNull final String errorMsg, final Object payload) {
        // Records the error code as a statistic with type 0 and level 100 before anything else.
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("engine_error_code").setType(0).setLevel(100).putExtra("result", String.valueOf(errorCode)).build());
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_ERROR + " errorCode:" + errorCode + " msg:" + errorMsg);
        postToThread(new IsolationThread.Task() {
            @Override
            public void execute() {
                for (MStateListener listener : stateListeners) {
                    // Listeners get the code converted by MError.convert, plus the message and the
                    // original payload.
                    listener.onError(MError.convert(errorCode), errorMsg, payload);
                }
                // Drops pending tasks after an error, so requests queued behind the failed one do
                // not run.
                isolationThread.cancelAll();
            }
        }, true);
    }

    /**
     * Entry point used by onStateChanged; it only forwards to reportError.
     */
    public final void handleError(final long errorCode, @NonNull final String errorMsg, final Object payload) {
        reportError(errorCode, errorMsg, payload);
    }

    public final void onPrepareError(long errorCode, Object payload) {
        reportError(errorCode, "engine prepare error", payload);
    }

    public void onCleared() {
    }

    public void initContext(final Context context) {
        context.getApplicationContext();
    }

    public MediaEngine getMediaEngine() {
        return mediaEngine;
    }

    @Override
    public boolean addStateListener(MStateListener listener) {
        // The deque is unbounded, so offer returns true and the listener is always added.
        return stateListeners.offer(listener);
    }

    /**
     * Queues the prepare task on the manager thread; the outcome reaches the state listeners.
     */
    public final boolean postPrepareTask(AbstractPrepareTask task, Object payload) {
        // Both fields must be set before posting because execute reads them on the manager thread.
        task.manager = this;
        task.payload = payload;
        postToThread(task, false);
        return true;
    }

    @Override
    public boolean start(@Nullable Object payload) {
        // With var the anonymous type is kept, so its own manager and payload fields can be
        // assigned below. The body matches the start task in AbstractSingleEngineManager$1.
        var task = new IsolationThread.Task() {
            public AbstractSingleEngineManager manager;

            public Object payload;

            @Override
            public void execute() {
                if (manager.mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
                    return;
                }
                if (!manager.canStart()) {
                    manager.reportError(-1, "innerStart error", payload);
                    return;
                }
                boolean success = manager.mediaEngine.seekTo(manager.getRangeStart());
                if (!success) {
                    manager.reportError(-1, "engine seek error", payload);
                    return;
                }
                TraceCountDownLatch prepareLatch = new TraceCountDownLatch(getName() + "_Start", 1);
                ErrorCode errorCode = manager.mediaEngine.startWithLatch(prepareLatch);
                if (!errorCode.isSuccess()) {
                    manager.reportError(errorCode.getCodeValue(), "engine start error", payload);
                    return;
                }
                manager.notifyRunningState(payload);
            }
        };
        task.manager = this;
        task.payload = payload;
        // Posted with the flag false, so calling start from the manager thread throws. The true
        // return only means the task was queued; the outcome comes through the listeners.
        postToThread(task, false);
        return true;
    }

    @Override
    public boolean pause(@Nullable Object payload) {
        // Same steps as the pause task in AbstractSingleEngineManager$2.
        var task = new IsolationThread.Task() {
            public AbstractSingleEngineManager manager;

            public Object payload;

            @Override
            public void execute() {
                if (manager.mediaEngine.canEnterState(State.StateValue.STATE_PAUSE)) {
                    return;
                }
                if (!manager.canPause()) {
                    manager.reportError(-1, "innerPause error", payload);
                    return;
                }
                ErrorCode errorCode = manager.mediaEngine.pause();
                if (!errorCode.isSuccess()) {
                    manager.reportError(errorCode.getCodeValue(), "engine pause error", payload);
                    return;
                }
                manager.notifyPausedState(payload);
            }
        };
        task.manager = this;
        task.payload = payload;
        postToThread(task, false);
        return true;
    }

    @Override
    public boolean resume(@Nullable Object payload) {
        // Same steps as the resume task in AbstractSingleEngineManager$3; there is no seek before
        // resuming.
        var task = new IsolationThread.Task() {
            public AbstractSingleEngineManager manager;

            public Object payload;

            @Override
            public void execute() {
                if (manager.mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
                    return;
                }
                if (!manager.canResume()) {
                    manager.reportError(-1, "innerResume error", payload);
                    return;
                }
                ErrorCode errorCode = manager.mediaEngine.resume();
                if (!errorCode.isSuccess()) {
                    manager.reportError(errorCode.getCodeValue(), "engine resume error", payload);
                    return;
                }
                manager.notifyRunningState(payload);
            }
        };
        task.manager = this;
        task.payload = payload;
        postToThread(task, false);
        return true;
    }

    @Override
    public boolean stop(@Nullable Object payload) {
        // Same steps as the stop task in AbstractSingleEngineManager$4, including blocking the
        // manager thread until the engine counts the latch down.
        var task = new IsolationThread.Task() {
            public AbstractSingleEngineManager manager;

            public Object payload;

            @Override
            public void execute() {
                if (manager.mediaEngine.canEnterState(State.StateValue.STATE_STOP)) {
                    return;
                }
                if (!manager.canStop()) {
                    manager.reportError(-1, "innerStop error", payload);
                    return;
                }
                TraceCountDownLatch prepareLatch = new TraceCountDownLatch(getName() + "_Stop", 1);
                ErrorCode errorCode = manager.mediaEngine.stopAsync(prepareLatch);
                if (!errorCode.isSuccess()) {
                    manager.reportError(errorCode.getCodeValue(), "engine stop error", payload);
                    return;
                }
                try {
                    prepareLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                manager.notifyStoppedState(payload);
            }
        };
        task.manager = this;
        task.payload = payload;
        postToThread(task, false);
        return true;
    }

    @Override
    public boolean release(@Nullable Object payload) {
        // Same steps as the release task in AbstractSingleEngineManager$5.
        var task = new IsolationThread.Task() {
            public AbstractSingleEngineManager manager;

            public Object payload;

            @Override
            public void execute() {
                if (manager.mediaEngine.canEnterState(State.StateValue.STATE_RELEASE)) {
                    return;
                }
                if (!manager.canRelease()) {
                    manager.reportError(-1, "innerRelease error", payload);
                    return;
                }
                ErrorCode errorCode = manager.mediaEngine.release();

                if (!errorCode.isSuccess()) {
                    manager.reportError(errorCode.getCodeValue(), "engine release error", payload);
                    return;
                }
                manager.notifyReleasedState(payload);
            }
        };
        task.manager = this;
        task.payload = payload;
        postToThread(task, false);
        return true;
    }

    private void assertNotInManagerThread() {
        // Throws a RuntimeException when the current thread is the isolation thread.
        if (isolationThread.isCurrentThread()) {
            throw new RuntimeException("can not call manager method, on manager thread");
        }
    }

    /**
     * A true flag skips the thread check; reportError relies on this because it runs from tasks
     * already on the manager thread.
     */
    public void postToThread(IsolationThread.Task task, boolean isManagerThread) {
        if (!isManagerThread) {
            assertNotInManagerThread();
        }
        isolationThread.postImmediately(task);
    }

    /**
     * Posts through the delayed path with a delay of zero.
     */
    public void postTask(IsolationThread.Task task, boolean isManagerThread) {
        postDelayedTask(task, isManagerThread, zeroTime);
    }

    public void postDelayedTask(IsolationThread.Task task, boolean isManagerThread, Time delayDuration) {
        if (!isManagerThread) {
            assertNotInManagerThread();
        }
        isolationThread.postDelayed(task, delayDuration);
    }

    public final void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * Lets the stuck detector label its reports with this manager's tag and duration; manager must
     * be set before the first call, which the constructor does.
     */
    public static class ExtraReportInfoImpl implements EngineStuckDetector.ExtraReportInfo {
        public AbstractSingleEngineManager<?> manager;

        @NonNull
        @Override
        public String getModuleName() {
            return manager.getTag();
        }

        @NonNull
        @Override
        public Time getDuration() {
            return manager.duration;
        }
    }

    /**
     * A null provider, the default, leaves duration at the maximum and rangeEnd unchanged;
     * finishPrepare runs in every case.
     */
    public final void updateDurationAndPrepare(Object payload) {
        StreamInfoListProvider provider = getStreamInfoProvider();
        if (provider != null) {
            List<MediaFormat> infoList = provider.getStreamInfoList();
            long maxDuration = 0;
            // Streams without a durationUs key are skipped. For example, streams with 3,000,000
            // and 5,000,000 give maxDuration 5,000,000.
            for (int i = 0; i < infoList.size(); i++) {
                MediaFormat streamInfo = infoList.get(i);
                if (streamInfo.containsKey("durationUs")) {
                    maxDuration = Math.max(maxDuration, streamInfo.getLong("durationUs"));
                }
            }
            // If no stream has a positive duration, both duration and rangeEnd keep their earlier
            // values.
            if (maxDuration > 0) {
                // The microsecond value is passed to fromMicros as stored in the format.
                this.duration.set(Time.fromMicros(maxDuration));
                // Only a later end is pulled back, so a range set inside the duration is kept.
                if (this.rangeEnd.isGreater(this.duration)) {
                    this.rangeEnd.set(this.duration);
                }
            }
        }
        finishPrepare(payload);
    }

    public final void finishPrepare(Object payload) {
        beforePrepare();
        notifyPrepared(payload);
    }

    public final void notifyRunningState(Object payload) {
        beforeRunning();
        notifyRunning(payload);
    }

    public final void notifyPausedState(Object payload) {
        notifyPaused(payload);
    }

    public final void notifyStoppedState(Object payload) {
        beforeStop(payload);
        notifyStopped(payload);
    }

    public final void notifyReleasedState(Object payload) {
        notifyReleased(payload);
    }

    /**
     * Subclasses return a provider so that prepare can read stream durations.
     */
    @Nullable
    public StreamInfoListProvider getStreamInfoProvider() {
        return null;
    }

    /**
     * Subclasses supply createErrorCode; postPrepareTask fills manager and payload before the task
     * runs.
     */
    public static abstract class AbstractPrepareTask extends IsolationThread.Task {
        public AbstractSingleEngineManager<?> manager;
        public Object payload;

        @Override
        public void execute() {
            // When createErrorCode fails, its code goes straight to handleResult and the engine's
            // prepare is not called.
            LinkBuiltErrorCode errorCode;
            // An already prepared manager skips the subclass step and prepares the engine directly
            if (manager.isPrepared() || (errorCode = createErrorCode()).isSuccess()) {
                errorCode = new LinkBuiltErrorCode(manager.getMediaEngine().prepare());
            }
            handleResult(errorCode);
        }

        public final void handleResult(LinkBuiltErrorCode errorCode) {
            if (errorCode.isSuccess()) {
                // This runs before setPrepared(true), so onPrepared listeners still see isPrepared
                // return false.
                manager.updateDurationAndPrepare(payload);
                manager.setPrepared(true);
            } else {
                // A failure leaves the prepared flag as it was and reports through reportError
                // with the computed value.
                manager.onPrepareError(errorCode.computeErrorValue(), payload);
            }
        }

        /**
         * The subclass's own preparation; success lets the engine prepare next.
         */
        abstract public LinkBuiltErrorCode createErrorCode();
    }

    public static class OnProgressListenerImpl implements OnProgressListener {
        public AbstractSingleEngineManager<?> manager;
        public Time progressTime;

        @Override
        public void onProgressUpdate(final Time time) {
            progressTime.set(time);
            // Makes the position relative to the range start before handing it to the manager
            // hook.
            progressTime.subtractAssign(manager.getRangeStart());
            manager.onProgressUpdate(progressTime, manager.getClipDuration());
        }

        @Override
        public void onProgressStart() {
            manager.onProgressStart();
        }
    }
}
