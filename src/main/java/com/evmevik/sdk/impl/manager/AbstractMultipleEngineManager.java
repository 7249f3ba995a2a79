/*
 * Base for managers that drive an ordered list of MediaEngine pipelines as one unit and translate
 * their lifecycle into MStateListener callbacks. The public start, pause, resume, stop and release
 * methods each post a task to the manager's own IsolationThread. That task walks the engines in
 * list order, consults the matching can…Engine(index) hook, acts on each engine and, on success,
 * fires the listener callback. Any failure goes through reportEngineError, which fails the other
 * engines, informs listeners and cancels queued tasks. Preparation runs through
 * AbstractPrepareTask subclasses, whose link result feeds onEngineLinked to update durations.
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
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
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
import com.evmevik.sdk.utils.IsolationThread;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

/**
 * 抽象多引擎管理器类
 *
 */
public abstract class AbstractMultipleEngineManager<T extends MConfig> implements MManager<T>, Engine.EngineStuckListener {

    /**
     * Set to the simple class name of the concrete subclass. It serves both as the log tag and as
     * the module name handed to the stuck detector.
     */
    public String tag;
    /**
     * 加工节点数组
     */
    public CopyOnWriteArrayList<MediaEngine> engines;
    /**
     * 用于判断引擎是否已构建成功
     */
    public Map<MediaEngine, Boolean> engineStarted;

    /**
     * Monitor held by onStuck and onStuckReason while they read mStuckListener.
     */
    public Object lock;

    /**
     * 保证工作线程执行，执行顺序一致，回调一致
     *
     */
    public IsolationThread isolationThread;

    /**
     * 状态监听队列，按照注册顺序执行
     *
     * @see MStateListener 状态回调
     */
    public LinkedBlockingDeque<MStateListener> stateListeners;
    /**
     * 起始时间，用于计算相对位置
     */
    public Time startTime;
    /**
     * 当前时间（相对起始时间）
     */
    public Time currentPosition;
    /**
     * 以最小的音视频轨道时长为准，也就是文件总时长。
     */
    public Time totalDuration;
    /**
     * 最大轨道时长
     */
    public Time maxDuration;

    /**
     * 文件目录
     */
    public String cacheDir;

    /**
     * May stay null, in which case both stuck callbacks do nothing.
     */
    public MStuckListener mStuckListener;

    /**
     * No engine yet: subclasses add theirs with createEngine, on the shared isolation thread, with
     * their dumps under the app's cache folder. Durations stay open until the tracks report theirs.
     */
    public AbstractMultipleEngineManager() {
        // getClass() resolves to the concrete subclass, so each manager type logs under its own
        // name.
        tag = getClass().getSimpleName();
        engines = new CopyOnWriteArrayList<>();
        engineStarted = new ConcurrentHashMap<>();
        lock = new Object();
        // Each manager owns a separate worker thread. Every engine made by createEngine is handed
        // this thread, and all lifecycle tasks of this manager queue on it.
        isolationThread = new IsolationThread();
        stateListeners = new LinkedBlockingDeque<>();
        startTime = Time.fromMicros(0L);
        currentPosition = Time.fromMicros(0L);
        totalDuration = Time.fromMicros(0L);
        // totalDuration begins at setMax() so that the duration < totalDuration test in
        // onEngineLinked accepts the first reported length, and after that only shorter ones.
        totalDuration.setMax();
        maxDuration = Time.fromMicros(0L);
        // createEngine derives the dump path from this JVM temp-directory property.
        cacheDir = System.getProperty("java.io.tmpdir");
    }

    /**
     * Builds an engine bound to the isolation thread, with dump path cacheDir + "/dump" and a
     * stuck-report adapter, then inserts it at listPos. That position is the index later passed to
     * the can…Engine hooks. A listPos beyond the current size makes CopyOnWriteArrayList.add throw
     * IndexOutOfBoundsException.
     */
    public MediaEngine createEngine(String name, int listPos, boolean toTransformation) {
        String dump = cacheDir + "/dump";

        // Only the cacheDir folder is made here when it is absent, not the /dump path under it.
        File dumpDir = new File(cacheDir);
        if (!dumpDir.exists()) {
            dumpDir.mkdir();
        }

        MediaEngine engine = new MediaEngine(name, this.isolationThread.getThread(), dump, toTransformation, new ExtraReportInfoImpl(this));

        this.engines.add(listPos, engine);
        return engine;
    }

    /**
     * Adapter that gives the engine's stuck detector the manager's tag and a duration. getDuration
     * returns the maxDuration object itself, so values that onEngineLinked writes later are seen
     * by the detector without registering again.
     */
    public static class ExtraReportInfoImpl implements EngineStuckDetector.ExtraReportInfo {

        public final AbstractMultipleEngineManager<?> mManager;

        /**
         * Private, so instances are created only inside the enclosing class, as createEngine does.
         */
        private ExtraReportInfoImpl(AbstractMultipleEngineManager<?> mManager) {
            this.mManager = mManager;
        }

        @Override
        @NonNull
        public String getModuleName() {
            return mManager.getTag();
        }

        @Override
        @NonNull
        public Time getDuration() {
            return mManager.maxDuration;
        }
    }

    public void initContext(Context context) {
        context.getApplicationContext();
    }

    /**
     * Listener callbacks run on the calling thread in registration order, since the deque is
     * iterated from head to tail. The stop task calls this from the isolation thread after every
     * engine has stopped.
     */
    public final void onStopped(final Object data) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_STOP);
        for (MStateListener listener : stateListeners) {
            listener.onStopped(data);
        }
    }

    /**
     * Maps the RUNNING state to MStateListener.onStarted. The start and resume tasks both reach it
     * through notifyRunning.
     */
    public final void onRunning(final Object data) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_RUNNING);
        for (MStateListener listener : stateListeners) {
            listener.onStarted(data);
        }
    }

    public final void onReleased(final Object data) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_RELEASE);
        for (MStateListener listener : stateListeners) {
            listener.onReleased(data);
        }
    }

    /**
     * Called only from onEngineLinked, and only when the prepare task was created with needStart
     * true.
     */
    public final void onPrepared(final Object data) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_PREPARED);
        for (MStateListener listener : stateListeners) {
            listener.onPrepared(data);
        }
    }

    /**
     * Unlike the other state callbacks this one is not final, so subclasses may override it. The
     * pause task calls it directly instead of through a static notify helper.
     */
    public void onPaused(final Object data) {
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_PAUSE);
        for (MStateListener listener : stateListeners) {
            listener.onPaused(data);
        }
    }

    /**
     * Watches one engine's state and forwards only a RUNNING-to-ERROR transition to onEngineError,
     * passing the engine's own error code and null data. An ERROR entered from any other state is
     * not forwarded here.
     */
    public static class OnStateListenerImpl implements EngineState.StateListener {

        public final AbstractMultipleEngineManager<?> owner;
        public final MediaEngine mMediaEngine;

        public OnStateListenerImpl(AbstractMultipleEngineManager<?> owner, MediaEngine mediaEngine) {
            this.owner = owner;
            this.mMediaEngine = mediaEngine;
        }

        @Override
        public void onStateChanged(State.StateValue from, State.StateValue to) {
            if (State.StateValue.STATE_RUNNING == from && to == State.StateValue.STATE_ERROR) {
                owner.onEngineError(mMediaEngine, mMediaEngine.getErrorCode().getCodeValue(),
                        "Engine state error", null);
            }
        }
    }

    /**
     * Isolation-thread task that builds an engine's link the first time and re-prepares it on
     * later runs, records the outcome in engineStarted, and reports it. Subclasses implement
     * buildLink and may override onPrepareCompleted. isSucceeded reads false until execute has
     * finished.
     */
    public abstract static class AbstractPrepareTask extends IsolationThread.Task {

        public final AbstractMultipleEngineManager<?> owner;
        public final Object data;
        public final MediaEngine mMediaEngine;
        public final boolean needStart;
        public boolean mIsSuccess;

        public AbstractPrepareTask(AbstractMultipleEngineManager<?> owner, final MediaEngine mediaEngine,
                                   final Object data, final boolean needStart) {
            this.owner = owner;
            this.data = data;
            this.mMediaEngine = mediaEngine;
            this.needStart = needStart;
        }

        @Override
        public void execute() {
            boolean isSuccess;
            long errorCodeValue;
            // Example: on the first run engineStarted has no entry, so isEngineStarted is false
            // and buildLink runs. On success the flag becomes true, and a later task on the same
            // engine takes the prepare() branch. A failed build stores false, so the next attempt
            // builds again.
            if (this.owner.isEngineStarted(this.mMediaEngine)) {
                ErrorCode ret = this.mMediaEngine.prepare();
                isSuccess = ret.isSuccess();
                errorCodeValue = ret.getCodeValue();
            } else {
                LinkBuiltErrorCode startRet = this.buildLink();
                isSuccess = startRet.isSuccess();
                errorCodeValue = startRet.computeErrorValue();
            }
            // The flag is written before onPrepareCompleted and before the report, so both already
            // see this run's outcome. As a result, has_built in the log is true exactly when this
            // run succeeded.
            if (isSuccess) {
                this.owner.putEngineStarted(this.mMediaEngine, true);
            } else {
                this.owner.putEngineStarted(this.mMediaEngine, false);
            }

            this.onPrepareCompleted();

            this.internalReportLog(isSuccess, errorCodeValue);
        }

        /**
         * Logs link_construction_ret, then dispatches the result: success goes to onEngineLinked
         * through notifyLinkBuilt, and failure goes to onPrepareFailed, which raises a
         * manager-wide error. mIsSuccess is assigned last, after those callbacks return.
         */
        @MethodLogReporter(@com.apm.common.annotation.Log(code = "link_construction_ret",
                pointcut = com.apm.common.annotation.Log.Pointcut.BEFORE, params = "{tag: $mOwner.getName(),"
                + " has_built: $mOwner.hasBuiltLink(mMediaEngine), result: $success}"))
        public final void internalReportLog(boolean success, final long errorCode) {
            StatisticsManager.getInstance().report(new StatisticsLogBuilder("link_construction_ret")
                    .setType(0)
                    .setLevel(100)
                    .putExtra("tag", String.valueOf(this.owner.getTag()))
                    .putExtra("has_built", String.valueOf(this.owner.isEngineStarted(this.mMediaEngine)))
                    .putExtra("result", String.valueOf(success))
                    .build());
            if (success) {
                AbstractMultipleEngineManager.notifyLinkBuilt(this.owner, this.mMediaEngine, this.data, this.needStart);
            } else {
                // link构建开始失败
                AbstractMultipleEngineManager.notifyPrepareError(this.owner, this.mMediaEngine, this.data, errorCode);
            }

            this.mIsSuccess = success;
        }

        public boolean isSucceeded() {
            return this.mIsSuccess;
        }

        /**
         * Runs on the isolation thread, and only while the engine's engineStarted entry is missing
         * or false.
         */
        public abstract LinkBuiltErrorCode buildLink();

        /**
         * Hook that runs after the flag is stored and before success or failure is dispatched.
         */
        public void onPrepareCompleted() {
        }
    }

    /**
     * Sends a failed prepare down the common error path. The code comes from prepare() or from
     * LinkBuiltErrorCode.computeErrorValue().
     */
    public final void onPrepareFailed(MediaEngine mediaEngine, Object data, final long errorCode) {
        this.reportEngineError(mediaEngine, errorCode, "engine prepare error", data);
    }

    /**
     * Called after a successful prepare. It reads this engine's track formats to update durations,
     * then runs onEngineBuilt and, if needStart is set, onPrepared.
     */
    public final void onEngineLinked(MediaEngine engine, final Object data, final boolean needStart) {
        MediaEngine mediaEngine = engine;
        if (this.getStreamInfoProvider(mediaEngine) !=
                null) {
            List<MediaFormat> paras = this.getStreamInfoProvider(mediaEngine).getStreamInfoList();
            // duration becomes the longest KEY_DURATION among the tracks, in microseconds as
            // MediaFormat defines it. Example: tracks of 5,000,000 and 4,800,000 µs give
            // 5,000,000. Tracks without the key are skipped, and if none has it, duration stays 0
            // and nothing below changes.
            long duration = 0L;
            int i = 0;
            for (int len = paras.size(); i < len; ++i) {
                MediaFormat mediaFormat = paras.get(i);
                if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = Math.max(duration, mediaFormat.getLong(MediaFormat.KEY_DURATION));
                }
            }

            if (duration > 0) {
                // maxDuration is overwritten with this engine's value, while totalDuration only
                // ever decreases. Example: a first engine at 5 s sets both to 5 s; a second at 3 s
                // sets both to 3 s; a third at 4 s sets maxDuration to 4 s but leaves
                // totalDuration at 3 s.
                this.maxDuration.set(Time.fromMicros(duration));
                if (duration < this.totalDuration.toMicros()) {
                    this.totalDuration.set(Time.fromMicros(duration));
                }

                // The hook is passed getCurrentPosition() in milliseconds; that value is derived
                // from totalDuration and startTime.
                this.onDurationChanged(this.getCurrentPosition().toMillis());
            }
        }

        // Runs for every successful link, whether or not needStart is set.
        onEngineBuilt(mediaEngine);
        if (needStart) {
            this.onPrepared(data);
        }
    }

    /**
     * 当engine所需的媒体头构建完成后调用
     *
     * @param engine 加工节点
     */
    public void onEngineBuilt(MediaEngine engine) {

    }

    /**
     * Converts engine progress into a position relative to startTime. A single Time instance is
     * reused across updates, so the value handed to onProgressChanged is overwritten by the next
     * update.
     */
    public static class OnProgressListenerImpl implements OnProgressListener {

        public final Time progress = Time.fromNanos(0);
        public final AbstractMultipleEngineManager<?> owner;

        public OnProgressListenerImpl(AbstractMultipleEngineManager<?> owner) {
            this.owner = owner;
        }

        @Override
        public void onProgressStart() {
            this.owner.onBeforeStart();
        }

        @Override
        public void onProgressUpdate(Time progress) {
            // Example: engine progress of 12 s with a startTime of 2 s reaches onProgressChanged
            // as 10 s.
            this.progress.set(progress);
            this.progress.subtractAssign(this.owner.getStartTime());
            this.owner.onProgressChanged(this.progress, this.owner.getCurrentPosition());
        }
    }

    /**
     * Returning null skips the duration update in onEngineLinked. The method is called twice
     * there, and a null on the second call would throw.
     */
    public abstract StreamInfoListProvider getStreamInfoProvider(MediaEngine engine);

    public void onBeforeStart() {
    }

    /**
     * Hook that receives a millisecond value after a successful link reports a positive track
     * duration.
     */
    public void onDurationChanged(long totalDuration) {
    }

    /**
     * engineNow is engine progress relative to startTime; fileNow is getCurrentPosition().
     */
    public void onProgressChanged(Time engineNow, Time fileNow) {

    }

    /**
     * A missing entry counts as not started. The flag changes only through putEngineStarted,
     * called from the prepare task or setEngineStarted.
     */
    public boolean isEngineStarted(MediaEngine engine) {
        Boolean result = this.engineStarted.get(engine);
        return result != null && result;
    }


    /**
     * 逻辑错误时的错误回调；
     *
     * @param engine      加工节点
     * @param errorCode   错误码
     * @param description 错误描述描述
     * @param data        扩展信息 数据
     */
    @MethodLogReporter(@Log(code = "engine_error_code", params = "{error: $errorCode}", pointcut = Log.Pointcut.BEFORE))
    public void reportEngineError(final MediaEngine engine, final long errorCode, @NonNull final String description, final Object data) {
        // The statistics event and the log line are emitted on the caller's thread. Only the
        // engine fan-out and the listener calls are deferred to the isolation thread.
        StatisticsManager.getInstance().report(new StatisticsLogBuilder("engine_error_code")
                .setType(0)
                .setLevel(100)
                .putExtra("error", String.valueOf(errorCode))
                .build());
        MLog.e(getLogTag(), hashCode() + " onStateChange：" + State.StateValue.STATE_ERROR + " errorCode:" + errorCode + " msg:" + description);
        // Posted with isManagerThread set to true so it may be called from the manager thread itself. The
        // other engines get ENGINE_ERROR, every listener is told, and then pending tasks are
        // cancelled.
        runOnThread(new IsolationThread.Task() {
            @Override
            public void execute() {
                // 遍历所有加工节点，除了已经调用回调的engine节点
                for (int i = 0; i < engines.size(); i++) {
                    MediaEngine mediaEngine = engines.get(i);
                    // The engine that raised the error is skipped, matched with equals; every
                    // other engine in the list is sent ENGINE_ERROR.
                    if (!mediaEngine.equals(engine)) {
                        mediaEngine.reportError(PipelineErrorCode.ENGINE_ERROR);
                    }
                }
                // 回调所有状态监听器
                for (MStateListener listener : stateListeners) {
                    // Listeners receive MError.convert of the raw code. For refusals from the
                    // can…Engine hooks, that raw code is -1.
                    listener.onError(MError.convert(errorCode), description, data);
                }
                // 取消线程上所有的任务
                isolationThread.cancelAll();
            }
        }, true);
    }

    /**
     * Overridable entry point used by OnStateListenerImpl. By default it forwards unchanged to
     * reportEngineError.
     */
    public void onEngineError(MediaEngine engine, final long errorCode, @NonNull final String description, final Object data) {
        this.reportEngineError(engine, errorCode, description, data);
    }


    public String getLogTag() {
        return this.tag;
    }

    /**
     * 移除加工节点，从加工节点数组中。
     *
     * @param engine 加工节点
     */
    public void removeEngine(MediaEngine engine) {
        // Later engines shift down one index, which changes the index passed to the can…Engine
        // hooks. The engine's engineStarted entry is left in the map.
        this.engines.remove(engine);
    }

    /**
     * A null engine throws NullPointerException, because ConcurrentHashMap accepts no null keys.
     */
    public final void putEngineStarted(MediaEngine engine, boolean isStarted) {
        this.engineStarted.put(engine, isStarted);
    }

    /**
     * 子线程运行一个任务
     *
     * @param task   任务
     * @param isManagerThread   为true时不检查调用线程
     */
    @Override
    public boolean addStateListener(MStateListener listener) {
        // The deque is created without a capacity, so offer succeeds until Integer.MAX_VALUE
        // entries. A listener added twice is called twice.
        return stateListeners.offer(listener);
    }

    @Override
    public boolean start(@Nullable Object data) {
        // Queues the start pass and returns true at once; the outcome arrives later through
        // onStarted or onError. Throws RuntimeException when called on the isolation thread
        // itself.
        var task = new IsolationThread.Task() {
            public Object data;
            public AbstractMultipleEngineManager manager;

            @Override
            public void execute() {
                for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
                    MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
                    // Only engines for which canEnterState(STATE_RUNNING) returns false are
                    // processed. The rest are skipped without any callback.
                    if (!mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
                        // 检查当前时间节点，可以开始加工
                        if (!this.manager.canStartEngine(i)) {
                            this.manager.reportEngineError(mediaEngine, -1,
                                    "innerStart error", this.data);
                            // Returning here leaves later engines untouched and skips
                            // notifyRunning. Engines already started receive ENGINE_ERROR from the
                            // posted error task.
                            return;
                        }
                        // Engine跳转到起始时间
                        if (!mediaEngine.seekTo(this.manager.getStartTime())) {
                            this.manager.reportEngineError(mediaEngine, -1,
                                    "engine seek error", this.data);
                            return;
                        }
                        // Engine开始运行
                        ErrorCode ret = mediaEngine.startWithLatch(new TraceCountDownLatch("MediaManager", 1));
                        if (!ret.isSuccess()) {
                            this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                                    "engine start error", this.data);
                            return;
                        }
                        // Engine进入RUNNING状态，加工开始。
                        this.manager.onEngineStarted(mediaEngine);
                    }
                }

                AbstractMultipleEngineManager.notifyRunning(this.manager,
                        this.data);
            }
        };
        // The fields are assigned before posting, and execute reads them later on the isolation
        // thread.
        task.manager = this;
        task.data = data;
        runOnThread(task, false);
        return true;
    }

    @Override
    public boolean pause(@Nullable Object data) {
        // Same shape as start: posts a pass that pauses the engines and, if none fails, calls
        // onPaused directly.
        var task = new IsolationThread.Task() {
            public Object data;
            public AbstractMultipleEngineManager manager;

            @Override
            public void execute() {
                // 遍历引擎列表
                for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
                    MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
                    if (!mediaEngine.canEnterState(State.StateValue.STATE_PAUSE)) {
                        // 检查当前时间节点，可以暂停
                        if (!this.manager.canPauseEngine(i)) {
                            this.manager.reportEngineError(mediaEngine, -1,
                                    "innerPause error", this.data);
                            return;
                        }

                        // 暂停Engine并检查结果
                        ErrorCode ret = mediaEngine.pause();
                        if (!ret.isSuccess()) {
                            this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                                    "engine pause error", this.data);
                            return;
                        }
                    }
                }

                this.manager.onPaused(this.data);
            }
        };
        task.manager = this;
        task.data = data;
        runOnThread(task, false);
        return true;
    }

    @Override
    public boolean resume(@Nullable Object data) {
        // Resumed engines go through onEngineStarted just like started ones, and success is
        // reported as onStarted via notifyRunning. Listeners therefore cannot tell a resume from a
        // start by the callback alone.
        var task = new IsolationThread.Task() {
            public Object data;
            public AbstractMultipleEngineManager manager;

            @Override
            public void execute() {
                // 循环engine 列表
                for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
                    MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
                    // 查看是否在运行
                    if (!mediaEngine.canEnterState(State.StateValue.STATE_RUNNING)) {
                        // 查看当前时间节点是否可恢复加工
                        if (!this.manager.canResumeEngine(i)) {
                            this.manager.reportEngineError(mediaEngine, -1,
                                    "innerResume error", this.data);
                            return;
                        }

                        // 恢复Engine并检查结果
                        ErrorCode ret = mediaEngine.resume();
                        if (!ret.isSuccess()) {
                            this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                                    "engine resume error", this.data);
                            return;
                        }
                        // Engine恢复渲染
                        this.manager.onEngineStarted(mediaEngine);
                    }
                }

                AbstractMultipleEngineManager.notifyRunning(this.manager, this.data);
            }
        };
        task.manager = this;
        task.data = data;
        runOnThread(task, false);
        return true;
    }

    @Override
    public boolean stop(@Nullable Object data) {
        // Unlike the other passes, this one blocks the isolation thread on each engine's stop
        // latch before moving to the next engine, so engines stop one after another.
        var task = new IsolationThread.Task() {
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
                            // If the wait is interrupted, the stack trace is printed and the pass
                            // continues, still calling onEngineStopped for this engine.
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
        };
        task.manager = this;
        task.data = data;
        runOnThread(task, false);
        return true;
    }

    @Override
    public boolean release(@Nullable Object data) {
        // Releases engines in list order and then notifies onReleased. The engines stay in the
        // list and keep their engineStarted flags.
        var task = new IsolationThread.Task() {
            public Object data;
            public AbstractMultipleEngineManager manager;

            @Override
            public void execute() {
                // 遍历engine列表
                for (int i = 0; i < AbstractMultipleEngineManager.getEngines(this.manager).size(); i++) {
                    MediaEngine mediaEngine = (MediaEngine) AbstractMultipleEngineManager.getEngines(this.manager).get(i);
                    // 查看engine是否已释放
                    if (!mediaEngine.canEnterState(State.StateValue.STATE_RELEASE)) {
                        // 查看是否可以在当前时间节点，释放engine
                        if (!this.manager.canReleaseEngine(i)) {
                            this.manager.reportEngineError(mediaEngine, -1,
                                    "innerRelease error", this.data);
                            return;
                        }

                        // 检测是否释放成功
                        ErrorCode ret = mediaEngine.release();
                        if (!ret.isSuccess()) {
                            this.manager.reportEngineError(mediaEngine, ret.getCodeValue(),
                                    "engine release error", this.data);
                            return;
                        }
                    }
                }

                // 具体释放后的操作
                AbstractMultipleEngineManager.notifyReleased(this.manager, this.data);
            }
        };
        task.manager = this;
        task.data = data;
        runOnThread(task, false);
        return true;
    }

    /**
     * The public lifecycle calls pass false and so refuse to run on the isolation thread.
     * reportEngineError passes true because it is called from tasks already on that thread.
     */
    public void runOnThread(IsolationThread.Task task, final boolean isManagerThread) {
        if (!isManagerThread) {
            this.checkNotManagerThread();
        }
        this.isolationThread.post(task);
    }

    @Override
    public void onStuck() {
        // Holding the lock keeps the null check and the call together against a change of
        // mStuckListener made under the same lock.
        synchronized (this.lock) {
            if (this.mStuckListener != null) {
                this.mStuckListener.onStuckStarted();
            }
        }

    }

    @Override
    public void onStuckReason(String reason) {
        synchronized (this.lock) {
            if (this.mStuckListener != null) {
                this.mStuckListener.onStuckDetected(reason);
            }
        }
    }

    /**
     * 检查当前调用线程是不是管理器线程
     */
    public final void checkNotManagerThread() {
        if (this.isolationThread.isCurrentThread()) {
            throw new RuntimeException("can not call manager method, on manager thread");
        }
    }

    /***
     * 当前时间（相对起始时间）
     *
     * @return{@link Time}时间
     */
    public Time getCurrentPosition() {

        // The result comes from totalDuration.subtract(startTime, currentPosition), with
        // currentPosition as the output. The returned object is that shared field, so every caller
        // gets the same instance. Before any duration is known, totalDuration is still at its
        // setMax() value.
        final Time result = this.currentPosition;
        this.totalDuration.subtract(this.startTime, result);
        return result;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Called after each engine is started or resumed, before notifyRunning.
     */
    public void onEngineStarted(MediaEngine engine) {
    }

    /**
     * Called after each engine's stop latch has been awaited or the wait interrupted, before
     * notifyStopped.
     */
    public void onEngineStopped(MediaEngine engine, final Object data) {
    }

    /**
     * Returns the live field: start seeks every engine to it, and progress is measured from it.
     */
    public Time getStartTime() {
        return this.startTime;
    }

    /**
     * The default hooks allow every engine. A subclass returning false makes the matching pass
     * report -1 with an inner… message and stop at that index.
     */
    public boolean canStartEngine(final int index) {
        return true;
    }


    public boolean canPauseEngine(final int index) {
        return true;
    }

    public boolean canResumeEngine(final int index) {
        return true;
    }

    public boolean canStopEngine(final int index) {
        return true;
    }

    public boolean canReleaseEngine(final int index) {
        return true;
    }

    /**
     * Static accessors and notifiers through which the task classes, holding a raw-typed manager
     * reference, reach the manager's members.
     */
    public static void notifyPrepareError(AbstractMultipleEngineManager manager, final MediaEngine engine, final Object data, final long errorCode) {
        manager.onPrepareFailed(engine, data, errorCode);
    }

    public static void notifyLinkBuilt(AbstractMultipleEngineManager owner, final MediaEngine engine, final Object data, final boolean needStart) {
        owner.onEngineLinked(engine, data, needStart);
    }

    public static void setEngineStarted(AbstractMultipleEngineManager owner, final MediaEngine engine, final boolean start) {
        owner.putEngineStarted(engine, start);
    }

    public static IsolationThread getThread(AbstractMultipleEngineManager owner) {
        return owner.isolationThread;
    }

    public static LinkedBlockingDeque getStateListeners(AbstractMultipleEngineManager owner) {
        return owner.stateListeners;
    }

    public static void notifyStopped(AbstractMultipleEngineManager owner, final Object data) {
        owner.onStopped(data);
    }

    public static void notifyReleased(AbstractMultipleEngineManager owner, final Object data) {
        owner.onReleased(data);
    }

    public static void notifyRunning(AbstractMultipleEngineManager owner, final Object data) {
        owner.onRunning(data);
    }

    public static CopyOnWriteArrayList getEngines(AbstractMultipleEngineManager owner) {
        return owner.engines;
    }

    public static Time getMaxDuration(AbstractMultipleEngineManager owner) {
        return owner.maxDuration;
    }
}
