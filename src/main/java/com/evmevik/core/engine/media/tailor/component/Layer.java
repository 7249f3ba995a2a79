/*
 * Composes several models into one frame buffer per requested time on the EGL provider's media
 * thread. onInitialize() builds an image or video model for each config entry and derives the
 * layer start, duration and loop timing. draw() takes a pooled FBO and a pooled DrawAction and
 * posts it; the action collects a cut from every active model at the looped time, rebuilds the
 * compose renderer when cut texture types change, then hands the filled FBO to the callback or
 * recycles it. setSize() and onRelease() also post their work to the media thread. onStop()
 * cancels pending draws before stopping the models.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;
import android.opengl.GLES20;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.ComposeTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.tailor.Model;
import com.evmevik.core.engine.media.tailor.base.AbstractComponent;
import com.evmevik.core.engine.media.tailor.base.AbstractModel;
import com.evmevik.core.engine.media.tailor.config.LayerConfig;
import com.evmevik.core.engine.media.tailor.config.ModelConfig;
import com.evmevik.core.engine.media.tailor.loader.ImageLoader;
import com.evmevik.core.engine.media.tailor.transform.TextureTransformer;
import com.evmevik.core.engine.media.tailor.utils.FboEglHolder;
import com.evmevik.core.engine.media.tailor.utils.FrameBufferObjectPool;
import com.evmevik.core.engine.media.tailor.utils.RecycleFrameBufferObject;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

public class Layer extends AbstractComponent<LayerConfig> {

    public final List<AbstractModel> models = new ArrayList<>();
    public final List<ModelCut> cuts = new ArrayList<>();
    /**
     * Starts at zero and is only lowered to an earlier model start, so it ends up as the minimum
     * of zero and all model starts.
     */
    public final Time startTime = Time.fromNanos(0L);
    /**
     * Holds the configured loop offset for image layers; video layers leave it at zero.
     */
    public final Time duration = Time.fromNanos(0L);
    /**
     * Becomes the latest end (start plus duration) among models with a positive duration; it stays
     * -1 when no model has one, which leaves loopEnd and loopPeriod at -1 and disables looping.
     */
    public final Time loopStart = Time.fromNanos(-1L);
    /**
     * Set to loopStart minus startTime and returned as the layer's duration.
     */
    public final Time loopEnd = Time.fromNanos(-1L);
    /**
     * Set to loopEnd minus the loop offset. With models at 0–3 and 1–5 and offset 1, loopStart and
     * loopEnd are 5 and loopPeriod is 4, so each new loop begins one unit before the previous one
     * ends.
     */
    public final Time loopPeriod = Time.fromNanos(-1L);
    public final ImageLoader imageLoader;
    public final EglContextProvider eglProvider;
    public final FrameBufferObjectPool fboPool;
    /**
     * Reuses DrawAction instances between frames; each action it creates is bound to this layer.
     */
    public final CancellableActionPool<Void> actionPool =
            new CancellableActionPool<>(new DrawAction.DrawActionCreator(this));
    /**
     * Output size set by setSize; it must be positive before a compose renderer can be built.
     */
    public int width;
    public int height;
    /**
     * Guards releaseOnce so that eglProvider.release runs at most once per initialization.
     */
    public boolean released;
    public ComposeTextureRenderer composeRenderer;
    /**
     * The texture types the current compose renderer was built for, one per cut in cut order.
     */
    public TextureRenderer.TextureType[] textureTypes;
    public Callback callback;

    public Layer(String name, ImageLoader imageLoader, FboEglHolder holder) {
        super(name);
        this.imageLoader = imageLoader;
        // Both are looked up by the layer name; a null provider makes onInitialize fail with error
        // 101.
        this.eglProvider = holder.getEglContextProvider(name);
        this.fboPool = holder.getFrameBufferObjectPool(name);
    }

    @Override
    public Time getDuration() {
        return loopEnd;
    }

    @Override
    public Time getStartTime() {
        return startTime;
    }

    /**
     * A layer draws from its start time on.
     */
    @Override
    public boolean isActive(Time time, int loopFrames) {
        // Ignores the second argument; the check has no upper bound, so the layer stays active
        // once it has started.
        return time.isGreaterOrEqual(startTime);
    }

    public Time getLoopOffset() {
        return duration;
    }

    @Override
    public MediaErrorCode onInitialize(Context context, LayerConfig layerConfig) {
        if (eglProvider == null) {
            return MediaErrorCode.VideoTailor.videoTailorError101;
        }
        boolean vapVideo = false;
        if (layerConfig.getModels().isEmpty()) {
            return MediaErrorCode.VideoTailor.videoTailorError5;
        }
        Time modelEnd = Time.fromNanos(0L);
        for (int i = 0; i < layerConfig.getModels().size(); i++) {
            ModelConfig modelConfig = layerConfig.getModels().get(i);
            // A layer named L gives L_Model_0 for its first entry.
            String modelName = getName() + "_Model_" + i;
            String modelType = modelConfig.getType();
            AbstractModel model = null;
            switch (modelType) {
                case "vap_video":
                    vapVideo = true;
                    model = new VapVideoModel(modelName);
                    break;
                case "image":
                    model = new ImageModel(modelName, imageLoader);
                    break;
                default:
                    break;
            }
            // An unknown type fails the whole layer with error 5.
            if (model == null) {
                return MediaErrorCode.VideoTailor.videoTailorError5;
            }
            // The first model error stops the loop and is returned as the layer's error.
            MediaErrorCode errorCode = model.initialize(context, modelConfig);
            if (!errorCode.isNone()) {
                return errorCode;
            }
            models.add(model);
            if (startTime.isGreater(model.getStartTime())) {
                startTime.set(model.getStartTime());
            }
            if (model.getDuration().isPositive()) {
                // add writes the model's end into modelEnd, which is reused for every model.
                model.getStartTime().add(model.getDuration(), modelEnd);
                if (loopStart.isLess(modelEnd)) {
                    loopStart.set(modelEnd);
                }
            }
        }
        if (models.isEmpty()) {
            return MediaErrorCode.VideoTailor.videoTailorError4;
        } else if (vapVideo) {
            // A video model must be the only model; the loop offset is read only for layers
            // without one.
            if (models.size() > 1) {
                return MediaErrorCode.VideoTailor.videoTailorError4;
            }
        } else {
            duration.set(layerConfig.getLoopOffset());
        }
        // Runs only when some model has a positive duration, since loopStart otherwise stays -1.
        if (loopStart.isPositive()) {
            loopStart.subtract(startTime, loopEnd);
            loopEnd.subtract(duration, loopPeriod);
        }
        // Re-armed on each initialization so that releaseOnce releases the provider again after
        // the next setup.
        released = false;
        return MediaErrorCode.NONE;
    }

    @Override
    public void onStart() {
        for (int i = 0; i < models.size(); i++) {
            models.get(i).start();
        }
    }

    @Override
    public void onStop() {
        // Pending draw actions are cancelled first; each cancelled action recycles its FBO in
        // onCancelled.
        actionPool.cancelAll();
        // The media thread is paused while the callback and the models stop, and resumed
        // afterwards.
        eglProvider.getMediaThread().pause();
        Callback callback = this.callback;
        if (callback != null) {
            callback.onStop();
        }
        for (int i = 0; i < models.size(); i++) {
            models.get(i).stop();
        }
        eglProvider.getMediaThread().resumeThread();
    }

    @Override
    public void onRelease() {
        // Model and renderer release are posted to the media thread as a ReleaseAction rather than
        // run here.
        eglProvider.getMediaThread().post(new ReleaseAction(this));
    }

    public final void releaseOnce() {
        if (released) {
            return;
        }
        released = true;
        eglProvider.release();
    }

    public void draw(Time frameTime, Object tag) {
        // Each draw needs a free FBO from the pool; an exhausted pool throws instead of skipping
        // the frame.
        RecycleFrameBufferObject fbo = fboPool.obtain();
        if (fbo == null) {
            throw new IllegalStateException("Cannot get FBO");
        }
        // The tag travels with the FBO, which reaches the callback's onFrame when the draw
        // succeeds.
        fbo.setTag(tag);
        DrawAction action = actionPool.obtain();
        action.setTime(frameTime);
        action.setFbo(fbo);
        // Posting only queues the work; the FBO comes back through the callback or is recycled by
        // the action.
        eglProvider.getMediaThread().post(action);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Models are resized on the media thread, and the posted action calls releaseOnce before
        // resizing.
        UpdateModelTransformationAction action = new UpdateModelTransformationAction(this);
        eglProvider.getMediaThread().post(action);
    }

    public final void notifyError(MediaErrorCode errorCode) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    public final void notifyFrame(RecycleFrameBufferObject fbo) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onFrame(fbo);
        }
    }

    /**
     * Returns false only when a newly built compose renderer fails to initialize; DrawAction then
     * recycles the FBO and reports error 201.
     */
    public final boolean updateComposeRenderer() {
        // The current renderer is kept while the texture types of the cuts are unchanged
        boolean needUpdate = true;
        // A renderer built for [NORMAL, NORMAL] is kept when there are two cuts that are both
        // NORMAL; a third cut or a changed type forces a rebuild.
        if (composeRenderer != null && textureTypes != null && textureTypes.length == cuts.size()) {
            needUpdate = false;
            for (int i = 0; i < textureTypes.length; i++) {
                if (cuts.get(i).getTextureType() != textureTypes[i]) {
                    needUpdate = true;
                    break;
                }
            }
        }
        if (needUpdate) {
            if (width > 0 && height > 0) {
                releaseOnce();
                if (composeRenderer != null) {
                    composeRenderer.release();
                }
                textureTypes = new TextureRenderer.TextureType[cuts.size()];
                for (int i = 0; i < cuts.size(); i++) {
                    ModelCut cut = cuts.get(i);
                    textureTypes[i] = cut.getTextureType();
                }
                composeRenderer = ComposeTextureRenderer.create(textureTypes);
                if (composeRenderer.initialize()) {
                    // The viewport is set to the layer size only when a new renderer is built.
                    GLES20.glViewport(0, 0, width, height);
                } else {
                    composeRenderer = null;
                    return false;
                }
            } else {
                // Reached when a rebuild is needed before setSize has given a positive size; the
                // exception propagates out of the draw action.
                throw new IllegalArgumentException("Illegal texture size: " + width + "x" + height);
            }
        }
        return true;
    }

    public interface Callback {

        void onFrame(RecycleFrameBufferObject fbo);

        void onError(MediaErrorCode errorCode);

        void onStop();
    }

    /**
     * Posted by setSize; runs on the media thread and resizes every model to the layer's current
     * width and height.
     */
    public static class UpdateModelTransformationAction implements Action<Void>, _Core_ {

        public final Layer layer;

        private UpdateModelTransformationAction(Layer layer) {
            this.layer = layer;
        }

        @Override
        public String getName() {
            return "UpdateModelTransformationAction";
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void run() {
            layer.releaseOnce();
            for (int i = 0; i < layer.models.size(); i++) {
                AbstractModel model = layer.models.get(i);
                model.resize(layer.width, layer.height);
            }
        }
    }

    /**
     * Pooled by actionPool; time and cutTime are reused Time objects, and targetFbo must be set
     * through setFbo before the action runs.
     */
    public static class DrawAction extends CancellableActionPool.CancellableAction<Void> {

        public final Time time = Time.fromNanos(0L);
        public final Time cutTime = Time.fromNanos(0L);
        public final Layer layer;
        public RecycleFrameBufferObject targetFbo;
        public MediaErrorCode errorCode = MediaErrorCode.NONE;

        private DrawAction(Layer layer) {
            this.layer = layer;
        }

        @Override
        public void onAttached() {
            // A reused action starts without the error left from its previous frame.
            errorCode = MediaErrorCode.NONE;
        }

        /**
         * Non-fatal cut errors are reported to the callback, while fatal ones are only logged. A
         * draw that hands no frame on gives its frame buffer back to the pool.
         */
        @Override
        public void execute() {
            int cutCount = collectCuts();
            if (!errorCode.isNone()) {
                targetFbo.recycle();
                if (!errorCode.isFatal()) {
                    layer.notifyError(errorCode);
                } else {
                    MLog.warn(layer.getName(), "error: " + errorCode);
                }
            } else if (cutCount == 0) {
                targetFbo.recycle();
                MLog.e(layer.getName(), "No ModelCut: " + time.toSeconds());
            } else {
                if (layer.updateComposeRenderer()) {
                    drawCuts();
                    layer.notifyFrame(targetFbo);
                } else {
                    targetFbo.recycle();
                    layer.notifyError(MediaErrorCode.VideoTailor.videoTailorError201);
                }
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled draw gives its FBO back to the pool.
            targetFbo.recycle();
        }

        public final void drawCuts() {
            // The FBO is sized to the layer on every draw, and each cut's matrix, alpha and
            // texture go to the compose renderer slot with the cut's index.
            targetFbo.initFrameBuffer(layer.width, layer.height, false);
            targetFbo.bind();
            for (int i = 0; i < layer.cuts.size(); i++) {
                ModelCut modelCut = layer.cuts.get(i);
                TextureTransformer transformer = modelCut.getTransformer();
                layer.composeRenderer.setTextureMatrix(transformer.getMatrix(), i);
                layer.composeRenderer.setAlpha(transformer.getAlpha(), i);
                layer.composeRenderer.setTexture(modelCut.getTextureId(), i);
            }
            layer.composeRenderer.draw();
            targetFbo.unbind();
            // Blocks until the GPU has finished drawing, so the FBO content is complete when it is
            // handed to the callback.
            GLES20.glFinish();
        }

        /**
         * Fills layer.cuts and returns their count; a cut with an error clears the list, stores
         * the error and stops, so execute sees zero cuts along with that error.
         */
        public final int collectCuts() {
            // Loop the layer if the loop period is set
            int loopCount = 1;
            if (layer.loopPeriod.isPositive()) {
                // With loopPeriod 4, time 3.9 gives ceil(4.0 / 4) = 1 and time 4 gives ceil(4.1 /
                // 4) = 2, so a time exactly on a boundary counts as the next loop.
                loopCount = (int) Math.ceil((time.getValue() + 0.1d) / layer.loopPeriod.getValue());
            }
            // Within the offset after a loop boundary, models ending with the layer stay in the previous loop
            boolean waitForEnd = false;
            if (loopCount > 1) {
                // With period 4, offset 1 and loopCount 2, end is 5, so waitForEnd holds for 4 ≤
                // time < 5, the overlap during which the previous loop is still running.
                long end = layer.loopPeriod.getValue() * (loopCount - 1);
                end += layer.duration.getValue();
                if (time.getValue() >= end - layer.duration.getValue() &&
                        time.getValue() < end) {
                    waitForEnd = true;
                }
            }
            layer.cuts.clear();
            for (int i = 0; i < layer.models.size(); i++) {
                Model model = layer.models.get(i);
                // cutTime first holds the model's end, to tell whether the model ends together
                // with the layer loop.
                model.getStartTime().add(model.getDuration(), cutTime);
                int cutLoopIndex = loopCount;
                if (waitForEnd && cutTime.equals(layer.loopEnd)) {
                    cutLoopIndex = loopCount - 1;
                }
                // cutTime then becomes the loop's start and, after the next line, the time within
                // that loop. At time 4.5 with period 4, a model ending at loopEnd 5 uses loop 1
                // and is asked at 4.5, while any other model uses loop 2 and is asked at 0.5.
                cutTime.setValue(layer.loopPeriod.getValue() * (cutLoopIndex - 1));
                time.subtract(cutTime, cutTime);
                if (model.isActive(cutTime, cutLoopIndex)) {
                    // The cut is taken at the time relative to the model's own start.
                    cutTime.subtractAssign(model.getStartTime());
                    ModelCut modelCut = model.cutAt(cutTime, cutLoopIndex);
                    if (!modelCut.getError().isNone()) {
                        layer.cuts.clear();
                        this.errorCode = modelCut.getError();
                        break;
                    } else {
                        layer.cuts.add(modelCut);
                    }
                }
            }
            return layer.cuts.size();
        }

        public void setTime(Time frameTime) {
            time.set(frameTime);
        }

        public void setFbo(RecycleFrameBufferObject fbo) {
            targetFbo = fbo;
        }

        @Override
        public String getName() {
            return "DrawAction";
        }

        public static class DrawActionCreator implements
                CancellableActionPool.CancellableActionCreator<Void>, _Core_ {

            public final Layer layer;

            private DrawActionCreator(Layer layer) {
                this.layer = layer;
            }

            @Override
            public CancellableActionPool.CancellableAction<Void> create() {
                return new DrawAction(layer);
            }
        }
    }

    /**
     * Posted by onRelease; releases every model and the compose renderer on the media thread. The
     * finally block drops the callback, the renderer and the models even if a release throws, so
     * later notify calls reach no callback.
     */
    public static class ReleaseAction implements Action<Void>, _Core_ {

        public final Layer layer;

        private ReleaseAction(Layer layer) {
            this.layer = layer;
        }

        @Override
        public String getName() {
            return "ReleaseAction";
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void run() {
            try {
                for (int i = 0; i < layer.models.size(); i++) {
                    AbstractModel model = layer.models.get(i);
                    model.release();
                }
                if (layer.composeRenderer != null) {
                    layer.composeRenderer.release();
                }
            } finally {
                layer.callback = null;
                layer.composeRenderer = null;
                layer.models.clear();
            }
        }
    }
}
