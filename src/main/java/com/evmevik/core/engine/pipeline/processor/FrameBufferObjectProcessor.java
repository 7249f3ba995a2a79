/*
 * Turns each incoming video texture frame into a plain 2D texture: the frame is drawn into one of
 * a pool of framebuffer objects and that framebuffer's texture is sent downstream. The input pin
 * accepts the format and fills in any unset output size. Each frame goes to a FrameRenderAction,
 * which runs processFrame on the EGL context's media thread. processFrame takes a pooled output
 * package, finds the framebuffer that owns its texture, draws with the input transform combined
 * with the scale-type matrices, and forwards the package. Flush, end-of-stream and seek are also
 * passed downstream through actions on that same thread, so they are ordered with frame rendering.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.AbstractTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.SingleExternalTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.SingleTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.util.FrameBufferObject;
import com.evmevik.core.engine.media.gles.util.MVPMatrixUtil;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.ReferenceCountingAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public class FrameBufferObjectProcessor extends AbstractProcessor implements ImageScaleTypeController {

    /**
     * Pin indexes used by getPin are 0 for this input and 1 for the output, though both pin
     * objects are built with index 0.
     */
    public final FrameBufferObjectProcessorInputPin inputPin = new FrameBufferObjectProcessorInputPin(this, 0);

    public final FrameBufferObjectProcessorOutputPin outputPin = new FrameBufferObjectProcessorOutputPin(this, 0);

    /**
     * Reported by the output pin as its buffer count; each package the allocator creates gets its
     * own framebuffer object.
     */
    public final int maxBufferCount;

    /**
     * Every framebuffer made by newFrameBufferObject is kept here so output textures can be
     * matched back by texture id and released together later.
     */
    public final List<FrameBufferObject> frameBufferObjects = new ArrayList<>();
    public final SharedEglContextProvider sharedEglContextProvider;
    public final EglContextProvider eglContextProvider;

    /**
     * Thread that owns the EGL context; every action that touches GL is run through it.
     */
    public final MediaThread mediaThread;

    /**
     * if width/height is invalid, they will be adjust by input format firstly.
     */
    public int width;
    /**
     * Output size in pixels; values of zero or below are replaced in acceptFormat by the input
     * size, so a fixed size passed to the constructor wins over the input.
     */
    public int height;

    /**
     * Per-frame copy of the input package's transform matrix; it is overwritten in place, never
     * replaced.
     */
    public final float[] textureMatrix = new float[16];
    private final float[] combinedMatrix = new float[16];
    /**
     * displayMatrix and transformMatrix start as identity in doPrepare and are swapped for new
     * arrays by updateTransform whenever the format or scale type changes.
     */
    public float[] displayMatrix = new float[16];
    public float[] transformMatrix = new float[16];
    public ImageScaleType scaleType = ImageScaleType.CENTER_CROP;

    /**
     * Created lazily on the first frame by initRenderer and cleared by the release action, which
     * lets it be rebuilt.
     */
    public AbstractTextureRenderer textureRenderer;

    /**
     * Each of these three actions is built once and reused, so its result field holds the outcome
     * of the latest run.
     */
    public final BlockingAction<Boolean, FlushAction> flushAction;
    public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction;
    public final BlockingAction<Boolean, NewSegmentAction> newSegmentAction;

    /**
     * A width and height of -1 leave the output size to be taken from the first accepted input
     * format.
     */
    public FrameBufferObjectProcessor(String name, int maxBufferCount, SharedEglContextProvider sharedEglContextProvider) {
        this(name, -1, -1, maxBufferCount, sharedEglContextProvider);
    }

    public FrameBufferObjectProcessor(final String nodeName, final int width, final int height, final int maxBufferCount, final SharedEglContextProvider sharedEglContextProvider) {

        super(nodeName);
        this.maxBufferCount = maxBufferCount;

        this.width = width;
        this.height = height;

        this.sharedEglContextProvider = sharedEglContextProvider;
        // The context is only built here; doPrepare initialises it, sharing with
        // sharedEglContextProvider.
        eglContextProvider = new EglContextProvider(nodeName);

        mediaThread = eglContextProvider.getMediaThread();
        flushAction = new BlockingAction<>("FlushAction", mediaThread, new FlushAction(this));
        endOfStreamAction = new BlockingAction<>("EndOfStreamAction", mediaThread, new EndOfStreamAction(this));
        newSegmentAction = new BlockingAction<>("NewSegmentAction", mediaThread, new NewSegmentAction(this));
    }

    /**
     * One input pin and one output pin; getPin returns null for any index other than 0 or 1.
     */
    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        if (index == 0) {
            return inputPin;
        } else if (index == 1) {
            return outputPin;
        }
        return null;
    }

    /**
     * Output packages come from this reference-counting allocator, which backs each package with a
     * new framebuffer texture.
     */
    public CommonAllocator createAllocator() {
        return new OutputExternalDataPackageCountingAllocator(this);
    }

    /**
     * Hands the package straight to the receiver of the connected downstream input pin and returns
     * its error code, so the output pin must be connected.
     */
    public ErrorCode sendPackage(MediaPackage mediaPackage) {
        return outputPin.getConnectedInputPin().getReceiver().receive(mediaPackage);
    }

    /**
     * Error codes specific to this node; each pairs a pipeline category with a node id taken from
     * this class name and a sub-code.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public static final NodeErrorCode allocationFailure =
                new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);

        public static final NodeErrorCode renderFailure;

        public static final NodeErrorCode formatFailure;

        public static final NodeErrorCode deviceFailure;

        static {
            // code 2 is created but not kept
            new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 2);
            renderFailure = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 3);
            formatFailure = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 4);
            deviceFailure = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 5);
        }

        /**
         * The node id is looked up by class name, so every code of this node carries the same id.
         */
        public NodeErrorCode(PipelineErrorCode nodeLogicErrorCode, short i) {
            super(nodeLogicErrorCode, NodeIDProvider.getInstance().getId(FrameBufferObjectProcessor.class.getName()), i);
        }

        public static NodeErrorCode getDeviceFailure() {
            return deviceFailure;
        }

        public static NodeErrorCode getFormatFailure() {
            return formatFailure;
        }

        public static NodeErrorCode getAllocationFailure() {
            return allocationFailure;
        }

        public static NodeErrorCode getRenderFailure() {
            return renderFailure;
        }
    }

    /**
     * Allocator that creates SurfaceTextureExternalData backed by a FrameBufferObject of the processor
     */
    public static class OutputExternalDataPackageCountingAllocator extends ReferenceCountingAllocator {
        public final FrameBufferObjectProcessor processor;

        /**
         * To create allocator .
         *
         * @param processor the father FrameBufferObjectProcessor
         */
        public OutputExternalDataPackageCountingAllocator(FrameBufferObjectProcessor processor) {
            this.processor = processor;
        }

        /**
         * Called once per buffer id. It makes a framebuffer at the processor's current size, so
         * width and height must be settled before the allocator fills its pool.
         */
        @Override
        public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int bufferId) {
            final FrameBufferObject frameBufferObject = FrameBufferObjectProcessor.createFrameBufferObject(processor);

            // A failed framebuffer creation ends as a NullPointerException carrying this message
            // rather than as a null package.
            Objects.requireNonNull(frameBufferObject, "can not create FrameBufferObject");

            // The package describes the framebuffer's texture as a normal 2D texture of the output
            // size; processFrame later finds the framebuffer again through this texture id.
            final SurfaceTextureExternalData surfaceTextureExternalData = new SurfaceTextureExternalData(TextureRenderer.TextureType.NORMAL);
            surfaceTextureExternalData.setWidth(FrameBufferObjectProcessor.getWidth(processor));
            surfaceTextureExternalData.setHeight(FrameBufferObjectProcessor.getHeight(processor));
            surfaceTextureExternalData.setTextureId(frameBufferObject.getTextureId());
            return new ReferenceCountingAllocator.ReferenceCountingMediaPackage(this, format, bufferId, surfaceTextureExternalData);
        }
    }

    /**
     * Receives upstream frames and renders them on the media thread; it keeps a copy of the last
     * accepted input size and frame rate.
     */
    public static class FrameBufferObjectProcessorInputPin extends AbstractProcessor.AbstractProcessorInputPin {

        public final FrameBufferObjectProcessor processor;

        public BlockingAction<ErrorCode, FrameRenderAction> renderAction;

        public final MMediaFormat inputFormat = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, MMediaFormat.SubFormat.TEXTURE_EXTERNAL, null);

        public FrameBufferObjectProcessorInputPin(@NonNull FrameBufferObjectProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean allocatorCompatible, Pin.AbstractOutputPin pin) {
            // A new render action is made on each connection, so processPackage works only on a
            // connected pin.
            renderAction = new BlockingAction<>("FrameRenderAction", this.processor.mediaThread, new FrameRenderAction(this.processor));
            return super.completeConnection(allocatorCompatible, pin);
        }

        @Override
        public void setNegotiatedFormat(@NonNull MMediaFormat mediaFormat) {
            // Once the format is fixed, the scale-type matrices are recomputed for the new input
            // size with the current scale type.
            super.setNegotiatedFormat(mediaFormat);
            FrameBufferObjectProcessor.applyScaleTypeAndFormat(processor, FrameBufferObjectProcessor.getScaleType(processor), mediaFormat.getVideoFormat());
        }

        /**
         * Checks run in order: major type, then one of four texture sub-formats, then a video
         * format being present, then positive dimensions. Example: a 1280x720 external texture
         * with the processor at -1x-1 is accepted and sets the processor to 1280x720.
         */
        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_EXTERNAL && mediaFormat.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM
                    && mediaFormat.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL && mediaFormat.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            if (mediaFormat.getVideoFormat().getWidth() <= 0 || mediaFormat.getVideoFormat().getHeight() <= 0) {
                return NodeConnectedResult.RANGE_INVALIDATE;
            }
            // Only size and frame rate are copied; inputFormat keeps its own external-texture
            // sub-format.
            inputFormat.getVideoFormat().setWidth(mediaFormat.getVideoFormat().getWidth());
            inputFormat.getVideoFormat().setHeight(mediaFormat.getVideoFormat().getHeight());
            inputFormat.getVideoFormat().setFrameRate(mediaFormat.getVideoFormat().getFrameRate());

            if (FrameBufferObjectProcessor.getWidth(processor) <= 0) {
                FrameBufferObjectProcessor.setWidth(processor, mediaFormat.getVideoFormat().getWidth());
            }
            if (FrameBufferObjectProcessor.getHeight(processor) <= 0) {
                FrameBufferObjectProcessor.setHeight(processor, mediaFormat.getVideoFormat().getHeight());
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // The shared action is given the package and then run; its result is read right after
            // run returns, and the action releases the input package itself.
            renderAction.getAction().setMediaPackage(mediaPackage);
            renderAction.run();
            return renderAction.getResult();
        }

        @Override
        public int getBufferSize() {
            return 1;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

    }

    /**
     * Offers normal 2D textures built from the negotiated input format and always supplies its own
     * allocator.
     */
    public static class FrameBufferObjectProcessorOutputPin extends AbstractProcessor.AbstractProcessorOutputPin {

        public final FrameBufferObjectProcessor processor;

        /**
         * Built in getSupportedFormats; checkFormat compares against it, so it depends on that
         * method having run first.
         */
        public MMediaFormat outputFormat;

        public FrameBufferObjectProcessorOutputPin(@NonNull FrameBufferObjectProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(outputFormat, mediaFormat));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mMediaFormat) {
            return 1;
        }

        /**
         * The pool size comes from the processor's maxBufferCount.
         */
        @Override
        public int getBufferCount() {
            return FrameBufferObjectProcessor.getMaxBufferCount(processor);
        }

        @Override
        public PackageAllocator createAllocator() {
            return processor.createAllocator();
        }

        /**
         * Needs the input pin's negotiated format. Live-stream input of either texture kind maps
         * to TEXTURE_NORMAL_BY_LIVE_STREAM, and all other input maps to TEXTURE_NORMAL.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            final MMediaFormat.SubFormat subFormat;
            if (processor.inputPin.getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM || processor.inputPin.getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                subFormat = MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM;
            } else {
                subFormat = MMediaFormat.SubFormat.TEXTURE_NORMAL;
            }
            outputFormat = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, subFormat, null);

            Vector<MMediaFormat> supportedMediaFormat = new Vector<>();
            supportedMediaFormat.add(outputFormat);

            // The advertised size and frame rate are the input's, not the processor's width and
            // height.
            final MMediaFormat mediaFormat = processor.inputPin.getNegotiatedFormat();

            outputFormat.getVideoFormat().setWidth(mediaFormat.getVideoFormat().getWidth());
            outputFormat.getVideoFormat().setHeight(mediaFormat.getVideoFormat().getHeight());
            outputFormat.getVideoFormat().setFrameRate(mediaFormat.getVideoFormat().getFrameRate());

            return supportedMediaFormat;
        }

        /**
         * Returns false for every allocator offered, so this pin relies on its own
         * createAllocator.
         */
        @Override
        public boolean isAllocatorCompatible(PackageAllocator allocator) {
            return false;
        }
    }

    private void finishGlCommands() {
        GLES20.glFinish();
    }

    /**
     * Run on the media thread so end-of-stream is passed on in order with queued frame renders;
     * the result is what the downstream pin reported.
     */
    @Override
    public boolean deliverEndOfStream(int pinID) {
        MLog.e("FrameBufferObjectProcessor", "receiveEndOfStream: " + pinID);

        endOfStreamAction.run();
        return endOfStreamAction.getResult();
    }

    /**
     * Flush is forwarded through the media thread in the same way as end-of-stream.
     */
    @Override
    public boolean deliverFlush(int pinID) {
        flushAction.run();
        return flushAction.getResult();
    }

    @Override
    public boolean deliverSeek(int pinId, Time time) {
        // capture the time
        newSegmentAction.getAction().setTime(time);
        newSegmentAction.run();
        return newSegmentAction.getResult();
    }

    /**
     * Runs on the media thread with the EGL context. The input package's external data must be a
     * SurfaceTextureExternalData.
     */
    private ErrorCode processFrame(MediaPackage mediaPackage) {

        final SurfaceTextureExternalData externalData = (SurfaceTextureExternalData) mediaPackage.getExternalData();
        // The transform is copied into textureMatrix before anything else, because drawFrame reads
        // that field rather than the package.
        final float[] matrix = externalData.getTransformMatrix();

        //copy the texture matrix
        System.arraycopy(matrix, 0, textureMatrix, 0, textureMatrix.length);
        // The renderer is created on the first frame, once the input sub-format is known.
        final ErrorCode errorCode = initRenderer();
        if (!errorCode.isSuccess()) {
            return errorCode;
        }
        //get outPackage
        final MediaPackage outputMediaPackage = outputPin.getAllocator().get(-1);

        // A null package while the allocator is still running is reported as success, so the frame
        // is dropped; once the allocator has stopped it counts as an allocation failure.
        if (outputMediaPackage == null) {
            return outputPin.getAllocator().isRunning() ? PipelineErrorCode.SUCCESS : NodeErrorCode.getAllocationFailure();
        }
        //update time
        outputMediaPackage.setDuration(mediaPackage.getDuration());
        outputMediaPackage.setTimestamp(mediaPackage.getTimestamp());
        outputMediaPackage.setSize(mediaPackage.getSize());
        //update data
        final SurfaceTextureExternalData data = (SurfaceTextureExternalData) outputMediaPackage.getExternalData();
        // The output package's texture id is used to find the framebuffer that renders into it.
        final FrameBufferObject frameBufferObject = findFrameBufferObjectById(data.getTextureId());

        // If drawing fails the output package is released back to its allocator and is not sent.
        if (!drawFrame(frameBufferObject, externalData.getTextureId())) {
            outputMediaPackage.release();
            return NodeErrorCode.getRenderFailure();
        }
        //finish
        finishGlCommands();
        // glFinish runs first, so the framebuffer texture holds the finished frame before a
        // downstream node reads it.
        return sendPackage(outputMediaPackage);
    }

    /**
     * Renders textureId into the framebuffer's texture using the current matrices and the lazily
     * created renderer; the framebuffer is unbound again afterwards.
     */
    public final boolean drawFrame(FrameBufferObject frameBufferObject, int textureId) {
        //enable frameBufferObject
        //draw to frameBuffer
        //disable frameBufferObject
        frameBufferObject.bind();

        // Color, depth and stencil are cleared so areas the scaled image does not cover come out
        // empty rather than keeping an older frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The product goes to its own matrix, so the input frame's transform is applied together
        // with the scale-type transform and textureMatrix keeps the input transform.
        Matrix.multiplyMM(combinedMatrix, 0, textureMatrix, 0, transformMatrix, 0);

        // multiplyMM computes textureMatrix times transformMatrix, so a texture coordinate is
        // transformed by transformMatrix first. With an identity input transform, the combined
        // matrix equals transformMatrix.
        textureRenderer.setTextureMatrix(combinedMatrix, 0);
        textureRenderer.setMatrix(displayMatrix);
        textureRenderer.setTexture(textureId, 0);
        textureRenderer.draw();

        // Unbinding restores the default target so later GL work on this thread does not draw into
        // this framebuffer.
        frameBufferObject.unbind();
        return true;
    }

    /**
     * Runs on the media thread and stores whether the downstream flush succeeded; the result
     * starts as false.
     */
    public static class FlushAction implements Action<Boolean>, _Core_ {
        public final FrameBufferObjectProcessor processor;
        public Boolean result = Boolean.FALSE;

        @Override
        public Boolean getResult() {
            return result;
        }

        public FlushAction(FrameBufferObjectProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void run() {
            result = processor.outputPin.sendFlush();
        }

        @Override
        public String getName() {
            return "FlushRunnable";
        }
    }

    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public final FrameBufferObjectProcessor processor;
        /**
         * One Time object is kept and overwritten by setTime, so each run sends the time of the
         * latest seek.
         */
        public final Time time = Time.fromNanos(0L);
        public Boolean result = Boolean.FALSE;

        @Override
        public Boolean getResult() {
            return result;
        }

        public NewSegmentAction(FrameBufferObjectProcessor processor) {
            this.processor = processor;
        }

        public void setTime(Time time) {
            // Copies the value into the existing object rather than keeping the caller's instance.
            this.time.set(time);
        }

        @Override
        public void run() {
            result = processor.outputPin.sendSeek(time);
        }

        @Override
        public String getName() {
            return "EndOfStreamRunnable";
        }
    }

    /**
     * Runs on the media thread and stores whether the downstream end-of-stream succeeded.
     */
    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {
        public Boolean result = Boolean.FALSE;
        public final FrameBufferObjectProcessor processor;

        @Override
        public Boolean getResult() {
            return result;
        }

        public EndOfStreamAction(FrameBufferObjectProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void run() {
            result = processor.outputPin.sendEndOfStream();
        }

        @Override
        public String getName() {
            return "EndOfStreamRunnable";
        }
    }

    /**
     * Holds the package set by the input pin for the next run; one instance is shared by all
     * frames of a connection.
     */
    public static class FrameRenderAction implements Action<ErrorCode>, _Core_ {
        public MediaPackage mediaPackage;
        public final FrameBufferObjectProcessor processor;
        public ErrorCode result = PipelineErrorCode.SUCCESS;

        @Override
        public ErrorCode getResult() {
            return result;
        }

        public void setMediaPackage(MediaPackage mediaPackage1) {
            mediaPackage = mediaPackage1;
        }

        private FrameRenderAction(FrameBufferObjectProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void run() {
            // The input package is released after rendering whatever the result, so callers must
            // not release it again.
            result = FrameBufferObjectProcessor.renderFrame(processor, mediaPackage);
            mediaPackage.release();
        }

        @Override
        public String getName() {
            return "FrameRenderAction";
        }
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> abstractProcessorInputPins = new Vector<>();
        abstractProcessorInputPins.add(inputPin);
        return abstractProcessorInputPins;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> abstractProcessorOutputPins = new Vector<>();
        abstractProcessorOutputPins.add(outputPin);
        return abstractProcessorOutputPins;
    }


    /**
     * Queued from doStop; it runs on the media thread only after work posted before it, and it
     * carries the stop latch.
     */
    public static class StopAction extends CountDownAction<Void> {
        public final FrameBufferObjectProcessor processor;

        @Override
        public String getName() {
            return processor.getRawName() + ":StopAction";
        }

        private StopAction(FrameBufferObjectProcessor processor, TraceCountDownLatch latch) {
            this.processor = processor;
            setLatch(latch);
        }

        @Override
        public void execute() {
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    /**
     * release gl resources
     */
    public static class FrameBufferObjectReleaseAction implements Action<Void>, _Core_ {
        public final FrameBufferObjectProcessor processor;

        public FrameBufferObjectReleaseAction(FrameBufferObjectProcessor processor) {
            this.processor = processor;
        }

        /**
         * The context is made current first because the GL objects must be deleted on the thread
         * that owns it.
         */
        @Override
        public void run() {
            //release gl resource
            FrameBufferObjectProcessor.getEglContextProvider(processor).makeCurrent();

            if (null != FrameBufferObjectProcessor.getTextureRenderer(processor)) {
                FrameBufferObjectProcessor.getTextureRenderer(processor).release();
                // Setting the renderer to null lets initRenderer build a fresh one if frames
                // arrive again.
                FrameBufferObjectProcessor.setTextureRenderer(processor, null);
            }
            for (int i = 0; i < FrameBufferObjectProcessor.getFrameBufferObjects(processor).size(); i++) {
                FrameBufferObjectProcessor.getFrameBufferObjects(processor).get(i).release();
            }
            // After clearing, findFrameBufferObjectById finds nothing, so packages from the old
            // pool no longer map to a framebuffer.
            FrameBufferObjectProcessor.getFrameBufferObjects(processor).clear();
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "FrameBufferObjectReleaseAction";
        }
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // If the EGL context cannot be set up, prepare stops with a device failure before the
        // matrices are reset.
        if (!eglContextProvider.init(sharedEglContextProvider)) {
            return NodeErrorCode.getDeviceFailure();
        }
        // The scale type and all three matrices are reset on each prepare, so an earlier
        // setScaleType does not carry over.
        scaleType = ImageScaleType.CENTER_CROP;
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(displayMatrix, 0);
        Matrix.setIdentityM(transformMatrix, 0);
        return super.doPrepare();
    }

    /**
     * GL objects are freed on the media thread while the context still exists; only then is the
     * context released.
     */
    @Override
    public ErrorCode doRelease() {
        //run on gl thread
        new BlockingAction<>("ReleaseAction", mediaThread, new FrameBufferObjectReleaseAction(this)).run();
        eglContextProvider.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Allocators are committed before the stop action is queued on the media thread; success
        // is returned without waiting for the latch.
        commitAllocators();
        mediaThread.post(new StopAction(FrameBufferObjectProcessor.this, latch));
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Aspect ratio transform
     */
    @Override
    public boolean setScaleType(ImageScaleType imageScaleType, int pin) {
        // Only pin 0, the input, has a scale type, and it needs a negotiated format, so the call
        // returns false before connection.
        if (pin != 0) {
            return false;
        }
        if (!inputPin.isConnected()) {
            return false;
        }
        return updateTransform(imageScaleType, inputPin.getNegotiatedFormat().getVideoFormat());
    }

    /**
     * Linear search by texture id; the last match wins, and null is returned when no framebuffer
     * has that id.
     */
    public final FrameBufferObject findFrameBufferObjectById(int id) {
        FrameBufferObject frameBufferObject = null;
        for (int i = 0; i < frameBufferObjects.size(); i++) {
            if (id == frameBufferObjects.get(i).getTextureId()) {
                frameBufferObject = frameBufferObjects.get(i);
            }
        }
        return frameBufferObject;
    }

// create renderer

    public final ErrorCode initRenderer() {
        // A renderer is built only once and only while the input is connected; the context must be
        // current before GL programs are created.
        if (textureRenderer == null && inputPin.isConnected()) {
            eglContextProvider.makeCurrent();
            // External-texture sub-formats get the external-texture renderer and normal-texture
            // sub-formats get the 2D renderer.
            if (inputPin.getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.TEXTURE_EXTERNAL || inputPin.getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.TEXTURE_EXTERNAL_BY_LIVE_STREAM) {
                textureRenderer = new SingleExternalTextureRenderer();
            } else if (inputPin.getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.TEXTURE_NORMAL || inputPin.getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                textureRenderer = new SingleTextureRenderer();
            }
            // A renderer that fails to initialise is reported as a format failure and stays
            // assigned, so the next frame does not try again.
            if (!textureRenderer.initialize()) {
                return NodeErrorCode.getFormatFailure();
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * create texture and bind texture to frameBuffer
     */
    public final FrameBufferObject newFrameBufferObject() {
        // The framebuffer is sized from the processor's current width and height, so those must be
        // positive before the allocator runs.
        eglContextProvider.makeCurrent();
        final FrameBufferObject frameBufferObject = new FrameBufferObject();
        // On failure the partly built object is released and null returned, leaving the tracked
        // list unchanged.
        if (!frameBufferObject.create(width, height, true)) {
            frameBufferObject.release();
            return null;
        }
        // Tracking the framebuffer here lets processFrame find it by texture id and lets the
        // release action free it.
        frameBufferObjects.add(frameBufferObject);
        return frameBufferObject;
    }


    //fitScreen and centerCrop method

    /**
     * @param imageScaleType imageScaleType
     * @param videoFormat    format
     */
    public final boolean updateTransform(ImageScaleType imageScaleType, MVideoFormat videoFormat) {
        // The scale type is stored even when the dimensions are invalid and false is returned.
        scaleType = imageScaleType;
        final int textureWidth = videoFormat.getWidth();
        final int textureHeight = videoFormat.getHeight();

        if (textureWidth > 0 && textureHeight > 0) {
            // Maps the input texture size onto the processor's output size; element 0 becomes the
            // display matrix and element 1 the texture transform.
            final float[][] matrices = MVPMatrixUtil.computeMatrices(imageScaleType, textureWidth, textureHeight, width, height);
            displayMatrix = matrices[0];
            transformMatrix = matrices[1];
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static accessors give the nested pin, allocator and action classes access to processor
     * fields and methods.
     */
    public static int getWidth(FrameBufferObjectProcessor processor) {
        return processor.width;
    }

    public static int getHeight(FrameBufferObjectProcessor processor) {
        return processor.height;
    }

    public static ImageScaleType getScaleType(FrameBufferObjectProcessor processor) {
        return processor.scaleType;
    }

    public static boolean applyScaleTypeAndFormat(FrameBufferObjectProcessor processor, ImageScaleType imageScaleType, MVideoFormat videoFormat) {
        return processor.updateTransform(imageScaleType, videoFormat);
    }

    public static int setWidth(FrameBufferObjectProcessor processor, int width) {
        processor.width = width;
        return width;
    }

    public static int setHeight(FrameBufferObjectProcessor processor, int height) {
        processor.height = height;
        return height;
    }

    public static int getMaxBufferCount(FrameBufferObjectProcessor processor) {
        return processor.maxBufferCount;
    }

    public static FrameBufferObject createFrameBufferObject(FrameBufferObjectProcessor processor) {
        return processor.newFrameBufferObject();
    }

    public static ErrorCode renderFrame(FrameBufferObjectProcessor processor, MediaPackage mediaPackage) {
        return processor.processFrame(mediaPackage);
    }

    public static EglContextProvider getEglContextProvider(FrameBufferObjectProcessor processor) {
        return processor.eglContextProvider;
    }

    public static AbstractTextureRenderer getTextureRenderer(FrameBufferObjectProcessor processor) {
        return processor.textureRenderer;
    }

    public static AbstractTextureRenderer setTextureRenderer(FrameBufferObjectProcessor processor, AbstractTextureRenderer textureRenderer) {
        processor.textureRenderer = textureRenderer;
        return textureRenderer;
    }

    public static List<FrameBufferObject> getFrameBufferObjects(FrameBufferObjectProcessor processor) {
        return processor.frameBufferObjects;
    }
}
