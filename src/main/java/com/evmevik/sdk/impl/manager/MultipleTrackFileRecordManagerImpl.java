/*
 * Prepares and controls a file recording whose link comes from
 * LinkBuilderFactory.newMultipleAudioTrackFileRecordBuilder, using the record lifecycle of its
 * base class. prepare2 wraps the config in a PrepareTask and hands it to postPrepareTask. The task
 * validates the config, prepares the output cache directory, builds a RecordLinkBuilder on the
 * engine's node graph, and attaches it only when the build succeeds. bindDelegates then pulls
 * nodes from the attached builder into the public control delegates. canStart pushes the current
 * play range into the range limiter and time configs before the base start check runs.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamRangeLimiter;
import com.evmevik.core.engine.pipeline.util.MediaPackageDiskCacheUtil;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.constant.Constants;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.AmplitudeControlDelegate;
import com.evmevik.sdk.impl.action.AudioCapoControlDelegate;
import com.evmevik.sdk.impl.action.AudioCaptureDeviceControlDelegate;
import com.evmevik.sdk.impl.action.AudioStreamSwitchControlDelegate;
import com.evmevik.sdk.impl.action.CameraImageScaleTypeControlDelegate;
import com.evmevik.sdk.impl.action.InnerOffscreenWindowComposeSwitchDelegate;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.action.MPlayRangeLimitController;
import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordConfig;
import com.evmevik.sdk.interfaces.manager.MMultipleTrackFileRecordManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.RecordLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多音轨录制
 */
public class MultipleTrackFileRecordManagerImpl
        extends AbstractRecordManager<MMultipleTrackFileRecordConfig> implements MMultipleTrackFileRecordManager {

    public AudioStreamSwitchControlDelegate audioStreamSwitchControl;

    public AudioCapoControlDelegate audioCapoControl;

    public AmplitudeControlDelegate amplitudeControl2;

    public PlayRangeLimitControllerDelegate playRangeLimitController;

    public CameraImageScaleTypeControlDelegate cameraImageScaleTypeControl;

    public AudioCaptureDeviceControlDelegate audioCaptureDeviceControl;

    public InnerOffscreenWindowComposeSwitchDelegate innerOffscreenWindowComposeSwitch;

    @Override
    public List<StreamPeriodTruncation> getPeriodTruncations() {
        // Returns a fixed-size list of exactly four truncation nodes from the attached builder:
        // input, output, main, then secondary. Callers cannot add to it or remove from it. It
        // needs a successfully prepared builder, because getLinkBuilder() is called four times.
        return Arrays.asList(getLinkBuilder().getPeriodTruncationInput(), getLinkBuilder().getPeriodTruncationOutput(),
                getLinkBuilder().getPeriodTruncation(), getLinkBuilder().getSecondaryTruncation());
    }

    @Override
    public void onCleared() {
        // Base cleanup runs first; only after it returns does the offscreen compose switch
        // delegate get enable().
        super.onCleared();

        innerOffscreenWindowComposeSwitch.enable();
    }

    @Override
    public boolean canStart() {
        // The range is applied before the base check and whatever that check decides, so the
        // limiter and time configs already hold getRangeStart()/getRangeEnd() even when start is
        // refused.
        playRangeLimitController.applyPlayRange(getRangeStart(), getRangeEnd());
        return super.canStart();
    }

    @Override
    public void bindDelegates() {
        // Base binding runs first. Every delegate below reads its node from getLinkBuilder(), so
        // this must run after attachLinkBuilder in the prepare task.
        super.bindDelegates();

        // 初始化相关参数
        amplitudeControl2.setModifierConfig(getLinkBuilder().getPitchModifier());
        audioCapoControl.setCapoController(getLinkBuilder().getVocalCapo());
        audioStreamSwitchControl.setStreamSwitcher(getLinkBuilder().getStreamSwitcher());
        playRangeLimitController.setRangeLimiter(getLinkBuilder().getLimiter());
        // Both the playback and the record time config are registered, so applyPlayRange moves
        // both to the same start time.
        playRangeLimitController.addTimeConfig(getLinkBuilder().getTimeConfig());
        playRangeLimitController.addTimeConfig(getLinkBuilder().getRecordTimeConfig());
        cameraImageScaleTypeControl.setScaleTypeController(getLinkBuilder().getImageScaleType());
        innerOffscreenWindowComposeSwitch.setController(getLinkBuilder().getOffscreenCompose());
        audioCaptureDeviceControl.setCaptureDeviceController(getLinkBuilder().getCaptureDevice());

        // 绑定到控制器列表
        getCameraController().addStateListener(innerOffscreenWindowComposeSwitch);
    }

    /**
     * Splits range handling into two paths: setPlayRange forwards the request to the manager on
     * the isolation thread, while applyPlayRange writes a range directly into the bound limiter
     * and time configs.
     */
    public static class PlayRangeLimitControllerDelegate implements MPlayRangeLimitController {
        private MultipleTrackFileRecordManagerImpl manager;

        public StreamRangeLimiter rangeLimiter;

        public ArrayList<StreamTimeConfig> timeConfigs;

        @Override
        public void setPlayRange(final MNanosecond start, final MNanosecond end) {
            // start and end are captured as finals and applied inside the task handed to
            // IsolationThread.runTaskImmediately, not on the calling line.
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    manager.setPlayRange(start, end);
                }
            });
        }

        public void setRangeLimiter(final StreamRangeLimiter rangeLimiter) {
            this.rangeLimiter = rangeLimiter;
        }

        /**
         * Appends without checking for duplicates; a config added twice is set twice in
         * applyPlayRange.
         */
        public void addTimeConfig(final StreamTimeConfig timeConfig) {
            timeConfigs.add(timeConfig);
        }

        /**
         * The limiter is optional and skipped when null, and the time configs receive only the
         * start. For a range of 2 s to 10 s, the limiter gets (2 s, 10 s) and each time config is
         * set to 2 s.
         */
        public void applyPlayRange(Time start, Time end) {
            if (rangeLimiter != null) {
                rangeLimiter.setStreamRange(start, end);
            }

            for (int i = 0; i < timeConfigs.size(); i++) {
                timeConfigs.get(i).setStreamTime(start);
            }
        }
    }
    @Override
    public boolean prepare2(MMultipleTrackFileRecordConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.config = config;
        // The result is whatever postPrepareTask returns; the actual link building happens later
        // in PrepareTask.createErrorCode.
        return postPrepareTask(task, payload);
    }


    /**
     * An inner (non-static) class, so it reaches the manager's getMediaEngine, attachLinkBuilder,
     * setCoverPath and initContext directly.
     */
    public class PrepareTask extends AbstractPrepareTask {
        public MMultipleTrackFileRecordConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            // The config is validated before anything touches the disk or the node graph.
            ConfigChecker.checkMultipleTrackFileRecordConfig(config);

            MediaPackageDiskCacheUtil.prepareCacheDir(config.getOutputPath());

            // The builder is created on the engine's own node graph, so the link lives in that
            // engine.
            RecordLinkBuilder linkBuilder = LinkBuilderFactory.newMultipleAudioTrackFileRecordBuilder(getMediaEngine().getNodeGraph());
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                    .setBitRate(config.getBitRate())
                    .setKeyFrameInterval(config.getAudioChannels())
                    .setSize(config.getFrameRate(), config.getAudioSampleRate())
                    .setFrameRate(config.getOrientation())
                    // 输出路径
                    .setMimeType(config.getOutputPath())
                    .build();

            linkBuilder.setOutputFile(config.getOutputPath2())
                    .setFrameRate(config.getTrackIndex())
                    .setAudioPath(config.getOutputPath())
                    .setHeight(config.getResolution().getHeight())
                    .setWidth(config.getResolution().getWidth())
                    .setChannelCount(config.getFrameRate())
                    .setSampleRate(config.getAudioSampleRate())
                    .setContext(config.getContext())
                    .setPreviewView(config.getSurfaceView())
                    .setMonitorEnabled(config.isPreviewEnabled())
                    .setBitrate(config.getOrientation())
                    .setAudioFormat(Constants.defaultAudioFormat)
                    .setVideoConfiguration(videoConfiguration)
                    .setScoreConfig(config.getScoreCalculateConfig());

            LinkBuiltErrorCode errorCode = linkBuilder.build();

            // On a failed build the code returns early without attaching, so the cover path and
            // context are left unchanged.
            if (!errorCode.isSuccess()) {
                return errorCode;
            }

            // Attach comes first, then the cover path, then the context; the returned code is the
            // successful build result.
            attachLinkBuilder(linkBuilder);
            setCoverPath(config.getOutputPath());

            initContext(config.getContext());

            return errorCode;
        }
    }
}
