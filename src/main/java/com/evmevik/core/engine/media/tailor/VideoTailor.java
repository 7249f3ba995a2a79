/*
 * Composes several layers into one output frame per round. Initialization builds one Layer per
 * layer config, gives each a LayerCallback carrying its index, and aligns the overall duration.
 * Each layer hands its frame or error to the shared compose action through composeWaiter, whose
 * threshold equals the layer count. The action then either reports the error or draws every layer
 * texture into a pooled FBO and passes that FBO to Callback.onFrame. The renderer is created
 * lazily, so setSize must supply a positive size before any multi-layer round is composed.
 */
package com.evmevik.core.engine.media.tailor;

import android.content.Context;
import android.opengl.GLES20;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.StackTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.tailor.base.AbstractLifecycle;
import com.evmevik.core.engine.media.tailor.component.Layer;
import com.evmevik.core.engine.media.tailor.config.LayerConfig;
import com.evmevik.core.engine.media.tailor.config.TailorConfig;
import com.evmevik.core.engine.media.tailor.loader.ImageLoader;
import com.evmevik.core.engine.media.tailor.utils.FboEglHolder;
import com.evmevik.core.engine.media.tailor.utils.FrameBufferObjectPool;
import com.evmevik.core.engine.media.tailor.utils.RecycleFrameBufferObject;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.WaitForAction;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

public class VideoTailor extends AbstractLifecycle<TailorConfig> {

    /**
     * Receives the result of each round; the FBO passed to onFrame is not recycled by the compose
     * action afterwards.
     */
    public interface Callback {
        void onError(MediaErrorCode errorCode);
        void onFrame(RecycleFrameBufferObject frame);
    }

    /**
     * Longest single layer duration seen during initialization; getTime returns this same object.
     */
    public final Time maxLayerTime = Time.fromNanos(0);
    public final List<Layer> layers = new ArrayList<>();
    /**
     * Aligned duration set by alignDurations, always a whole number of seconds.
     */
    public final Time duration = Time.fromNanos(0);

    public final ImageLoader imageLoader;
    public final FboEglHolder fboEglHolder;
    public final EglContextProvider eglContextProvider;
    public final FrameBufferObjectPool fboPool;

    /**
     * Created lazily by prepareRenderer on the first multi-layer compose and cleared by
     * ReleaseAction.
     */
    public StackTextureRenderer renderer;
    public TailorConfig config;
    /**
     * Shared by all layer callbacks; every frame and error from any layer goes through it to the
     * one MultilayerComposeAction.
     */
    public MultilayerComposeWaitForAction composeWaiter;
    /**
     * Zero until setSize receives positive values; prepareRenderer throws while either dimension
     * is not positive.
     */
    public int width;
    public int height;

    public Callback callback;

    public VideoTailor(ImageLoader imageLoader, FboEglHolder fboEglHolder) {
        this.imageLoader = imageLoader;
        this.fboEglHolder = fboEglHolder;
        this.eglContextProvider = fboEglHolder.getEglContextProvider("VideoTailor");
        this.fboPool = fboEglHolder.getFrameBufferObjectPool("VideoTailor");
    }

    @Override
    public MediaErrorCode onInitialize(Context context, TailorConfig config) {
        // Checked first because the compose waiter is built on the media thread taken from this
        // provider.
        if (null == eglContextProvider) {
            return MediaErrorCode.VideoTailor.videoTailorError101;
        }

        if (config.getVersion() > 100) {
            return MediaErrorCode.VideoTailor.videoTailorError1;
        }

        if (config.getLayers().isEmpty()) {
            return MediaErrorCode.VideoTailor.videoTailorError4;
        }

        // Layers are built in config order, and index i is both the layer name suffix and the slot
        // its frames fill in the compose action. The first failing layer's error is returned at
        // once, and the layers added before it stay in the list.
        for (int i = 0; i < config.getLayers().size(); ++ i) {
            LayerConfig layerConfig = config.getLayers().get(i);
            Layer layer = new Layer("TailorLayer_" + i, this.imageLoader, this.fboEglHolder);
            MediaErrorCode ret = layer.initialize(context, layerConfig);
            if (!ret.isNone()) {
                return ret;
            }
            layer.setCallback(new LayerCallback(this, i));
            layers.add(layer);
            // Only a strictly longer duration replaces the stored one.
            if (layer.getDuration().isGreater(maxLayerTime)) {
                maxLayerTime.set(layer.getDuration());
            }
        }

        if (layers.isEmpty()) {
            return MediaErrorCode.VideoTailor.videoTailorError4;
        }
        // Runs only on a non-empty layer list, which the check above guarantees.
        alignDurations();

        // One action and one waiter are reused for every round, with the threshold equal to the
        // number of layer slots.
        MultilayerComposeAction action = new MultilayerComposeAction(this, layers.size());
        composeWaiter = new MultilayerComposeWaitForAction(action.getName(), eglContextProvider.getMediaThread(), action, layers.size());

        // Stored only after success, so getConfig stays null when initialization fails.
        this.config = config;
        return MediaErrorCode.NONE;
    }

    /**
     * Makes the EGL context current itself, because creating the renderer and setting the viewport
     * issue GL calls.
     */
    public final boolean prepareRenderer() {
        if (null != renderer) {
            return true;
        }

        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Illegal texture size: " + width + "x" + height);
        }

        eglContextProvider.makeCurrent();
        renderer = StackTextureRenderer.createWithType(TextureRenderer.TextureType.NORMAL, layers.size());
        // On failure the field is reset, so a later call retries instead of reusing a half-built
        // renderer.
        if (!renderer.initialize()) {
            renderer = null;
            return false;
        }
        // The viewport is set once, when the renderer is created, using the size at that moment.
        GLES20.glViewport(0, 0, width, height);
        return true;
    }

    public TailorConfig getConfig() {
        return config;
    }

    public Time getTime() {
        return maxLayerTime;
    }

    @Override
    public void onRelease() {
        // Release layers in thread
        eglContextProvider.getMediaThread().postWithDefaultDelay(new ReleaseAction(this));
        eglContextProvider.getMediaThread().waitUntilFinished();
    }

    @Override
    public void onStart() {
        // The waiter is reset before the layers restart, so frames left from an earlier round
        // don't count toward the new one.
        composeWaiter.reset();
        for (int i = 0; i < layers.size(); ++ i) {
            layers.get(i).start();
        }
    }

    @Override
    public void onStop() {
        for (int i = 0; i < layers.size(); ++ i) {
            layers.get(i).stop();
        }
        // Waits on the media thread only after every layer has been told to stop.
        eglContextProvider.getMediaThread().waitUntilFinished();
    }

    public Time getDuration() {
        return duration;
    }

    /**
     * Result is the least common multiple of the positive layer durations in seconds. Example:
     * layers of 2 s and 3 s start commonDuration at 3; 3 fails for 2, 4 fails for 3, 5 fails for
     * both, and 6 passes, so duration becomes 6 s. Layers of 0 s are skipped by the divisibility
     * check, and if every layer is 0 s the result is 0.
     */
    public final void alignDurations() {
        List<Long> durationInSeconds = new ArrayList<>();
        long commonDuration = 0;
        for (int i = 0; i < layers.size(); ++ i) {
            long duration = layers.get(i).getDuration().toSeconds();
            durationInSeconds.add(duration);
            if (duration > commonDuration) {
                commonDuration = duration;
            }
        }

        // Grow the longest duration until every positive layer duration divides it
        boolean done;
        // Each pass scans all durations, and done is set only when the scan reaches the last index
        // without breaking, so the list must hold at least one entry.
        for (;;) {
            done = false;
            for (int i = 0; i < durationInSeconds.size(); ++i) {
                if (durationInSeconds.get(i) > 0 && commonDuration % durationInSeconds.get(i) != 0) {
                    break;
                }
                if (i == durationInSeconds.size() - 1) {
                    done = true;
                }
            }
            if (done) {
                break;
            }
            commonDuration += 1;
        }
        this.duration.setMicros(commonDuration * 1000000L);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSize(int width, int height) {
        // Only the first call with both dimensions positive takes effect; later calls are ignored,
        // so layer sizes and the viewport never change afterwards.
        if (this.width > 0 && this.height > 0) {
            return;
        }
        this.width = width;
        this.height = height;
        for (int i = 0; i < layers.size(); ++ i) {
            Layer layer = layers.get(i);
            layer.setSize(width, height);
        }
    }

    /**
     * Every layer draws for the same timestamp; their frames come back through LayerCallback, not
     * as a return value.
     */
    public void updateLayers(Time timestamp, Object audioSamples) {
        for (int i = 0; i < layers.size(); ++ i) {
            layers.get(i).draw(timestamp, audioSamples);
        }
    }

    /**
     * Holds one frame slot per layer plus a pending error. On a normal return, run either composes
     * or reports an error, and both paths leave the slots empty for the next round.
     */
    public static class MultilayerComposeAction implements Action<Void>, _Core_ {
        public final VideoTailor tailor;
        public final RecycleFrameBufferObject[] frameBuffers;
        /**
         * Set by any layer error; once set, the whole round is reported as an error and no frames
         * are composed.
         */
        public MediaErrorCode errorCode = MediaErrorCode.NONE;

        private MultilayerComposeAction(VideoTailor tailor, int layerCount) {
            this.tailor = tailor;
            this.frameBuffers = new RecycleFrameBufferObject[layerCount];
        }

        @Override
        public String getName() {
            return "MultilayerComposeAction";
        }

        public void setFrameBuffer(RecycleFrameBufferObject fbo, int index) {
            frameBuffers[index] = fbo;
        }

        public final void composeFrames() {
            if (frameBuffers.length < 1) {
                throw new IllegalStateException("No FBOs! ");
            }

            // With one layer no drawing is needed; the slot is cleared before handing the frame on
            // so releaseFrames won't recycle a frame the callback now holds.
            if (frameBuffers.length == 1) {
                RecycleFrameBufferObject single = frameBuffers[0];
                frameBuffers[0] = null;
                reportFrame(single);
                return;
            }

            // The output FBO comes from the pool; it is recycled here only when the renderer can't
            // be prepared, otherwise it goes to the callback.
            RecycleFrameBufferObject fbo = tailor.fboPool.obtain();
            if (null == fbo) {
                throw new IllegalStateException("Cannot get FBO! ");
            }

            if (!tailor.prepareRenderer()) {
                fbo.recycle();
                errorCode = MediaErrorCode.VideoTailor.videoTailorError201;
                reportError();
                return;
            }

            // All frames of a round must carry the identical tag object (reference comparison),
            // and the output receives that tag too, so frames from different draws are never
            // combined.
            Object token = frameBuffers[0].getTag();
            for (int i = 0; i < frameBuffers.length; ++ i) {
                RecycleFrameBufferObject frame = frameBuffers[i] ;
                if (frame.getTag() != token) {
                    throw new IllegalStateException("FBO cannot be matched! ");
                }
                // Texture slot i matches layer index i, so layer order in the config decides which
                // slot each layer uses.
                tailor.renderer.setTexture(frame.getTextureId(), i);
            }

            fbo.setTag(token);
            // The output buffer is sized to the tailor's width and height on every use.
            fbo.initFrameBuffer(tailor.width, tailor.height, false);
            fbo.bind();

            tailor.renderer.draw();

            fbo.unbind();

            // glFinish makes the GPU complete the draw before the input FBOs are recycled and the
            // output is handed on.
            GLES20.glFinish();
            releaseFrames();
            reportFrame(fbo);
        }

        /**
         * Collected frames are recycled first, and the code is cleared before the callback so the
         * next round composes normally.
         */
        public final void reportError() {
            releaseFrames();
            MediaErrorCode code = errorCode;
            errorCode = MediaErrorCode.NONE;
            Callback callback = tailor.callback;
            if (callback != null) {
                callback.onError(code);
            }
        }

        public final void reportFrame(RecycleFrameBufferObject frame) {
            Callback callback = tailor.callback;
            if (callback != null) {
                callback.onFrame(frame);
            }
        }

        /**
         * Null slots are skipped, so calling this twice recycles each frame only once.
         */
        public void releaseFrames() {
            for (int i = 0; i < frameBuffers.length; ++ i) {
                if (null != frameBuffers[i]) {
                    frameBuffers[i].recycle();
                    frameBuffers[i] = null;
                }
            }
        }

        public void setErrorCode(MediaErrorCode errorCode) {
            this.errorCode= errorCode;
        }

        @Override
        public void run() {
            if (errorCode.isNone()) {
                composeFrames();
            } else {
                reportError();
            }
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    /**
     * When the waiter drops an action, the frames collected for that round are recycled.
     */
    public static class MultilayerComposeWaitForAction
            extends WaitForAction<Void, MultilayerComposeAction> {
        public MultilayerComposeWaitForAction(String name, MediaThread thread, MultilayerComposeAction action, int threshold) {
            super(name, thread, action, threshold);
        }

        @Override
        public void onDropped(MultilayerComposeAction action) {
            super.onDropped(action);
            action.releaseFrames();
        }
    }

    /**
     * Connects one layer to the shared compose action: its index selects the frame slot, and each
     * frame or error is followed by a run call on the waiter.
     */
    public static class LayerCallback implements Layer.Callback, _Core_ {

        public final VideoTailor tailor;
        public final int layerIndex;

        private LayerCallback(VideoTailor tailor, int layerIndex) {
            this.tailor = tailor;
            this.layerIndex = layerIndex;
        }

        @Override
        public void onStop() {
            // One stopping layer cancels the pending compose round for all layers.
            tailor.composeWaiter.cancel();
        }

        @Override
        public void onError(MediaErrorCode errorCode) {
            // The error is stored on the shared action, so one failing layer turns the whole round
            // into an error report.
            tailor.composeWaiter.getAction().setErrorCode(errorCode);
            tailor.composeWaiter.run();
        }

        @Override
        public void onFrame(RecycleFrameBufferObject framebuffer) {
            tailor.composeWaiter.getAction().setFrameBuffer(framebuffer, layerIndex);
            tailor.composeWaiter.run();
        }
    }

    /**
     * Releases all layers and the renderer on the GL thread.
     */
    public static class ReleaseAction implements Action<Void>, _Core_ {

        public final VideoTailor tailor;

        private ReleaseAction(VideoTailor tailor) {
            this.tailor = tailor;
        }

        @Override
        public String getName() {
            return "ReleaseAction";
        }

        @Override
        public void run() {
            // Layers are released before the renderer; the finally block clears the callback,
            // renderer and layer list even if a release throws.
            try {
                for (int i = 0; i < tailor.layers.size(); ++i) {
                    tailor.layers.get(i).release();
                }
                if (null != tailor.renderer) {
                    tailor.renderer.release();
                }
            } finally {
                tailor.callback = null;
                tailor.renderer = null;
                tailor.layers.clear();
            }
        }

        @Override
        public Void getResult() {
            return null;
        }
    }
}
