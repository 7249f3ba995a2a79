/*
 * Wraps a VapVideoLoader as a motion layer. prepareFrom sets up a dedicated engine with a blur
 * filter and prepares the loader on that engine's thread. Each getFrameIndex call then posts a
 * decode request and blocks until a texture id or error lands in the shared BlockingResult. Start,
 * stop and release also post work to that thread and wait for it under engineLock. commandState
 * holds the last failure, and buildCommand reports it.
 */
package app.animation;

import android.content.Context;

import animation.MotionLayer;
import app.layout.model.Layer;
import app.layout.model.Renderable;
import app.pipeline.MediaThread;
import app.task2.BlockingAction;
import app.vap.VapVideoLoader;
import blur.BlurFilter;
import blur.BlurState;
import errors.ErrorCode;
import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import zalnerix.live.core.engine.media.tailor.base.AbstractLifecycle;
import zalnerix.live.core.engine.media.tailor.loader.ResUri;
import pipeline.Task;
import render.BlockingResult;
import timing.Timestamp;

/**
 * Video layer whose decoder runs on its own engine thread. Requests are serialized under engineLock,
 * and frames come back through the blocking cache.
 */
public class VideoSource extends MotionLayer {

    public final BlockingResult cache = new BlockingResult();
    public final VapVideoLoader player = new VapVideoLoader(cache);
    /**
     * Starts as a failure code, so buildCommand reports an error until prepareFrom succeeds; a
     * failed frame later overwrites it with the cache status.
     */
    public ErrorCode commandState = ErrorCode.PipelineErrorCodes.PIPELINE_STOP_FAILED;
    public final Object engineLock = new Object();

    public final BlurState engine;

    public VideoSource(String name) {
        super(name);
        engine = new BlurState(name);
    }

    @Override
    public void onRelease() {
        // The loader is released on the engine thread and waited for before the engine itself is
        // released.
        synchronized (engineLock) {
            engine.getThread().postWithDefaultDelay(new VideoReleaseAction(this));
            engine.getThread().waitForFinish();
        }
        engine.release();
    }

    @Override
    public void onStart() {
        // Clears the error status left by onStop before the rewind, so new frame requests wait for
        // fresh results.
        cache.reset();
        synchronized (engineLock) {
            engine.getThread().postWithDefaultDelay(new VideoRestartAction(this));
            engine.getThread().waitForFinish();
        }
    }

    @Override
    public void onStop() {
        // Setting the error first wakes anyone blocked in getFrameIndex before pending tasks are
        // dropped.
        cache.setError(ErrorCode.PipelineErrorCodes.PIPELINE_RESTART_REQUIRED);
        synchronized (engineLock) {
            // Because getFrameIndex waits while holding the same lock, no frame request is in
            // progress once this block runs.
            engine.getThread().removeAllTasks();
            engine.getThread().waitForFinish();
        }
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable renderable) {
        return prepareFrom(context, (Layer) renderable);
    }

    @Override
    public ErrorCode prepareFrom(Context context, Layer definition) {

        // Base preparation runs first, and its failure is both stored and returned.
        commandState = super.prepareFrom(context, definition);
        if (!commandState.isDefault()) {
            return commandState;
        }

        // A failed engine setup is stored as PIPELINE_PAUSE_FAILED.
        if (!engine.init(BlurFilter.create())) {
            commandState = ErrorCode.PipelineErrorCodes.PIPELINE_PAUSE_FAILED;
            return commandState;
        }

        final ResUri resUri = definition.getResUri();
        // 在引擎线程上同步执行启动动作
        final VideoStartAction startAction = new VideoStartAction(this, context, resUri);
        final String name = startAction.getName();
        final MediaThread thread = engine.getThread();
        // The start task runs on the engine thread and its result is read right after run; false
        // is stored as PIPELINE_RESUME_FAILED.
        final BlockingAction action = new BlockingAction(name, thread, startAction);
        action.run();
        if (!(Boolean) action.getResult()) {
            commandState = ErrorCode.PipelineErrorCodes.PIPELINE_RESUME_FAILED;
            return commandState;
        }
        commandState = ErrorCode.ZERO;
        return commandState;
    }

    @Override
    public TextureRenderer.TextureType getTextureType() {
        // Always NORMAL, which is the type VapPlayer compares when deciding whether to reuse its
        // renderer.
        return TextureRenderer.TextureType.NORMAL;
    }

    @Override
    public ErrorCode buildCommand() {
        return commandState;
    }

    @Override
    public Timestamp getDuration() {
        // Whenever the layer is not STARTED, the duration is Timestamp.NONE rather than the
        // loader's value.
        if (isNotInState(AbstractLifecycle.State.STARTED)) {
            return Timestamp.NONE;
        }
        return player.getDuration();
    }

    @Override
    public int getFrameIndex(Timestamp time) {
        synchronized (engineLock) {
            // Outside STARTED nothing is posted, and 0 is returned, the same value a failed frame
            // gives.
            if (isNotInState(AbstractLifecycle.State.STARTED)) {
                return 0;
            }
            final Task communicateTask = new VideoLoadAction(this, time);
            engine.getThread().postWithDefaultDelay(communicateTask);
            // Waits under the lock so each request receives its own frame from the shared cache.
            final Integer imageId = (Integer) cache.waitForResult();
            // Only positive ids count as frames; null, zero or negative results store the cache
            // status in commandState, which buildCommand then returns.
            if (imageId != null && imageId > 0) {
                return imageId;
            }
            commandState = cache.getStatus();
            return 0;
        }
    }

    /**
     * Run synchronously by prepareFrom; result stays false unless the loader's prepare succeeds.
     */
    public static class VideoStartAction implements Task {

        public final VideoSource source;
        public final Context context;
        public final ResUri testSource;
        public boolean result = false;

        public VideoStartAction(VideoSource source, Context context, ResUri testSource) {
            this.source = source;
            this.context = context;
            this.testSource = testSource;
        }

        @Override
        public String getName() {
            return "StartAction";
        }

        @Override
        public void run() {
            // The engine context is made current on the engine thread before the loader prepares
            // there.
            source.engine.makeCurrent();
            result = source.player.prepare(context, testSource);
        }

        @Override
        public Boolean getResult() {
            return result;
        }
    }

    public static class VideoRestartAction implements Task {

        public final VideoSource source;
        public boolean result = false;

        public VideoRestartAction(VideoSource source) {
            this.source = source;
        }

        @Override
        public String getName() {
            return "RestartAction";
        }

        @Override
        public void run() {// 重新开始
            result = source.player.rewind();
        }

        @Override
        public Boolean getResult() {
            return result;
        }
    }

    public static class VideoReleaseAction implements Task {

        public final VideoSource source;

        public VideoReleaseAction(VideoSource source) {
            this.source = source;
        }

        @Override
        public String getName() {
            return "ReleaseAction";
        }

        @Override
        public void run() {
            source.player.release();
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    public static class VideoLoadAction implements Task {

        public final Timestamp time;
        public final VideoSource source;

        @Override
        public String getName() {
            return "LoadAction";
        }

        @Override
        public void run() {
            // Asks the loader to decode for the requested time; the id or error arrives through
            // the cache handed to the loader, which getFrameIndex is waiting on.
            source.player.decodeFrames(time);
        }

        @Override
        public Void getResult() {
            return null;
        }

        public VideoLoadAction(VideoSource source, Timestamp time) {
            this.source = source;
            this.time = time;
        }

    }
}
