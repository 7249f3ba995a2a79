/*
 * Runs solo recording. prepare2 posts a task that validates the config and builds a record link on
 * the engine graph, with only the accompaniment or also a background file when one is set. On
 * success the task attaches the link, sets the cover path and sets up the context. bindDelegates
 * then connects the amplitude, capo, scale-type, offscreen-compose, capture-device and play-range
 * delegates to the controllers the attached link builder exposes. Play-range requests run through
 * PlayRangeLimitTask on the isolation thread, and canStart pushes the manager's current range into
 * the range limiters and time configs before starting.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import android.text.TextUtils;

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
import com.evmevik.sdk.impl.action.CameraImageScaleTypeControlDelegate;
import com.evmevik.sdk.impl.action.InnerOffscreenWindowComposeSwitchDelegate;
import com.evmevik.sdk.impl.action.InvokedIdentity;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.action.MPlayRangeLimitController;
import com.evmevik.sdk.interfaces.config.MSoloRecordConfig;
import com.evmevik.sdk.interfaces.manager.MSoloRecordManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.utils.IsolationThread;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.RecordLinkBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoloRecordManagerImpl extends AbstractRecordManager<MSoloRecordConfig> implements MSoloRecordManager {

    public AmplitudeControlDelegate primaryAmplitudeDelegate;
    public AmplitudeControlDelegate secondaryAmplitudeDelegate;
    public InnerOffscreenWindowComposeSwitchDelegate offscreenComposeDelegate;
    public CameraImageScaleTypeControlDelegate imageScaleTypeDelegate;
    public PlayRangeLimitControllerDelegate playRangeLimitDelegate;
    public AudioCapoControlDelegate primaryCapoDelegate;
    public AudioCapoControlDelegate secondaryCapoDelegate;
    public AudioCaptureDeviceControlDelegate captureDeviceDelegate;

    /**
     * All delegates are created once per manager; later, bindDelegates only swaps the controllers
     * they drive.
     */
    public SoloRecordManagerImpl() {
        primaryAmplitudeDelegate = new AmplitudeControlDelegate(this, new InvokedIdentity(getTag(), "PrimaryAmplitudeControlDelegate"));
        secondaryAmplitudeDelegate = new AmplitudeControlDelegate(this, new InvokedIdentity(getTag(), "SecondaryAmplitudeControlDelegate"));
        offscreenComposeDelegate = new InnerOffscreenWindowComposeSwitchDelegate();
        imageScaleTypeDelegate = new CameraImageScaleTypeControlDelegate();
        playRangeLimitDelegate = new PlayRangeLimitControllerDelegate();
        playRangeLimitDelegate.manager = this;
        // The list must exist before bindDelegates appends the link's time configs to it.
        playRangeLimitDelegate.timeConfigs = new ArrayList<>();
        primaryCapoDelegate = new AudioCapoControlDelegate();
        secondaryCapoDelegate = new AudioCapoControlDelegate();
        captureDeviceDelegate = new AudioCaptureDeviceControlDelegate();
        // The manager itself receives the capture-device delegate's effect-controller status
        // callbacks.
        captureDeviceDelegate.effectControllerStatusCallback = this;
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Offscreen composition is switched back on after the base class clears the manager.
        offscreenComposeDelegate.enable();
    }

    @Override
    public boolean canStart() {
        // The range is applied before the base check, so the limiters and time configs hold the
        // current range when starting proceeds.
        playRangeLimitDelegate.applyRange(getRangeStart(), getRangeEnd());
        return super.canStart();
    }

    @Override
    public void bindDelegates() {
        super.bindDelegates();

        // The primary delegate drives the amplitude modifier and the secondary drives the tempo
        // modifier.
        primaryAmplitudeDelegate.setModifierConfig(getLinkBuilder().getAmplitudeModifier());
        secondaryAmplitudeDelegate.setModifierConfig(getLinkBuilder().getTempoModifier());
        imageScaleTypeDelegate.setScaleTypeController(getLinkBuilder().getImageScaleType());
        // The output range limiter goes first and the link's range limiter second; applyRange
        // treats the two the same way.
        playRangeLimitDelegate.setLimiters(getLinkBuilder().getOutputRangeLimiter(), getLinkBuilder().getRangeLimiter());
        // Both the link time config and the record time config receive the range start in
        // applyRange.
        playRangeLimitDelegate.addTimeConfig(getLinkBuilder().getTimeConfig());
        playRangeLimitDelegate.addTimeConfig(getLinkBuilder().getRecordTimeConfig());
        offscreenComposeDelegate.setController(getLinkBuilder().getOffscreenCompose());
        primaryCapoDelegate.setCapoController(getLinkBuilder().getSingerCapo());
        secondaryCapoDelegate.setCapoController(getLinkBuilder().getCapoOutput());
        captureDeviceDelegate.setCaptureDeviceController(getLinkBuilder().getCaptureDevice());

        // Registered as a camera state listener so it can react to camera state changes.
        getCameraController().addStateListener(offscreenComposeDelegate);
    }

    @Override
    public List<StreamPeriodTruncation> getPeriodTruncations() {
        // Returns a fixed-size list of four truncations taken from the attached link builder.
        return Arrays.asList(
                getLinkBuilder().getPeriodTruncationInput(),
                getLinkBuilder().getPeriodTruncationOutput(),
                getLinkBuilder().getPeriodTruncation(),
                getLinkBuilder().getSecondaryTruncation()
        );
    }

    /**
     * Holds the two range limiters and the time configs so that a range can be applied to all of
     * them together. Play-range requests themselves are routed to the manager through
     * PlayRangeLimitTask.
     */
    public static class PlayRangeLimitControllerDelegate implements MPlayRangeLimitController {
        public StreamRangeLimiter firstLimiter;
        public StreamRangeLimiter secondLimiter;
        public ArrayList<StreamTimeConfig> timeConfigs;
        public SoloRecordManagerImpl manager;

        /**
         * Static accessor that PlayRangeLimitTask uses to reach the manager.
         */
        public static SoloRecordManagerImpl getManager(PlayRangeLimitControllerDelegate delegate) {
            return delegate.manager;
        }

        public void setLimiters(StreamRangeLimiter limiter1, StreamRangeLimiter limiter2) {
            this.firstLimiter = limiter1;
            this.secondLimiter = limiter2;
        }

        public void addTimeConfig(StreamTimeConfig timeConfig) {
            timeConfigs.add(timeConfig);
        }

        @Override
        public void setPlayRange(MNanosecond start, MNanosecond end) {
            // The manager stores the range on the isolation thread; the limiters get it on the
            // next canStart through applyRange.
            PlayRangeLimitTask task = new PlayRangeLimitTask();
            task.delegate = this;
            task.start = start;
            task.end = end;
            // Runs the task through the isolation thread helper rather than calling the manager
            // directly.
            IsolationThread.runTaskImmediately(task);
        }

        public void applyRange(Time start, Time end) {
            // Limiters are null until bindDelegates has run, so this step skips them. The time
            // configs receive only the start, not the end.
            if (firstLimiter != null)
                firstLimiter.setStreamRange(start, end);

            if (secondLimiter != null)
                secondLimiter.setStreamRange(start, end);

            for (int i = 0; i < timeConfigs.size(); i++) {
                timeConfigs.get(i).setStreamTime(start);
            }
        }
    }
    @Override
    public boolean prepare2(MSoloRecordConfig config, @Nullable Object payload) {
        // The prepare task receives both the manager and the config explicitly.
        PrepareTask task = new PrepareTask();
        task.manager = this;
        task.config = config;
        return postPrepareTask(task, payload);
    }


    /**
     * Inner class, so it is created in prepare2 with an enclosing manager that it also holds in
     * its manager field.
     */
    public class PrepareTask extends AbstractSingleEngineManager.AbstractPrepareTask {
        public SoloRecordManagerImpl manager;
        public MSoloRecordConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkSoloRecordConfig(this.config);

            // The cache directory is prepared from the output path before any link is built.
            MediaPackageDiskCacheUtil.prepareCacheDir(this.config.getOutputPath());

            RecordLinkBuilder builder;
            // With no background path, the accompaniment-only builder is used; otherwise the
            // builder takes both the track and the background file.
            if (TextUtils.isEmpty(this.config.getBackgroundPath())) {
                builder = LinkBuilderFactory.newOnlyAccompanyFileRecordBuilder(this.manager.getMediaEngine().getNodeGraph(), this.config.getTrackName());
            } else {
                builder = LinkBuilderFactory.newBothFileRecordBuilder(this.manager.getMediaEngine().getNodeGraph(), this.config.getTrackName(), this.config.getBackgroundPath());
            }

            // The video configuration is built first so it can be handed to the link builder with
            // the other settings.
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                    .setBitRate(this.config.getBitRate())
                    .setKeyFrameInterval(this.config.getAudioChannels())
                    .setSize(this.config.getFrameRate(), this.config.getAudioSampleRate())
                    .setFrameRate(this.config.getOrientation())
                    .setMimeType(this.config.getOutputPath())
                    .build();

            builder.setAudioPath(this.config.getOutputPath())
                    .setHeight(this.config.getResolution().getHeight())
                    .setWidth(this.config.getResolution().getWidth())
                    .setChannelCount(this.config.getFrameRate())
                    .setSampleRate(this.config.getAudioSampleRate())
                    .setContext(this.config.getContext())
                    .setPreviewView(this.config.getSurfaceView())
                    .setMonitorEnabled(this.config.isPreviewEnabled())
                    .setBitrate(this.config.getOrientation())
                    .setAudioFormat(Constants.defaultAudioFormat)
                    .setVideoConfiguration(videoConfiguration)
                    .setScoreConfig(this.config.getScoreCalculateConfig());

            LinkBuiltErrorCode errorCode = builder.build();
            // A failed build returns before the builder is attached and before the cover path and
            // context are set.
            if (!errorCode.isSuccess()) {
                return errorCode;
            }

            this.manager.attachLinkBuilder(builder);
            this.manager.setCoverPath(this.config.getOutputPath());
            this.manager.initContext(this.config.getContext());

            return errorCode;
        }
    }
}
