/*
 * Runs a live camera video link. prepare2 posts a PrepareRunnable that checks the config and
 * builds a live-video RecordLinkBuilder from the engine, context, resolution and frame rate. Only
 * if the build succeeds does it bind the controller delegates and initialise the context.
 * applyRecordBuilder connects each SDK delegate to its controller and routes frames from the
 * builder's frame processor to VideoFrameOutputDelegate, which forwards them to a client callback.
 * post forwards tasks to postTask.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoFrameCallback;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.BlurControlDelegate;
import com.evmevik.sdk.impl.action.CameraControlDelegate;
import com.evmevik.sdk.impl.action.CameraImageScaleTypeControlDelegate;
import com.evmevik.sdk.impl.action.SurfaceViewControllerDelegate;
import com.evmevik.sdk.impl.action.VideoEffectControllerDelegate;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.action.MVideoFrameCallback;
import com.evmevik.sdk.interfaces.config.MLiveVideoConfig;
import com.evmevik.sdk.interfaces.manager.MLiveVideoManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.RecordLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

public class LiveVideoManagerImpl extends AbstractSingleEngineManager<MLiveVideoConfig> implements MLiveVideoManager, MThreadTaskPoster {
    /**
     * Delegates are created with no controllers; applyRecordBuilder supplies them after a
     * successful build.
     */
    public CameraControlDelegate cameraController = new CameraControlDelegate();
    public VideoEffectControllerDelegate videoEffectController = new VideoEffectControllerDelegate();
    /**
     * The blur delegate is the only one given this manager at construction.
     */
    public BlurControlDelegate blurController = new BlurControlDelegate(this);
    public CameraImageScaleTypeControlDelegate cameraImageScaleTypeController = new CameraImageScaleTypeControlDelegate();
    public SurfaceViewControllerDelegate surfaceViewController = new SurfaceViewControllerDelegate();
    public VideoFrameOutputDelegate videoFrameOutput = new VideoFrameOutputDelegate();
    @Override
    public boolean prepare2(MLiveVideoConfig config, @Nullable Object payload) {
        PrepareRunnable task = new PrepareRunnable();
        task.config = config;
        return postPrepareTask(task, payload);
    }


    public class PrepareRunnable extends AbstractPrepareTask {

        public MLiveVideoConfig config;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkLiveVideoConfig(config);

            RecordLinkBuilder builder = LinkBuilderFactory.newLiveVideoBuilder(getMediaEngine(), config.getContext(),
                    config.getResolution(), config.getFrameRate());

            LinkBuiltErrorCode linkBuiltErrorCode = builder.build();
            // A failed build returns its code before applyRecordBuilder, so delegates keep any
            // earlier controllers and no frame callback is installed.
            if (!linkBuiltErrorCode.isSuccess()) {
                return linkBuiltErrorCode;
            }
            applyRecordBuilder(builder);
            initContext(config.getContext());

            return linkBuiltErrorCode;
        }
    }

    /**
     * Adapts the engine frame callback to the SDK one; frames arriving while callback is null are
     * dropped.
     */
    public static class VideoFrameOutputDelegate implements VideoFrameCallback {

        public MVideoFrameCallback callback;
        /**
         * One MNanosecond is reused for every frame and overwritten before each delivery, so a
         * client that keeps the object sees later frame times.
         */
        public final MNanosecond timestamp;

        {
            timestamp = MNanosecond.fromNanoseconds(0);
        }

        @Override
        public void onVideoFrame(int textureId, int width, int height, float[] matrix, Time timestamp) {
            if (this.callback == null) {
                return;
            }
            this.timestamp.setTime(timestamp);
            this.callback.onVideoFrame(textureId, width, height, matrix, this.timestamp);
        }

    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        postTask(task, isManagerThread);
    }

    /**
     * Must run after a successful build, since every controller it reads comes from that builder.
     */
    public final void applyRecordBuilder(RecordLinkBuilder builder) {
        this.cameraController.setCameraController(builder.getCameraController());
        this.videoEffectController.setController(builder.getVideoEffectController());
        this.blurController.setBlurController(builder.getBlurController());
        this.cameraImageScaleTypeController.setScaleTypeController(builder.getScaleType());
        this.surfaceViewController.setController(builder.getSurfaceController());
        // Frame delivery starts here through the shared output delegate; frames are discarded
        // until a client sets callback.
        builder.getFrameProcessor().setFrameCallback(this.videoFrameOutput);
    }

}
