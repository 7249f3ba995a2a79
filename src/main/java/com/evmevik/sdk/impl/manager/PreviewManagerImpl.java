/*
 * Runs preview and playback of a source file through a PreviewLinkBuilder and exposes its audio
 * and video nodes through control delegates. The constructor creates every delegate eagerly, so
 * callers can hold them before prepare. PrepareTask picks one of two factory builders, builds it,
 * and on success calls setupLinkBuilder. setupLinkBuilder registers the latency delegate as an
 * engine progress listener and binds every delegate to its node in applyControlConfigs. Most
 * delegate setters defer their work through IsolationThread.runTaskImmediately. Playing listeners
 * are iterated under listenerLock, while seek and duration listeners sit in LinkedBlockingDeques
 * that are iterated without a lock.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.AudioAdaptiveGainControlDelegate;
import com.evmevik.sdk.impl.action.AudioBeautifulControlDelegate;
import com.evmevik.sdk.impl.action.AudioCapoControlDelegate;
import com.evmevik.sdk.impl.action.AudioEqualizeConfigDelegate;
import com.evmevik.sdk.impl.action.AudioReverbConfigDelegate;
import com.evmevik.sdk.impl.action.HowlingSuppressionControlDelegate;
import com.evmevik.sdk.impl.action.NoiseSuppressControlDelegate;
import com.evmevik.sdk.impl.action.SurfaceViewControllerDelegate;
import com.evmevik.sdk.impl.action.TailorControllerDelegate;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.action.MAmplitudeController;
import com.evmevik.sdk.interfaces.action.MRecordAudioLatencyController;
import com.evmevik.sdk.interfaces.action.MSurfaceViewImageScaleTypeController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.interfaces.config.MPreviewConfig;
import com.evmevik.sdk.interfaces.listener.MPlayingListener;
import com.evmevik.sdk.interfaces.listener.MSeekListener;
import com.evmevik.sdk.interfaces.listener.MStreamDurationListener;
import com.evmevik.sdk.interfaces.manager.MPreviewManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.PreviewLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 预览/播放引擎
 */
public class PreviewManagerImpl extends AbstractSingleEngineManager<MPreviewConfig>
        implements MPreviewManager, MThreadTaskPoster {
    public AccompanyAmplitudeControllerDelegate accompanyAmplitudeController;

    public RecordAudioLatencyControllerDelegate recordAudioLatencyController;

    public RecordAudioAmplitudeControllerDelegate recordAudioAmplitudeController;

    public SurfaceViewControllerDelegate surfaceViewController;

    public SurfaceViewImageScaleTypeControllerDelegate surfaceViewScaleTypeController;

    /**
     * In applyControlConfigs, equalizeConfigSecond is bound to getEqualizer() and
     * equalizeConfigFirst to getEqualizeConfig(); the two capo delegates split the same way
     * between getPitchCapo() and getCapoController().
     */
    public AudioEqualizeConfigDelegate equalizeConfigSecond;

    public AudioCapoControlDelegate capoControlFirst;

    public AudioEqualizeConfigDelegate equalizeConfigFirst;

    public AudioCapoControlDelegate capoControlSecond;

    public AudioReverbConfigDelegate reverbConfig;

    public NoiseSuppressControlDelegate noiseSuppressControl;

    public AudioAdaptiveGainControlDelegate adaptiveGainControl;

    public HowlingSuppressionControlDelegate howlingSuppressionControl;

    public TailorControllerDelegate tailorController;

    public AudioBeautifulControlDelegate beautifulControl;

    /**
     * Each seekTo ends by calling onSeekComplete on every listener here with the engine's seek
     * result.
     */
    public LinkedBlockingDeque<MSeekListener> seekListeners;

    /**
     * Notified from canStart with the clip duration in milliseconds.
     */
    public LinkedBlockingDeque<MStreamDurationListener> durationListeners;

    /**
     * Every iteration over playingListeners in this class holds this lock; the ArrayList itself is
     * not synchronized.
     */
    public Object listenerLock = new Object();

    public ArrayList<MPlayingListener> playingListeners = new ArrayList<>();

    /**
     * Stays null until a PrepareTask assigns it, and getStreamInfoProvider and applyControlConfigs
     * dereference it.
     */
    private PreviewLinkBuilder linkBuilder;

    public PreviewManagerImpl() {
        accompanyAmplitudeController = new AccompanyAmplitudeControllerDelegate();
        recordAudioLatencyController = new RecordAudioLatencyControllerDelegate();
        recordAudioAmplitudeController = new RecordAudioAmplitudeControllerDelegate();
        surfaceViewController = new SurfaceViewControllerDelegate();
        surfaceViewScaleTypeController = new SurfaceViewImageScaleTypeControllerDelegate();
        equalizeConfigSecond = new AudioEqualizeConfigDelegate();
        capoControlFirst = new AudioCapoControlDelegate();
        equalizeConfigFirst = new AudioEqualizeConfigDelegate();
        capoControlSecond = new AudioCapoControlDelegate();
        // The reverb and howling-suppression delegates receive this manager, and the tailor
        // delegate gets it as its taskPoster, so its tasks go through post() and then postTask.
        reverbConfig = new AudioReverbConfigDelegate(this);
        noiseSuppressControl = new NoiseSuppressControlDelegate();
        adaptiveGainControl = new AudioAdaptiveGainControlDelegate();
        howlingSuppressionControl = new HowlingSuppressionControlDelegate(this);
        tailorController = new TailorControllerDelegate();
        tailorController.taskPoster = this;
        beautifulControl = new AudioBeautifulControlDelegate();
        seekListeners = new LinkedBlockingDeque<>();
        durationListeners = new LinkedBlockingDeque<>();
    }

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        // Valid only after a prepare task has assigned linkBuilder.
        return linkBuilder.getStreamInfoList();
    }

    @Override
    public void onProgressStart() {
        MLog.e(getLogTag(), "onPlayEnd(): listeners = " + seekListeners.size());
        // After base handling, every playing listener receives onPlayingCompleted while
        // listenerLock is held.
        super.onProgressStart();
        synchronized (listenerLock) {
            for (MPlayingListener listener : playingListeners) {
                listener.onPlayingCompleted();
            }
        }
    }

    @Override
    public void onProgressUpdate(Time progress, Time total) {
        super.onProgressUpdate(progress, total);
        synchronized (listenerLock) {
            for (int i = 0; i < playingListeners.size(); i++) {
                // Only the progress is forwarded, converted to milliseconds; total goes to the
                // base class alone.
                playingListeners.get(i).onPlayingPositionChanged(progress.toMillis());
            }
        }
    }

    @Override
    public void beforeStop(Object halaError) {
        MLog.e(getLogTag(), "onComplete(): listeners = " + playingListeners.size());
        // The error object from the stop path is passed unchanged to each playing listener's
        // onPlayingStarted, under the lock, after base handling.
        super.beforeStop(halaError);
        synchronized (listenerLock) {
            for (MPlayingListener listener : playingListeners) {
                listener.onPlayingStarted(halaError);
            }
        }
    }

    @Override
    public boolean canStart() {
        // The duration is taken in milliseconds, so a 90.5 s clip is reported as 90500. Listeners
        // are notified before the base check, so they hear it even when start is refused.
        final long duration = getClipDuration().toMillis();

        // 通知流时长
        MLog.e(getLogTag(), "innerStart(): duration = " + duration + ", listeners = " + durationListeners.size());
        for (MStreamDurationListener listener : durationListeners) {
            listener.onStreamDurationChanged(duration);
        }
        return super.canStart();
    }

    public void seekTo(final MNanosecond position) {
        // The position is converted to Time on the caller's thread; the engine seek and the
        // listener notification run inside the isolation task.
        final Time time = position.getTime();
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                boolean success = getMediaEngine().seekTo(time);
                onSeekFinish(success);
            }
        });
    }

    public void setupLinkBuilder(PreviewLinkBuilder linkBuilder) {
        this.linkBuilder = linkBuilder;

        // Registers the latency delegate so its delay field follows the engine's elapsed time;
        // this happens before the delegates are bound.
        getMediaEngine().addProgressListener(recordAudioLatencyController);

        // 加载引擎配置
        applyControlConfigs();
    }

    /**
     * 将各控制代理绑定到链路节点
     */
    public void applyControlConfigs() {
        surfaceViewController.setController(linkBuilder.getSurfaceController());
        accompanyAmplitudeController.setAmplitudeConfig(linkBuilder.getAmplitudeModifier());

        recordAudioAmplitudeController.setAmplitudeConfig(linkBuilder.getGainModifier());

        // Offsets from getOffsetConfigs are primary and stream offsets are secondary; setDelay
        // later zeroes the secondaries and applies the latency to the primaries. The lists only
        // grow, so each call appends the nodes again.
        recordAudioLatencyController.addOffsets(linkBuilder.getOffsetConfigs(), true);
        recordAudioLatencyController.addOffsets(linkBuilder.getStreamOffsets(), false);

        surfaceViewScaleTypeController.setScaleTypeController(linkBuilder.getImageScaleType());

        equalizeConfigSecond.setEqualizeConfig(linkBuilder.getEqualizer());
        equalizeConfigFirst.setEqualizeConfig(linkBuilder.getEqualizeConfig());

        capoControlFirst.setCapoController(linkBuilder.getPitchCapo());  // pitch
        capoControlSecond.setCapoController(linkBuilder.getCapoController());   // vocal

        reverbConfig.setReverbConfig(linkBuilder.getReverbConfig());    // 混响

        // 降噪、自动增益
        noiseSuppressControl.setController(linkBuilder.getNoiseSuppressor());
        adaptiveGainControl.setAdaptiveGainController(linkBuilder.getAdaptiveGainProcessor());

        // 人声优化器
        howlingSuppressionControl.setController(linkBuilder.getHowlingSuppressor()); // 人声去啸叫
        tailorController.setController(linkBuilder.getTailorController());
        beautifulControl.setBeautifulController(linkBuilder.getBeautifyController());
    }

    private void onSeekFinish(boolean success) {
        // Called from inside the seek task, so listeners run on whichever thread executes that
        // task.
        MLog.e(getLogTag(), "onSeekFinish(): success = " + success + ", listeners = " + seekListeners.size());
        for (MSeekListener listener : seekListeners) {
            listener.onSeekComplete(success);
        }
    }

    /**
     * Bound in applyControlConfigs to the builder's amplitude modifier. amplitudeConfig is read
     * only when the deferred task executes, which means binding must happen before that task runs.
     */
    public static class AccompanyAmplitudeControllerDelegate implements MAmplitudeController {
        private AmplitudeModifierConfig amplitudeConfig;

        public void setAmplitude(final float amplitude) {
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    amplitudeConfig.setAmplitudeScale(amplitude);
                }
            });
        }

        public void setAmplitudeConfig(AmplitudeModifierConfig amplitudeConfig) {
            this.amplitudeConfig = amplitudeConfig;
        }
    }

    /**
     * The same deferred pattern as the accompaniment delegate, but bound to the builder's gain
     * modifier instead.
     */
    public static class RecordAudioAmplitudeControllerDelegate implements MAmplitudeController {
        private AmplitudeModifierConfig amplitudeConfig;

        public void setAmplitude(final float amplitude) {
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    amplitudeConfig.setAmplitudeScale(amplitude);
                }
            });
        }

        public void setAmplitudeConfig(AmplitudeModifierConfig amplitudeConfig) {
            this.amplitudeConfig = amplitudeConfig;
        }
    }

    /**
     * Holds the two offset lists that setDelay rewrites, and also acts as an engine progress
     * listener that copies elapsed time into delay.
     */
    public static class RecordAudioLatencyControllerDelegate implements MRecordAudioLatencyController, OnProgressListener {
        private List<StreamOffsetConfig> secondaryOffsets;

        private List<StreamOffsetConfig> primaryOffsets;

        public MNanosecond delay;

        public RecordAudioLatencyControllerDelegate() {
            secondaryOffsets = new ArrayList<>();
            primaryOffsets = new ArrayList<>();
            delay = MNanosecond.fromNanoseconds(0L);
        }

        @Override
        public void setDelay(final MNanosecond latency) {
            // The latency is converted to Time before posting; the task then zeroes every
            // secondary offset and gives each primary offset that latency.
            final Time time = latency.getTime();
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    // 副轨偏移复位，主轨应用延迟
                    for (int i = 0; i < secondaryOffsets.size(); i++) {
                        secondaryOffsets.get(i).setStreamOffset(Time.ZERO);
                    }

                    for (int i = 0; i < primaryOffsets.size(); i++) {
                        primaryOffsets.get(i).setStreamOffset(time);
                    }
                }
            });
        }

        public void addOffsets(final List<StreamOffsetConfig> offsetConfigs, final boolean master) {
            // A null or empty list is ignored; otherwise all entries are appended to the primary
            // or secondary list, and duplicates are kept.
            if (offsetConfigs != null && !offsetConfigs.isEmpty()) {
                if (master) {
                    primaryOffsets.addAll(offsetConfigs);
                } else {
                    secondaryOffsets.addAll(offsetConfigs);
                }
            }
        }

        @Override
        public void onProgressStart() {
        }

        @Override
        public void onProgressUpdate(Time elapsedTime) {
            // The delay object is mutated in place, so anyone holding the same MNanosecond
            // reference sees the latest elapsed time.
            delay.setTime(elapsedTime);
        }
    }

    public static class SurfaceViewImageScaleTypeControllerDelegate implements MSurfaceViewImageScaleTypeController {
        private ImageScaleTypeController scaleTypeController;

        public void setImageScaleType(final MImageScaleType scaleType) {
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    // The SDK scale type is converted to the core type inside the deferred task
                    // and passed with a second argument of 0.
                    scaleTypeController.setScaleType(MImageScaleType.convertCorerImageScaleType(scaleType), 0);
                }
            });
        }

        public void setScaleTypeController(ImageScaleTypeController scaleTypeController) {
            this.scaleTypeController = scaleTypeController;
        }
    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        // Implements MThreadTaskPoster by forwarding the task and its thread flag to postTask; the
        // tailor delegate uses this route.
        postTask(task, isManagerThread);
    }
    @Override
    public boolean prepare2(MPreviewConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.config = config;
        // Returns whatever postPrepareTask reports; building happens later in
        // PrepareTask.createErrorCode.
        return postPrepareTask(task, payload);
    }


    /**
     * Inner class, so it writes the manager's linkBuilder field and calls setupLinkBuilder and
     * initContext directly.
     */
    public class PrepareTask extends AbstractPrepareTask {
        public MPreviewConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkPreviewConfig(config);

            // TextUtils.isEmpty is true for both null and "", so with no subtitle path the tailor
            // builder is used (it takes context, rotation and height). Otherwise the record
            // builder is used, which takes the subtitle path instead.
            if (TextUtils.isEmpty(config.getSubtitlePath())) {
                linkBuilder = LinkBuilderFactory.newTailorVideoPreviewBuilder(
                        getMediaEngine().getNodeGraph(),
                        config.getContext(),
                        config.getSourcePath(),
                        config.getCoverPath(),
                        config.getRotation(),
                        config.getHeight(),
                        config.getWidth(),
                        config.getZoomRatio(),
                        config.getColors(),
                        config.isLoop(),
                        config.isMuted(),
                        config.getTrackRanges());
            } else {
                linkBuilder = LinkBuilderFactory.newRecordVideoPreviewBuilder(
                        getMediaEngine().getNodeGraph(),
                        config.getSourcePath(),
                        config.getCoverPath(),
                        config.getSubtitlePath(),
                        config.getWidth(),
                        config.getZoomRatio(),
                        config.getColors(),
                        config.isLoop(),
                        config.isMuted(),     // 静音
                        config.getTrackRanges());
            }

            // 初始化 linkBuilder
            linkBuilder.setSurfaceView(config.getSurfaceView());
            // Both ends of the time range come from the config's MNanosecond values converted to
            // Time.
            linkBuilder.setTimeRange(config.getStartTime().getTime(), config.getEndTime().getTime());

            LinkBuiltErrorCode errorCode = linkBuilder.build();

            if (!errorCode.isSuccess()) {
                // On failure, linkBuilder already refers to the new, unbuilt builder, but the
                // delegates are not rebound and no progress listener is added.
                return errorCode;
            }

            // 配置引擎
            setupLinkBuilder(linkBuilder);

            // 初始化 上下文
            initContext(config.getContext());
            // Reached only after a successful build, with the context initialised.
            return errorCode;
        }
    }
}
