/*
 * Blurs video frames that arrive as GL textures and hands each frame downstream with its texture
 * id swapped for the blurred one. Frames, flush, end-of-stream and seek each run as actions on the
 * media thread of this node's own EGL context, so all GL work happens on that one thread.
 * renderPackage lazily builds the blur renderer from the negotiated input size. It skips the blur
 * while disabled and forwards the result through forwardPackage into a package from the output
 * pin's allocator. The BlurController setters only store values that the media thread reads later.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.util.GaussianBlurFBORenderer;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.BlurController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.utils.JankRecorder;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlurProcessor extends AbstractProcessor implements BlurController {
    public final BlurProcessorInputPin inputPin = new BlurProcessorInputPin(this, 0);
    public final BlurProcessorOutputPin outputPin = new BlurProcessorOutputPin(this, 0);
    /**
     * Context to share with, passed to eglContextProvider.init during doPrepare.
     */
    public final SharedEglContextProvider sharedEglContextProvider;
    public final EglContextProvider eglContextProvider;
    public final MediaThread mediaThread;

    public final BlockingAction<Boolean, FlushAction> flushAction;
    public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction;
    public final BlockingAction<Boolean, NewSegmentAction> newSegmentAction;

    public GaussianBlurFBORenderer renderer;

    /**
     * Written by setEnabled from the controller side and read on the media thread for each frame;
     * while false, frames pass through unblurred.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public float blurLevel = 5; // 默认为5

    /**
     * Written by setBlurRadius and passed to renderer.setRadius by blurTexture for every blurred
     * frame.
     */
    public int textureId;

    /* 统计相关 */
    public JankRecorder jankRecorder;


    /**
     * 创建 Processor
     *
     * @param id 身份标识
     * @param provider 共享EglContext
     */
    public BlurProcessor(String id, SharedEglContextProvider provider) {
        super(id);
        sharedEglContextProvider = provider;
        // Each processor owns its EGL context and media thread, and every action below is bound to
        // that thread.
        eglContextProvider = new EglContextProvider(id);
        mediaThread = eglContextProvider.getMediaThread();
        flushAction = new BlockingAction<>("FlushAction", mediaThread, new FlushAction(this));
        endOfStreamAction = new BlockingAction<>("EndOfStreamAction", mediaThread, new EndOfStreamAction(this));
        newSegmentAction = new BlockingAction<>("NewSegmentAction", mediaThread, new NewSegmentAction(this));
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // On failure super.doPrepare is skipped and the node reports deviceError.
        if (!eglContextProvider.init(sharedEglContextProvider)) {
            return NodeErrorCode.deviceError;
        }
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // The renderer's GL objects are freed on the media thread with the context current, and
        // this happens before the context itself is released.
        new BlockingAction<>("ReleaseAction", mediaThread, new ReleaseAction(this)).run();
        eglContextProvider.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        commitAllocators();
        // StopAction does no work of its own; it only carries the latch handed to setLatch, and it
        // is queued behind work already posted to the media thread.
        mediaThread.postWithDefaultDelay(new StopAction(this, latch));
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public Vector<AbstractProcessor.AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> inputPins = new Vector<>();
        inputPins.add(inputPin);
        return inputPins;
    }

    @Override
    public Vector<AbstractProcessor.AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> outputPins = new Vector<>();
        outputPins.add(outputPin);
        return outputPins;
    }

    @Override
    public boolean deliverEndOfStream(int streamId) {
        endOfStreamAction.run();
        // The result is read right after run returns, from the shared action instance.
        return endOfStreamAction.getResult();
    }

    @Override
    public boolean deliverFlush(int streamId) {
        flushAction.run();
        return flushAction.getResult();
    }

    @Override
    public boolean deliverSeek(int streamId, Time time) {
        // The time is copied into the action's own segmentTime before the action runs, so the
        // caller's Time object is not kept.
        newSegmentAction.getAction().setTime(time);
        newSegmentAction.run();
        return newSegmentAction.getResult();
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 is the input pin and index 1 is the output pin, matching the count of 2 above;
        // any other index gives null.
        if (index == 0) {
            return inputPin;
        } else if (index == 1) {
            return outputPin;
        } else {
            return null;
        }
    }

    /**
     * Each package it creates carries a SurfaceTextureExternalData of NORMAL type, which
     * forwardPackage then fills.
     */
    public static class OutputExternalDataPackageAllocator extends CommonAllocator {
        private OutputExternalDataPackageAllocator() {
        }

        @Override
        public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int size) {
            SurfaceTextureExternalData externalData = new SurfaceTextureExternalData(
                TextureRenderer.TextureType.NORMAL
            );
            return new CommonMediaPackage(this, format, size, externalData);
        }
    }

    public static class ReleaseAction implements Action<Void>, _Core_ {
        public final BlurProcessor processor;

        public ReleaseAction(BlurProcessor processor) {
            this.processor = processor;
        }

        @Override
        public String getName() {
            return processor.getName() + ":ReleaseAction";
        }

        @Override
        public void run() {
            // Made current first because the renderer release issues GL calls; renderer is then
            // nulled so ensureRenderer would build a new one.
            processor.eglContextProvider.makeCurrent();
            if (processor.renderer != null) {
                processor.renderer.release();
                processor.renderer = null;
            }
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public final BlurProcessor processor;
        /**
         * A single Time instance reused for every seek and overwritten by setTime.
         */
        public final Time segmentTime = Time.fromNanos(0L);
        public boolean result;

        public NewSegmentAction(BlurProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setTime(Time time) {
            this.segmentTime.set(time);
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

    public static class FlushAction implements Action<Boolean>, _Core_ {
        public final BlurProcessor processor;
        public boolean result;

        public FlushAction(BlurProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = processor.outputPin.sendFlush();
        }

        @Override
        public String getName() {
            return "FlushAction";
        }
    }

    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {
        public final BlurProcessor processor;
        public boolean result;

        public EndOfStreamAction(BlurProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = processor.outputPin.sendEndOfStream();
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }
    }

    public static class StopAction extends CountDownAction<Void> {
        public final BlurProcessor processor;

        private StopAction(BlurProcessor processor, TraceCountDownLatch latch) {
            this.processor = processor;
            setLatch(latch);
        }

        @Override
        public String getName() {
            return processor.getRawName() + ":StopAction";
        }

        @Override
        public void execute() {
        }

        @Override
        public Void getResult() {
            return null;
        }
    }


    public static class NodeErrorCode extends AbstractNodeErrorCode {

        /**
         * The internal codes are 1, 2, 4, 5 and 6. renderError shares the DEVICE_ERROR category
         * with deviceError and differs only by internal code 6.
         */
        public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
        public static final NodeErrorCode inputDataError = new NodeErrorCode(PipelineErrorCode.INPUT_DATA_ERROR, (short) 2);
        public static final NodeErrorCode parameterError = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 4);
        public static final NodeErrorCode deviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 5);
        public static final NodeErrorCode renderError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 6);

        public NodeErrorCode(PipelineErrorCode code, short internalCode) {
            super(code, NodeIDProvider.getInstance().getId(BlurProcessor.class.getName()), internalCode);
        }
    }

    public static class BlurProcessorInputPin extends AbstractProcessor.AbstractProcessorInputPin {

        public final BlurProcessor processor;
        public final MMediaFormat inputFormat;
        public BlockingAction<ErrorCode, FrameRenderAction> frameRenderAction;

        public BlurProcessorInputPin(@NonNull BlurProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
            inputFormat = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, MMediaFormat.SubFormat.TEXTURE_NORMAL, null);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public int getBufferCount() {
            // One buffer of size one; frames are handled one at a time through the blocking render
            // action.
            return 1;
        }

        @Override
        public int getBufferSize() {
            return 1;
        }

        @Override
        public boolean completeConnection(boolean force, Pin.AbstractOutputPin upstreamPin) {
            // The render action is created on each connection, so processPackage may only be
            // called after completeConnection.
            this.frameRenderAction = new BlockingAction<>("FrameRenderAction", processor.mediaThread, new FrameRenderAction(processor));
            return super.completeConnection(force, upstreamPin);
        }

        @Override
        public void setNegotiatedFormat(@NonNull MMediaFormat format) {
            super.setNegotiatedFormat(format);
            processor.jankRecorder = new JankRecorder(format.getVideoFormat().getFrameRate());
            processor.jankRecorder.setListener(new JankReporter());
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat inputFormat) {
            // if major type not match, return not_matched.
            if (inputFormat.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            // if sub type not match, return not_matched.
            if (inputFormat.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL && inputFormat.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if (inputFormat.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            // A zero or negative dimension is refused; for example, a width of 0 gives
            // RANGE_INVALIDATE before anything is copied.
            if (inputFormat.getVideoFormat().getWidth() <= 0 || inputFormat.getVideoFormat().getHeight() <= 0) {
                return NodeConnectedResult.RANGE_INVALIDATE;
            }

            this.inputFormat.getVideoFormat().setWidth(inputFormat.getVideoFormat().getWidth());
            this.inputFormat.getVideoFormat().setHeight(inputFormat.getVideoFormat().getHeight());
            this.inputFormat.getVideoFormat().setFrameRate(inputFormat.getVideoFormat().getFrameRate());
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // The package is handed over for the media thread to render; FrameRenderAction
            // releases it after rendering.
            frameRenderAction.getAction().setPackage(mediaPackage);
            frameRenderAction.run();
            return frameRenderAction.getResult();
        }
    }

    public static class BlurProcessorOutputPin extends AbstractProcessor.AbstractProcessorOutputPin {
        public final BlurProcessor processor;
        public MMediaFormat outputFormat;

        public BlurProcessorOutputPin(@NonNull BlurProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // The output mirrors the negotiated input, keeping its sub format, so a
            // TEXTURE_NORMAL_BY_LIVE_STREAM input is also offered downstream with that sub format.
            MMediaFormat inputFormat = processor.inputPin.getNegotiatedFormat();
            // Stored in the field because checkFormat compares against it, so this method must run
            // before checkFormat.
            outputFormat = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, inputFormat.getSubFormat(), null);
            outputFormat.getVideoFormat().setWidth(inputFormat.getVideoFormat().getWidth());
            outputFormat.getVideoFormat().setHeight(inputFormat.getVideoFormat().getHeight());
            outputFormat.getVideoFormat().setFrameRate(inputFormat.getVideoFormat().getFrameRate());
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(outputFormat);
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat outputFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(this.outputFormat, outputFormat));
        }

        @Override
        public PackageAllocator createAllocator() {
            return new OutputExternalDataPackageAllocator();
        }

        @Override
        public boolean isAllocatorCompatible(PackageAllocator allocator) {
            // Every offered allocator is refused, so the output pin uses its own allocator from
            // createAllocator.
            return false;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            return 1;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }
    }

    public static class FrameRenderAction implements Action<ErrorCode>, _Core_ {
        public final BlurProcessor processor;
        public MediaPackage mediaPackage;
        public ErrorCode result = PipelineErrorCode.SUCCESS;

        @Override
        public ErrorCode getResult() {
            return result;
        }

        public void setPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        @Override
        public void run() {
            this.result = processor.renderPackage(mediaPackage);
            // The input package is released after rendering whether rendering succeeded or not.
            mediaPackage.release();
        }

        private FrameRenderAction(BlurProcessor processor) {
            this.processor = processor;
        }

        @Override
        public String getName() {
            return "FrameRenderAction";
        }
    }

    public final ErrorCode renderPackage(MediaPackage mediaPackage) {
        SurfaceTextureExternalData externalData;
        // Frames without SurfaceTextureExternalData are refused with inputDataError before any GL
        // work.
        if (mediaPackage.getExternalData() == null ||
            !(mediaPackage.getExternalData() instanceof SurfaceTextureExternalData)) {
            return NodeErrorCode.inputDataError;
        }
        externalData = (SurfaceTextureExternalData) mediaPackage.getExternalData();

        if (!enabled.get()) {
            // While disabled, the input texture id is forwarded unchanged and no renderer is
            // created.
            return forwardPackage(mediaPackage, externalData, externalData.getTextureId());
        }

        if (!ensureRenderer()) {
            return NodeErrorCode.parameterError;
        }

        // Only the blur itself is timed, so forwarding downstream does not count toward jank.
        jankRecorder.onFrameStart();
        int targetTextureId = blurTexture(externalData.getTextureId());
        jankRecorder.onFrameEnd();

        // A non-positive texture id from the renderer is reported as renderError, and the frame is
        // not forwarded.
        if (targetTextureId <= 0) {
            return NodeErrorCode.renderError;
        } else {
            return forwardPackage(mediaPackage, externalData, targetTextureId);
        }
    }

    public final int blurTexture(int textureId) {
        // Clears all three buffers of the current framebuffer before drawing.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (!renderer.setRadius(this.textureId)) {
            // When setRadius returns false, the input texture id is returned, so the frame goes
            // downstream unblurred.
            return textureId;
        }

        int outputTextureId = renderer.draw(textureId);
        // Blocks until all GL commands are done, so the blurred texture is complete before the
        // package leaves this thread.
        GLES20.glFinish();

        return outputTextureId;
    }

    public final boolean ensureRenderer() {
        if (renderer == null) {
            eglContextProvider.makeCurrent();
            MVideoFormat videoFormat = inputPin.getNegotiatedFormat().getVideoFormat();
            // blurLevel is read only here, so a strength set by setBlurStrength takes effect only
            // when a renderer is created.
            renderer = new GaussianBlurFBORenderer(blurLevel);
            // The renderer is sized from the negotiated input width and height.
            return renderer.init(videoFormat.getWidth(), videoFormat.getHeight());
        }

        return true;
    }

    public final ErrorCode forwardPackage(MediaPackage mediaPackage, SurfaceTextureExternalData externalData, int targetTextureId) {
        MediaPackage target = outputPin.getAllocator().get(-1);
        if (target == null) {
            // When no package is available but the allocator is still running, the frame is
            // dropped and SUCCESS is returned; a stopped allocator gives allocatorError.
            return outputPin.getAllocator().isRunning() ? PipelineErrorCode.SUCCESS : NodeErrorCode.allocatorError;
        }

        target.setDuration(mediaPackage.getDuration());
        target.setSize(mediaPackage.getSize());
        target.setTimestamp(mediaPackage.getTimestamp());

        // Copies all texture data from the input, then overrides only the texture id with the one
        // to forward.
        SurfaceTextureExternalData targetData = new SurfaceTextureExternalData(externalData.getTextureType());
        targetData.copyFrom(externalData);
        targetData.setTextureId(targetTextureId);
        target.copyFrom(targetData);

        // The downstream receiver's result becomes this frame's result.
        return outputPin.getConnectedInputPin().getReceiver().receive(target);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    @Override
    public void setBlurStrength(float strength) {
        // Only strengths in (0, 5] are kept; for example, 6 or 0 is logged and ignored, and 2.5 is
        // stored.
        if (strength > 5 || strength <= 0) {
            MLog.error("BlurProcessor", "setBlurLevel invalid: " + strength);
        } else {
            blurLevel = strength;
        }
    }

    public static class JankReporter implements JankRecorder.Listener, _Core_ {

        private JankReporter() {
        }

        @Override
        @MethodLogReporter(
                @Log(
                        code = "blur_processing_jank",
                        params = "{ext0: $jankFrames, ext1: $averageFrameCost, ext2: $maxFrameCost}"
                )
        )
        public void onReport(int jankFrames, long averageFrameCost, long maxFrameCost) {
            // Logs the jank counts and reports the same three values as a blur_processing_jank
            // statistics event, in ext0 to ext2.
            MLog.warn("BlurProcessor", "onJankHappened: " + jankFrames + " frames, cost " + averageFrameCost + " per frame");
            StatisticsManager.getInstance().report(
                    new StatisticsLogBuilder("blur_processing_jank")
                            .setType(0)
                            .setLevel(100)
                            .putExtra("ext0", String.valueOf(jankFrames))
                            .putExtra("ext1", String.valueOf(averageFrameCost))
                            .putExtra("ext2", String.valueOf(maxFrameCost))
                            .build());
        }

    }


    @Override
    public void setBlurRadius(int textureId){
        // Stored in the textureId field, which blurTexture passes to renderer.setRadius on each
        // blurred frame.
        this.textureId = textureId;
    }

}
