/*
 * Manages a cooperation recording. prepare2 posts a PrepareTask that validates the config, builds
 * a record link through LinkBuilderFactory and attaches it to this manager. bindDelegates connects
 * each SDK-facing delegate to a controller taken from the builder returned by getLinkBuilder. The
 * cooperationActive flag, set during preparation, decides whether start and resume enable
 * offscreen composition, whether a fourth period truncation is reported and whether a cover path
 * is set. A camera state listener registered in bindDelegates re-enables composition on each
 * camera status change.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OffscreenWindowComposeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.MediaPackageDiskCacheUtil;
import com.evmevik.sdk.constant.Constants;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.AmplitudeControlDelegate;
import com.evmevik.sdk.impl.action.AudioCapoControlDelegate;
import com.evmevik.sdk.impl.action.AudioCaptureDeviceControlDelegate;
import com.evmevik.sdk.impl.action.InvokedIdentity;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.action.MCameraImageScaleTypeController;
import com.evmevik.sdk.interfaces.action.MCooperationImageScaleTypeController;
import com.evmevik.sdk.interfaces.config.MCooperationRecordConfig;
import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.interfaces.manager.MCooperationRecordManager;
import com.evmevik.sdk.interfaces.state.MCameraStateListener;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.RecordLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

public class CooperationRecordManagerImpl extends AbstractRecordManager<MCooperationRecordConfig> implements MCooperationRecordManager {

    /**
     * Taken from the builder in bindDelegates; canStart and canResume call enable on it in
     * cooperation mode, so it must be bound before either runs.
     */
    public OffscreenWindowComposeController offscreenWindowComposeController;
    public CameraImageScaleTypeControllerDelegate cameraImageScaleTypeDelegate;
    public CooperationImageScaleTypeControllerDelegate cooperationImageScaleTypeDelegate;
    public AudioCapoControlDelegate audioCapoControlDelegate;
    public AudioCaptureDeviceControlDelegate audioCaptureDeviceControlDelegate;
    public AmplitudeControlDelegate amplitudeControlDelegate;
    /**
     * Camera listener that shares the composition controller above; bindDelegates registers it
     * with the camera controller.
     */
    public InnerOffscreenWindowComposeSwitcher offscreenWindowComposeSwitcher;
    /**
     * Written only by PrepareTask.createErrorCode and read by canStart, canResume and
     * getPeriodTruncations; false until a prepare has run.
     */
    public boolean cooperationActive;

    /**
     * Delegates start with no controllers; bindDelegates supplies them. The capture device
     * delegate reports its status back to this manager, and the amplitude delegate gets this
     * manager plus an identity built from getTag().
     */
    public CooperationRecordManagerImpl() {
        cameraImageScaleTypeDelegate = new CameraImageScaleTypeControllerDelegate();
        cooperationImageScaleTypeDelegate = new CooperationImageScaleTypeControllerDelegate();
        audioCapoControlDelegate = new AudioCapoControlDelegate();
        audioCaptureDeviceControlDelegate = new AudioCaptureDeviceControlDelegate();
        audioCaptureDeviceControlDelegate.effectControllerStatusCallback = this;
        amplitudeControlDelegate = new AmplitudeControlDelegate(this, new InvokedIdentity(getTag(), "AmplitudeControlDelegate"));
        offscreenWindowComposeSwitcher = new InnerOffscreenWindowComposeSwitcher();
    }

    @Override
    public boolean canStart() {
        // A refusal from the base check returns before composition is touched.
        if (!super.canStart()) {
            return false;
        }
        if (cooperationActive) {
            offscreenWindowComposeController.enable();
        }
        return true;
    }

    @Override
    public boolean canResume() {
        if (!super.canResume()) {
            return false;
        }
        // Same rule as canStart: resuming re-enables composition only in cooperation mode.
        if (cooperationActive) {
            offscreenWindowComposeController.enable();
        }
        return true;
    }

    @Override
    public void bindDelegates() {
        super.bindDelegates();
        RecordLinkBuilder builder = getLinkBuilder();
        amplitudeControlDelegate.setModifierConfig(builder.getLevelModifier());
        cameraImageScaleTypeDelegate.setController(builder.getImageScaleType());
        cooperationImageScaleTypeDelegate.setController(builder.getOutputScaleType());
        // Kept in the field and also handed to the switcher, so the lifecycle checks and the
        // camera listener enable the same controller.
        offscreenWindowComposeController = builder.getOffscreenCompose();
        offscreenWindowComposeSwitcher.setController(offscreenWindowComposeController);
        audioCapoControlDelegate.setCapoController(builder.getSingerCapo());
        audioCaptureDeviceControlDelegate.setCaptureDeviceController(builder.getCaptureDevice());
        // From here on, every camera status change calls enable, whatever the status or facing
        // value.
        getCameraController().addStateListener(offscreenWindowComposeSwitcher);
    }

    @Override
    public List<StreamPeriodTruncation> getPeriodTruncations() {
        // A new list is built on each call: input, output and secondary truncations always, then
        // the period truncation only in cooperation mode, giving 3 entries outside it and 4
        // inside.
        List<StreamPeriodTruncation> truncations = new ArrayList<>();
        truncations.add(getLinkBuilder().getPeriodTruncationInput());
        truncations.add(getLinkBuilder().getPeriodTruncationOutput());
        truncations.add(getLinkBuilder().getSecondaryTruncation());
        if (cooperationActive) {
            truncations.add(getLinkBuilder().getPeriodTruncation());
        }
        return truncations;
    }

    /**
     * Ignores the status and facing it receives and only enables composition; onClose does
     * nothing. bindDelegates sets its controller before registering it, so callbacks never precede
     * setController.
     */
    public static class InnerOffscreenWindowComposeSwitcher implements MCameraStateListener {

        public OffscreenWindowComposeController controller;

        @Override
        public void onCameraStatusChanged(int status, boolean facing) {
            controller.enable();
        }

        public void setController(OffscreenWindowComposeController controller) {
            this.controller = controller;
        }

        @Override
        public void onClose() {

        }
    }

    public static class CameraImageScaleTypeControllerDelegate implements MCameraImageScaleTypeController {

        public ImageScaleTypeController controller;

        public void setController(ImageScaleTypeController controller) {
            this.controller = controller;
        }

        /**
         * The controller field is read inside the task, so setController must have run before the
         * task executes.
         */
        public void setImageScaleType(final MImageScaleType imageScaleType) {
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    // The second argument 0 selects the camera side; the cooperation delegate passes 1.
                    controller.setScaleType(MImageScaleType.convertCorerImageScaleType(imageScaleType), 0);
                }
            });
        }
    }

    /**
     * Mirrors the camera delegate, but its controller comes from getOutputScaleType and it passes
     * index 1.
     */
    public static class CooperationImageScaleTypeControllerDelegate implements MCooperationImageScaleTypeController {

        public ImageScaleTypeController controller;

        public void setController(ImageScaleTypeController controller) {
            this.controller = controller;
        }

        public void setImageScaleType(final MImageScaleType imageScaleType) {
            IsolationThread.runTaskImmediately(new IsolationThread.Task() {
                @Override
                public void execute() {
                    // The second argument 1 selects the cooperation output side; the camera delegate passes 0.
                    controller.setScaleType(MImageScaleType.convertCorerImageScaleType(imageScaleType), 1);
                }
            });
        }
    }
    /**
     * Only stores the config on a new task; all link work happens in createErrorCode, and the
     * result of postPrepareTask is returned unchanged.
     */
    @Override
    public boolean prepare2(MCooperationRecordConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.config = config;
        return postPrepareTask(task, payload);
    }


    public class PrepareTask extends AbstractPrepareTask {

        public MCooperationRecordConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            // isCooperationRecord true leaves cooperationActive false and uses the lighter check;
            // false sets it true and uses the full check.
            if (config.isCooperationRecord()) {
                cooperationActive = false;
                ConfigChecker.checkCooperationRecordConfig(config);
            } else {
                cooperationActive = true;
                ConfigChecker.checkFullCooperationRecordConfig(config);
            }

            MediaPackageDiskCacheUtil.prepareCacheDir(config.getOutputPath());

            // The builder receives the same isCooperationRecord flag that chose cooperationActive,
            // so the link layout and the manager's mode follow one value.
            final RecordLinkBuilder builder = LinkBuilderFactory.newCooperationRecordBuilder(getMediaEngine().getNodeGraph(), config.getCooperationId(), config.isCooperationRecord());
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setBitRate(config.getBitRate())
                    .setKeyFrameInterval(config.getAudioChannels()).setSize(config.getFrameRate(), config.getAudioSampleRate())
                    .setFrameRate(config.getOrientation()).setMimeType(config.getOutputPath()).build();
            builder.setAudioPath(config.getOutputPath()).setHeight(config.getResolution().getHeight())
                    .setWidth(config.getResolution().getWidth()).setChannelCount(config.getFrameRate())
                    .setSampleRate(config.getAudioSampleRate()).setContext(config.getContext())
                    .setPreviewView(config.getSurfaceView()).setMonitorEnabled(config.isPreviewEnabled())
                    .setBitrate(config.getOrientation()).setAudioFormat(Constants.defaultAudioFormat)
                    .setVideoConfiguration(videoConfiguration).setScoreConfig(config.getScoreCalculateConfig());
            LinkBuiltErrorCode linkBuiltErrorCode = builder.build();
            if (!linkBuiltErrorCode.isSuccess()) {
                return linkBuiltErrorCode;
            }
            CooperationRecordManagerImpl.this.attachLinkBuilder(builder);
            initContext(config.getContext());
            // The cover path reuses the output path and is set only in cooperation mode, after the
            // context has been initialised.
            if (cooperationActive) {
                setCoverPath(config.getOutputPath());
            }
            return linkBuiltErrorCode;
        }

    }

}
