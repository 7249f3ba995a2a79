/*
 * Displays video textures from the input pin in an on-screen window surface, using its own EGL
 * context and media thread, and then passes a window package downstream. Format negotiation on the
 * input pin runs EGL initialization on the media thread, which picks an external or a normal
 * texture renderer by sub-format. Each incoming package's size, timing and transform are copied
 * into a render action. That action takes an output package from the output pin's allocator,
 * reconfigures the window surface from it, draws, and hands the package to the downstream
 * receiver. When isAsync is true, rendering goes through a BlockingAction and can be repeated via
 * onSurfaceRender; otherwise pooled cancellable actions are posted to the media thread. Flush,
 * end-of-stream and seek also run as actions on that thread.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.AbstractTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.SingleExternalTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.SingleTextureRenderer;
import com.evmevik.core.engine.media.gles.util.MVPMatrixUtil;
import com.evmevik.core.engine.media.gles.window.WindowSurfaceWrapper;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;
import com.evmevik.core.engine.pipeline.base.MEglFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.base.externalpackage.WindowExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceRenderListener;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.Vector;

public class AsyncOnScreenWindowProcessor extends AbstractProcessor implements ImageScaleTypeController, SurfaceRenderListener {
    /**
     * When true, processPackage renders through blockingRender and dispatchRender is active; when
     * false, frames go through pooled actions posted to the media thread and dispatchRender does
     * nothing.
     */
    public final boolean isAsync;
    public final MediaThread mediaThread;
    /**
     * The input pin's acceptFormat sets the sub-format on the wrapped action before running it, so
     * the renderer is chosen at negotiation time.
     */
    public final BlockingAction<Boolean, EglInitializationAction> eglInitAction;
    public final BlockingAction<Void, EglReleaseAction> eglReleaseAction;
    public final SharedEglContextProvider sharedEglContextProvider;
    public final EglContextProvider eglContextProvider;
    /**
     * Holds the current window Surface; configureSurface re-prepares it on change, and StopAction
     * and EglReleaseAction release it.
     */
    public final WindowSurfaceWrapper surfaceWrapper = new WindowSurfaceWrapper();
    /**
     * Null until EglInitializationAction meets a supported sub-format; replaced on each later
     * successful negotiation.
     */
    public AbstractTextureRenderer textureRenderer;
    public final AsyncOnScreenWindowInputPin inputPin = new AsyncOnScreenWindowInputPin(this, 0);
    public final AsyncOnScreenWindowOutputPin outputPin = new AsyncOnScreenWindowOutputPin(this, 0);
    public final BlockingAction<Boolean, FlushAction> flushAction;
    public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction;
    public final BlockingAction<Boolean, NewSegmentAction> newSegmentAction;
    public ImageScaleType scaleType = ImageScaleType.CENTER_CROP;
    /**
     * Zero means not yet known; setScaleType then falls back to the negotiated video size, and
     * updateMatrices skips while any of the four sizes is zero.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;

    //顶点数据变换矩阵
    public float[] vertexMatrix = new float[16];
    /**
     * Stays identity until updateMatrices sees all four sizes non-zero; renderFrame multiplies it
     * with each frame's own transform.
     */
    public float[] textureMatrix = new float[16];

    /**
     * The context provider created here owns the media thread, and every action below is bound to
     * that thread; sharedEglContextProvider is only stored and later passed to init in doPrepare.
     */
    public AsyncOnScreenWindowProcessor(@NonNull String loggerName, SharedEglContextProvider sharedEglContextProvider, boolean isAsync) {
        super(loggerName);
        this.isAsync = isAsync;
        Matrix.setIdentityM(vertexMatrix, 0);//初始为单位阵
        Matrix.setIdentityM(textureMatrix, 0);//初始为单位阵
        eglContextProvider = new EglContextProvider(loggerName);
        mediaThread = eglContextProvider.getMediaThread();

        this.eglInitAction = new BlockingAction<>(
                "EglInitializationAction",
                mediaThread,
                new EglInitializationAction(this)
        );

        this.eglReleaseAction = new BlockingAction<>(
                "EglReleaseAction",
                mediaThread,
                new EglReleaseAction(this)
        );


        this.flushAction = new BlockingAction<>("FlushAction", mediaThread, new FlushAction(outputPin));
        this.endOfStreamAction = new BlockingAction<>("EndOfStreamAction", mediaThread, new EndOfStreamAction(outputPin));
        this.newSegmentAction = new BlockingAction<>("NewSegmentAction", mediaThread, new NewSegmentAction(this));

        this.sharedEglContextProvider = sharedEglContextProvider;
    }

    @Override
    public Pin getPin(int index) {
        if (index == 0) return inputPin;
        if (index == 1) return outputPin;
        return null;
    }

    /**
     * Called from renderFrame on the media thread, because it makes the window surface current and
     * issues GL calls. It reconfigures when the surface or any size differs, or whenever visible
     * is true. For example, the same surface and sizes with visible false returns true with no GL
     * work. It returns false only when prepare fails, and by then the old surface is already
     * released.
     */
    public final boolean configureSurface(Surface surface, int imageWidth, int imageHeight, int viewWidth, int viewHeight, boolean visible) {
        if (surfaceWrapper.getSurface() != surface ||
                this.imageWidth != imageWidth ||
                this.imageHeight != imageHeight ||
                this.viewWidth != viewWidth ||
                this.viewHeight != viewHeight ||
                visible
        ) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            // The old window surface is torn down before the new Surface is attached, so at most
            // one EGL window surface is held.
            surfaceWrapper.release();
            surfaceWrapper.setSurface(surface);
            // makeCurrent runs only after a successful prepare, so the viewport and clear calls
            // below target the new window.
            if (surfaceWrapper.prepare(eglContextProvider.getEglCore(), 0, 0)) {
                surfaceWrapper.makeCurrent();
            } else {
                MLog.error(getName(), "WindowSurfaceWrapper prepare failed");
                return false;
            }
            // The viewport spans the whole view, and the clear leaves the window black until the
            // first draw.
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);

            // Sizes may have just changed, so the matrices are recomputed with the stored scale
            // type.
            updateMatrices(scaleType, imageWidth, imageHeight);

        }
        return true;
    }

    /**
     * The scale type is stored even when sizes are incomplete, so a later configureSurface applies
     * it. If any of the four sizes is zero, the previous matrices stay in place. For example,
     * viewWidth 0 keeps the identity matrices. rect[0] becomes the vertex matrix and rect[1] the
     * texture matrix. It always returns true.
     */
    public final boolean updateMatrices(ImageScaleType scaleType, int imageWidth, int imageHeight) {
        this.scaleType = scaleType;
        if (viewWidth != 0 && viewHeight != 0 && imageWidth != 0 && imageHeight != 0) {
            float[][] rect = MVPMatrixUtil.computeMatrices(scaleType, imageWidth, imageHeight, viewWidth, viewHeight);
            vertexMatrix = rect[0];
            textureMatrix = rect[1];
        }
        return true;
    }

    @Override
    public void onSurfaceRender(int outputWidth, int outputHeight) {
        if (!inputPin.isConnected()) return;
        inputPin.dispatchRender();
    }


    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // If the context fails to initialize, optionally sharing with sharedEglContextProvider,
        // this maps to this node's DEVICE_ERROR (code 4).
        if (!eglContextProvider.init(sharedEglContextProvider)) {
            return NodeErrorCode.getDeviceError();
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doRelease() {
        // Renderer and surface are released with the context current before the context itself is
        // released; the reverse order would leave them no context to release against.
        eglReleaseAction.run();
        eglContextProvider.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Allocators are committed first; the window surface is then released later on the media
        // thread by StopAction, which is given the latch, and this returns SUCCESS at once.
        commitAllocators();
        mediaThread.postWithDefaultDelay(new StopAction(this, latch));
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> pins = new Vector<>();
        pins.add(inputPin);
        return pins;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> pins = new Vector<>();
        pins.add(outputPin);
        return pins;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        // pinIndex is ignored; the result is the output pin's sendEndOfStream outcome, obtained
        // through the blocking action on the media thread.
        endOfStreamAction.run();
        return endOfStreamAction.getResult();
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        // pinIndex is ignored; the result is whatever sendFlush on the output pin returned.
        flushAction.run();
        return flushAction.getResult();
    }

    @Override
    public boolean setScaleType(ImageScaleType imageScaleType, int pinIndex) {
        // Only input pin 0 is accepted, and only while connected. If no frame has configured a
        // size yet (imageWidth 0), the negotiated video width, for example 1280, is used. Past the
        // checks the result is always true.
        if (pinIndex != 0) return false;
        if (!inputPin.isConnected()) return false;
        int imageWidth = this.imageWidth == 0 ? inputPin.getNegotiatedFormat().getVideoFormat().getWidth() : this.imageWidth;
        int imageHeight = this.imageHeight == 0 ? inputPin.getNegotiatedFormat().getVideoFormat().getHeight() : this.imageHeight;
        return updateMatrices(
                imageScaleType,
                imageWidth,
                imageHeight
        );
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time startTime) {
        // The start time is copied into the action's own Time before it runs, so the caller's
        // object is not kept.
        newSegmentAction.getAction().setSegmentTime(startTime);
        newSegmentAction.run();
        return newSegmentAction.getResult();
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    /**
     * Runs with the processor's context current, so the renderer's GL objects belong to that
     * context. The LIVE_STREAM sub-formats map to the same two renderers as their plain forms. Any
     * other sub-format leaves result false and the renderer unchanged.
     */
    public static class EglInitializationAction implements Action<Boolean>, _Core_ {
        public final AsyncOnScreenWindowProcessor processor;
        public Boolean result = false;
        public MMediaFormat.SubFormat subFormat;

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setSubFormat(MMediaFormat.SubFormat subFormat) {
            this.subFormat = subFormat;
        }

        public EglInitializationAction(AsyncOnScreenWindowProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void run() {
            processor.eglContextProvider.makeCurrent();
            if (subFormat == MMediaFormat.SubFormat.TEXTURE_EXTERNAL || subFormat == MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM) {
                processor.textureRenderer = new SingleExternalTextureRenderer();
            } else if (subFormat == MMediaFormat.SubFormat.TEXTURE_NORMAL || subFormat == MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                processor.textureRenderer = new SingleTextureRenderer();
            } else {
                result = false;
                return;
            }
            result = processor.textureRenderer.initialize();
        }

        @Override
        public String getName() {
            return "EglInitializationAction";
        }
    }

    /**
     * Makes the context current first so the renderer and window surface release against the
     * context that created them.
     */
    public static class EglReleaseAction implements Action<Void>, _Core_ {
        public final AsyncOnScreenWindowProcessor processor;

        private EglReleaseAction(AsyncOnScreenWindowProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void run() {
            processor.eglContextProvider.makeCurrent();
            // A renderer exists only after a successful format negotiation.
            if (processor.textureRenderer != null) processor.textureRenderer.release();
            processor.surfaceWrapper.release();
        }

        @Override
        public String getName() {
            return "EglReleaseAction";
        }
    }

    /**
     * Renders one frame from state copied out of an input package, so the package can be released
     * right after drawing. The input pin keeps one instance for the blocking path, and each pooled
     * async action wraps its own instance.
     */
    public static class SingleTextureRenderAction implements Action<ErrorCode>, _Core_ {
        public final AsyncOnScreenWindowProcessor processor;
        /**
         * Per-frame transform copied from the input package; identity until the first package is
         * attached.
         */
        public final float[] matrix = new float[16];
        /**
         * Scratch space for matrix × processor.textureMatrix, reused every frame instead of
         * allocating.
         */
        private final float[] combinedMatrix = new float[16];
        public MediaPackage mediaPackage;
        public ErrorCode result = PipelineErrorCode.SUCCESS;
        /**
         * Frame size from the input package, falling back to the negotiated video size when the
         * package reports zero or less.
         */
        public int viewWidth, viewHeight;
        public final Time presentationTime = Time.fromNanos(0);
        public final Time duration = Time.fromNanos(0);

        public SingleTextureRenderAction(AsyncOnScreenWindowProcessor processor) {
            this.processor = processor;
            Matrix.setIdentityM(matrix, 0);
        }

        public void release() {
            releasePackage();
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        @Override
        public void run() {
            try {
                renderFrame();
            } finally {
                releasePackage();
            }
        }

        /**
         * The field is cleared before release so that a repeated call, such as from run and then
         * onCancelled, cannot release the same package twice.
         */
        public final void releasePackage() {
            if (mediaPackage != null) {
                MediaPackage tmp = mediaPackage;
                mediaPackage = null;
                tmp.release();
            }
        }

        public final void renderFrame() {
            // After one failure, re-renders of the same frame are skipped until the next package
            // is attached, which resets the result.
            if (!result.isSuccess()) return;
            PackageAllocator allocator = processor.outputPin.getAllocator();
            MediaPackage outputPackage = allocator.get(-1);
            // Having no output package drops the frame. If the allocator is still running this
            // counts as success; otherwise it yields ALLOCATOR_ERROR (code 2).
            if (outputPackage == null) {
                result = allocator.isRunning() ? PipelineErrorCode.SUCCESS : NodeErrorCode.getAllocatorError();
                return;
            }
            WindowExternalData windowData = (WindowExternalData) outputPackage.getExternalData();

            // With no window attached, the output package goes straight back and the frame counts
            // as success without drawing.
            if (windowData.getSurface() == null) {
                outputPackage.release();
                result = NodeErrorCode.getSuccessCode();
                return;
            }

            // Passes the input frame size and the window package's size and visibility. On failure
            // the output package is released and the result becomes CODEC_ERROR (code 1), which
            // also blocks re-renders of this frame.
            if (!processor.configureSurface(
                    windowData.getSurface(),
                    viewWidth,
                    viewHeight,
                    windowData.getWidth(),
                    windowData.getHeight(),
                    windowData.isVisible()
            )) {
                outputPackage.release();
                result = NodeErrorCode.getCodecError();
                return;
            }
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);

            // Hands the receiver the surface wrapper this frame is drawn into.
            windowData.setSurfaceWrapper(processor.surfaceWrapper);

            outputPackage.setDuration(duration);
            outputPackage.setTimestamp(presentationTime);
            //添加自定义变换矩阵
            Matrix.multiplyMM(
                    combinedMatrix,
                    0,
                    matrix,
                    0,
                    processor.textureMatrix,
                    0
            );

            //绘制
            processor.textureRenderer.setTexture(
                    processor.inputPin.getTextureId(),
                    0
            );
            processor.textureRenderer.setTextureMatrix(combinedMatrix, 0);
            processor.textureRenderer.setMatrix(processor.vertexMatrix);
            processor.textureRenderer.draw();
            // glFinish waits for the draw to complete before the package is passed downstream.
            GLES20.glFinish();
            // The receiver's result becomes this action's result; any failure makes later
            // re-renders of the same frame return early.
            result = processor.outputPin.getConnectedInputPin().getReceiver().receive(outputPackage);
        }

        /**
         * Takes ownership of the package until run or release frees it, and resets result so an
         * earlier failure does not block the new frame. For example, reported size 0×0 with a
         * negotiated 1920×1080 gives viewWidth 1920 and viewHeight 1080.
         */
        public void attachPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
            result = PipelineErrorCode.SUCCESS;
            duration.set(mediaPackage.getDuration());
            presentationTime.set(mediaPackage.getTimestamp());
            SurfaceTextureExternalData data = (SurfaceTextureExternalData) mediaPackage.getExternalData();
            viewWidth = data.getWidth();
            viewHeight = data.getHeight();
            if (viewWidth <= 0) viewWidth = processor.inputPin.getNegotiatedFormat().getVideoFormat().getWidth();
            if (viewHeight <= 0) viewHeight = processor.inputPin.getNegotiatedFormat().getVideoFormat().getHeight();
            copyTextureMatrix(mediaPackage);

        }

        /**
         * Copies exactly 16 floats, so the package's transform array must hold at least that many.
         */
        public final void copyTextureMatrix(MediaPackage mediaPackage) {
            SurfaceTextureExternalData mediaPackageMatrixStructs = (SurfaceTextureExternalData) mediaPackage.getExternalData();
            float[] transformMatrix = mediaPackageMatrixStructs.getTransformMatrix();
            System.arraycopy(transformMatrix, 0, matrix, 0, matrix.length);
        }

        @Override
        public String getName() {
            return "SingleExternalTextureRenderAction";
        }
    }

    /**
     * Pooled wrapper used when isAsync is false; if cancelled before executing, it releases its
     * attached input package without drawing.
     */
    public static class AsyncSingleTextureRenderAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        public final SingleTextureRenderAction renderAction;

        @Override
        public void onCancelled() {
            renderAction.release();
        }

        @Override
        public void execute() {
            renderAction.run();
        }

        public void attachPackage(MediaPackage mediaPackage) {
            renderAction.attachPackage(mediaPackage);
        }

        private AsyncSingleTextureRenderAction(AsyncOnScreenWindowProcessor processor) {
            renderAction = new SingleTextureRenderAction(processor);
        }

        @Override
        public String getName() {
            return "AsyncSingleTextureRenderAction";
        }

        /**
         * Used by the pool to build new actions, each bound to the same processor.
         */
        public static class SingleTextureRenderActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {
            public final AsyncOnScreenWindowProcessor processor;

            private SingleTextureRenderActionCreator(AsyncOnScreenWindowProcessor processor) {
                this.processor = processor;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new AsyncSingleTextureRenderAction(processor);
            }
        }
    }

    /**
     * Releases only the window surface with the context current; the renderer is left for
     * EglReleaseAction.
     */
    public static class StopAction extends CountDownAction<Void> {

        public final AsyncOnScreenWindowProcessor processor;

        private StopAction(AsyncOnScreenWindowProcessor processor, TraceCountDownLatch latch) {
            this.processor = processor;
            setLatch(latch);
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void execute() {
            processor.eglContextProvider.makeCurrent();
            processor.surfaceWrapper.release();
        }

        @Override
        public String getName() {
            return processor.getName() + ":" + "StopAction";
        }
    }

    /**
     * Wraps the output pin's sendFlush; result keeps the value from the latest run and starts
     * false.
     */
    public static class FlushAction implements Action<Boolean>, _Core_ {
        public Boolean result = Boolean.FALSE;
        public final AbstractProcessorOutputPin outputPin;

        public FlushAction(AbstractProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = outputPin.sendFlush();
        }

        @Override
        public String getName() {
            return "FlushAction";
        }
    }

    /**
     * Wraps the output pin's sendEndOfStream; result starts false and keeps the value from the
     * latest run.
     */
    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {
        public Boolean result = Boolean.FALSE;
        public final AbstractProcessorOutputPin outputPin;

        public EndOfStreamAction(AbstractProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = outputPin.sendEndOfStream();
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }
    }

    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public Boolean result = Boolean.FALSE;
        /**
         * Owned copy, filled by setSegmentTime before each run.
         */
        public final Time segmentTime = Time.fromNanos(0);
        public final AsyncOnScreenWindowProcessor processor;

        public NewSegmentAction(AsyncOnScreenWindowProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setSegmentTime(Time segmentTime) {
            this.segmentTime.set(segmentTime);
        }

        @Override
        public void run() {
            result = processor.outputPin.sendSeek(segmentTime);
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }
    }

    /**
     * Requests one buffer of size 1 regardless of format, and offers only a VIDEO/SURFACE_WINDOW
     * format built on this processor's EGL core.
     */
    public static class AsyncOnScreenWindowOutputPin extends AbstractProcessorOutputPin {
        public final AsyncOnScreenWindowProcessor processor;

        public AsyncOnScreenWindowOutputPin(@NonNull AsyncOnScreenWindowProcessor ownerProcessor, int index) {
            super(ownerProcessor, index);
            processor = ownerProcessor;
        }


        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            Vector<MMediaFormat> formats = getSupportedFormats();
            NodeConnectedResult lastResult = NodeConnectedResult.CONNECTED_FAILED;
            for (MMediaFormat f : formats) {
                if (f.getMajorFormat() != format.getMajorFormat()) {
                    lastResult = NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
                    continue;
                }
                if (f.getSubFormat() != format.getSubFormat()) {
                    lastResult = NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
                    continue;
                }
                return NodeConnectedResult.CONNECTED_SUCCESS;
            }
            return lastResult;
        }


        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            return 1;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Built fresh on each call from the provider's current EGL core and GL version.
            MEglFormat eglFormat = new MEglFormat(
                    processor.mediaThread,
                    processor.eglContextProvider.getEglCore(),
                    processor.eglContextProvider.getEglCore().getGlVersion()
            );
            MMediaFormat format = new MMediaFormat(
                    MMediaFormat.MajorFormat.VIDEO,
                    MMediaFormat.SubFormat.SURFACE_WINDOW,
                    new MAudioFormat(),
                    eglFormat
            );
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(format);
            return formats;
        }
    }

    public static class AsyncOnScreenWindowInputPin extends AbstractProcessorInputPin {
        public final AsyncOnScreenWindowProcessor processor;
        /**
         * Created at connection only when isAsync is true; it stays null otherwise and is used
         * only on that path.
         */
        public BlockingAction<ErrorCode, SingleTextureRenderAction> blockingRender;
        public final SingleTextureRenderAction renderAction;
        /**
         * Source of render actions for the posted path used when isAsync is false.
         */
        public final CancellableActionPool<ErrorCode> actionPool;
        /**
         * Texture unit from the latest processed package, read by renderFrame when binding the
         * texture.
         */
        public int textureId;

        public AsyncOnScreenWindowInputPin(@NonNull AsyncOnScreenWindowProcessor ownerProcessor, int index) {
            super(ownerProcessor, index);
            processor = ownerProcessor;
            this.renderAction = new SingleTextureRenderAction(ownerProcessor);
            actionPool = new CancellableActionPool<>(new AsyncSingleTextureRenderAction.SingleTextureRenderActionCreator(ownerProcessor));
        }

        @Override
        public boolean completeConnection(boolean enable, Pin.AbstractOutputPin outputPin) {
            if (processor.isAsync) {
                blockingRender =
                        new BlockingAction<>(
                                "TextureRenderAction",
                                processor.mediaThread,
                                renderAction
                        );
            }
            return super.completeConnection(enable, outputPin);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (format.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            if (format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_EXTERNAL
                    && format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL
                    && format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM
                    && format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            processor.eglInitAction.getAction().setSubFormat(format.getSubFormat());
            processor.eglInitAction.run();
            if (!processor.eglInitAction.getResult()) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // The texture id is stored on the pin before either path runs, so renderFrame reads
            // this package's texture.
            textureId = ((SurfaceTextureExternalData) mediaPackage.getExternalData()).getTextureUnit();
            if (processor.isAsync) {
                blockingRender.getAction().attachPackage(mediaPackage);
                blockingRender.run();
                return blockingRender.getResult();
            } else {
                // The action is queued and SUCCESS returns before drawing, so render errors on
                // this path never reach the caller.
                AsyncSingleTextureRenderAction action = actionPool.obtain();
                action.attachPackage(mediaPackage);
                processor.mediaThread.postWithDefaultDelay(action);
                return PipelineErrorCode.SUCCESS;
            }
        }

        /**
         * Redraws the state left by the last attached package in isAsync mode. When already on the
         * media thread, it runs the action directly instead of posting to and waiting on that same
         * thread.
         */
        public void dispatchRender() {
            if (!processor.isAsync) return;
            if (Thread.currentThread() != processor.mediaThread) {
                blockingRender.run();
                return;
            }
            blockingRender.getAction().run();
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Offers no formats itself; acceptFormat alone decides what connects.
            return null;
        }

        public int getTextureId() {
            return textureId;
        }
    }


    /**
     * Four fixed codes for this node, 1 to 4, each paired with a pipeline error category and
     * tagged with the node id looked up by this processor's class name.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode CODEC_ERROR = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 1);
        public static final NodeErrorCode ALLOCATOR_ERROR = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 2);
        public static final NodeErrorCode SUCCESS_CODE = new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 3);
        public static final NodeErrorCode DEVICE_ERROR = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 4);

        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short code) {
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(AsyncOnScreenWindowProcessor.class.getName()), code);
        }

        public static NodeErrorCode getDeviceError() {
            return DEVICE_ERROR;
        }

        public static NodeErrorCode getAllocatorError() {
            return ALLOCATOR_ERROR;
        }

        public static NodeErrorCode getSuccessCode() {
            return SUCCESS_CODE;
        }

        public static NodeErrorCode getCodecError() {
            return CODEC_ERROR;
        }
    }

}
