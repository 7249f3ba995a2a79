/*
 * Composes video textures from one or two input pins into window surfaces on one or more output
 * pins, drawing the inputs side by side in equal columns. Each input package is handed to every
 * output pin. Each output pin collects one package per input into a pooled render action and posts
 * it to its own EGL media thread once every slot is filled. With two inputs, the latest package
 * from input 1 is retained and reused whenever input 0 delivers. Flush, seek and end of stream go
 * downstream only after every input that still needs them has reported, and a render failure is
 * stored on the processor so later input packages are dropped with that error.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.AbstractTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.SimpleComposeTextureRenderer;
import com.evmevik.core.engine.media.gles.renderer.SingleTextureRenderer;
import com.evmevik.core.engine.media.gles.window.WindowSurfaceWrapper;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;
import com.evmevik.core.engine.pipeline.base.MEglFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.allocator.ReferenceCountingAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.base.externalpackage.WindowExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OffscreenWindowComposeController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pins are numbered inputs first, then outputs. The processor monitor serializes event delivery,
 * composeFromPin and renderToOutputs across the threads that call the input pins.
 */
public class OffscreenWindowComposeProcessor extends AbstractProcessor implements OffscreenWindowComposeController, Engine.EngineStateChangedListener {

    public final List<OffscreenWindowComposeProcessorInputPin> inputPins = new ArrayList<>();
    public final List<OffscreenWindowComposeProcessorOutputPin> outputPins = new ArrayList<>();
    /**
     * The pool builds actions through OffscreenWindowComposeRenderActionCreator; disable, doStop,
     * doStopPreview and a forwarded flush all call cancelAll, and a cancelled action releases its
     * slots in onCancelled.
     */
    public final CancellableActionPool<Void> actionPool = new CancellableActionPool<>(new OffscreenWindowComposeRenderActionCreator(this));
    /**
     * Routes scale type changes to the output pins; this is the controller returned by
     * getScaleTypeController.
     */
    public final ImageScaleTypeControllerDelegate scaleTypeDelegate;
    /**
     * Guards the writes of errorCode made by setErrorCode and doPrepare.
     */
    public final Object stateLock = new Object();
    /**
     * One flag per input pin, set when that pin delivers a flush and cleared once the flush has
     * been forwarded to every output; segmentReceived and eosReceived follow the same pattern for
     * seeks and end of stream.
     */
    public final List<Boolean> flushReceived = new ArrayList<>();
    public final List<Boolean> segmentReceived = new ArrayList<>();

    public final List<Boolean> eosReceived = new ArrayList<>();

    public final int textureCount;  //输入纹理的个数

    public final int outputCount;  //输出的数量

    /**
     * Processor-wide status: while it is not a success, each input's processPackage releases
     * incoming packages and returns this code, until doPrepare resets it.
     */
    public ErrorCode errorCode = PipelineErrorCode.SUCCESS;

    public final int width;  //输出的期望宽

    public final int height;  //输出的期望高

    public OffscreenWindowComposeProcessor(@NonNull String name,
                                           int textureCount,
                                           int outputCount,
                                           int width,
                                           int height) {
        super(name);

        new ImageScaleTypeControllerDelegate(this, false);

        this.scaleTypeDelegate = new ImageScaleTypeControllerDelegate(this, true);

        // Only one or two inputs are allowed: zero and values above two are rejected, and the
        // retained-package logic only deals with input index 1.
        if (textureCount == 0) {
            throw new RuntimeException("textureCount is zero");
        }

        if (textureCount > 2) {
            throw new RuntimeException("textureCount can not large 2");
        }
        this.textureCount = textureCount;
        this.outputCount = outputCount;
        this.width = width;
        this.height = height;

        // Input pins and their flag lists are built before the output pins, because each output
        // pin sizes its per-input matrices from inputPins.size() in its constructor.
        for (int i = 0; i < textureCount; i++) {
            inputPins.add(new OffscreenWindowComposeProcessorInputPin(this, i));
            flushReceived.add(false);
            segmentReceived.add(false);
            eosReceived.add(false);
        }

        for (int i = 0; i < outputCount; i++) {
            outputPins.add(new OffscreenWindowComposeProcessorOutputPin(this, i));
        }
    }

    /**
     * Called from render actions on the output media threads when renderer setup, surface setup or
     * delivery to the receiver fails.
     */
    public final void setErrorCode(ErrorCode errorCode) {
        synchronized (stateLock) {
            this.errorCode = errorCode;
        }
    }

    /**
     * Indices below the input count map to input pins and the next outputCount indices to output
     * pins; with 2 inputs and 1 output, index 2 returns outputPins[0] and index 3 returns null.
     */
    @Override
    public Pin getPin(int index) {
        if (index < inputPins.size()) {
            return inputPins.get(index);
        }

        if (index < (inputPins.size() + outputPins.size())) {
            return outputPins.get(index - inputPins.size());
        }

        return null;
    }

    @Override
    public int getPinCount() {
        return textureCount + outputCount;
    }

    /**
     * Returns new Vector copies, so callers that change them do not alter the pin lists.
     */
    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        return new Vector<>(inputPins);
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        return new Vector<>(outputPins);
    }

    public ImageScaleTypeController getScaleTypeController() {
        return scaleTypeDelegate;
    }

    @Override
    public boolean enable() {
        return true;
    }

    @Override
    public boolean disable() {
        // Disabling only cancels the pool's render actions; pins, EGL contexts and the stored
        // error stay as they are.
        actionPool.cancelAll();
        return true;
    }

    @Override
    public void onPreviewStarted2() {
        // At preview start, pushes input 1's retained package, if the engine is running and one
        // exists, into each output's pending action, so slot 1 is already filled when input 0 next
        // delivers.
        composeFromPin(0);
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // Clears any error left by an earlier run so processPackage accepts packages again.
        synchronized (stateLock) {
            this.errorCode = PipelineErrorCode.SUCCESS;
        }
        return super.doPrepare();
    }

    @Override
    public void onPrepared2() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        return super.doStart(latch);
    }

    @Override
    public void onPaused2() {
    }

    @Override
    public ErrorCode doStartPreview() {
        return super.doStartPreview();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Commits allocators and cancels pending renders first, then posts one StopAction to every
        // output's media thread.
        commitAllocators();
        actionPool.cancelAll();
        TraceCountDownLatch traceCountDownLatch = null;

        // With N outputs the inner latch counts N-1: the first N-1 StopActions get it as their own
        // latch, and the last one gets the caller's latch plus the inner latch to wait on. For N=3
        // the inner count is 2 and output 2 waits for outputs 0 and 1; for N=1 there is no inner
        // latch and the single output gets the caller's latch directly.
        if (outputCount > 1) {
            traceCountDownLatch = new TraceCountDownLatch(getRawName() + ":innerStop", outputCount - 1);
        }
        for (int i = 0; i < outputCount; i++) {
            if (i == (outputCount - 1)) {
                outputPins.get(i).stopAsync(latch, traceCountDownLatch);
            } else {
                outputPins.get(i).stopAsync(traceCountDownLatch, null);
            }
        }

        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStopPreview() {
        // Stop-preview cancels pending render actions before the base handling runs.
        actionPool.cancelAll();
        return super.doStopPreview();
    }

    @Override
    public ErrorCode doRelease() {
        // Each output releases its renderer and window surface through a blocking action on its
        // media thread, then releases its EGL provider.
        for (int i = 0; i < outputCount; i++) {
            outputPins.get(i).releaseEgl();
        }
        return super.doRelease();
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onPreviewStopped2() {

    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        MLog.e("OffscreenWindowComposeProcessor", "receiveEndOfStream: " + pinIndex);

        // After marking this pin, returns true without forwarding while any non-live input has not
        // yet delivered end of stream; live-stream inputs are never waited for. For example, with
        // non-live input 0 and live input 1, end of stream on pin 1 alone waits, but on pin 0
        // alone it is forwarded.
        synchronized (OffscreenWindowComposeProcessor.this) {
            eosReceived.set(pinIndex, true);
            for (int i = 0; i < eosReceived.size(); i++) {

                if (inputPins.get(i).isNotLiveStream() && !eosReceived.get(i)) {
                    return true;
                }
            }

            // Forwards to each output in order and stops at the first one that refuses, returning
            // false with the flags still set; the flags are cleared only after every output has
            // accepted.
            for (int i = 0; i < outputCount; i++) {
                if (!outputPins.get(i).sendEndOfStream2()) {
                    return false;
                }
            }

            for (int i = 0; i < eosReceived.size(); i++) {
                eosReceived.set(i, false);
            }

            return true;
        }
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        // A flush waits for every input whose needsFlush is true. Pending render actions are
        // cancelled before the flush goes downstream, so compositions queued from pre-flush
        // packages are cancelled.
        synchronized (OffscreenWindowComposeProcessor.this) {
            flushReceived.set(pinIndex, true);
            for (int i = 0; i < flushReceived.size(); i++) {

                if (inputPins.get(i).needsFlush() && !flushReceived.get(i)) {
                    return true;
                }
            }

            actionPool.cancelAll();

            for (int i = 0; i < outputCount; i++) {
                if (!outputPins.get(i).sendFlush2()) {
                    return false;
                }
            }

            for (int i = 0; i < flushReceived.size(); i++) {
                flushReceived.set(i, false);
            }

            return true;
        }
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time time) {
        // Gathers seeks the same way, using needsSeek. For example, with non-live input 0 and an
        // already seeked live input 1, a seek on pin 0 alone forwards the new segment with this
        // call's time.
        synchronized (OffscreenWindowComposeProcessor.this) {
            segmentReceived.set(pinIndex, true);
            for (int i = 0; i < segmentReceived.size(); i++) {

                if (inputPins.get(i).needsSeek() && !segmentReceived.get(i)) {
                    return true;
                }
            }

            for (int i = 0; i < outputCount; i++) {
                if (!outputPins.get(i).sendNewSegment(time)) {
                    return false;
                }
            }

            for (int i = 0; i < segmentReceived.size(); i++) {
                segmentReceived.set(i, false);
            }

            return true;
        }
    }

    /**
     * Acts only with two inputs and only when called for a pin other than 1, because input 1's own
     * package reaches the outputs through renderToOutputs in its processPackage. Holding
     * packageLock while rendering keeps setPackage on input 1 from releasing the retained package
     * while it is being used.
     */
    public final synchronized void composeFromPin(int skipPinIndex) {
        if (inputPins.size() <= 1) {
            return;
        }

        if (skipPinIndex == 1) {
            return;
        }

        OffscreenWindowComposeProcessorInputPin retainingPin = inputPins.get(1);
        synchronized (retainingPin.packageLock) {
            MediaPackage mediaPackage = retainingPin.getCurrentPackage();
            // With no retained package, or with the engine not running, nothing is added, and
            // input 0's package waits in the pending action for a slot 1 package.
            if (mediaPackage == null) {
                return;
            }
            renderToOutputs(1, mediaPackage);
        }
    }

    /**
     * Hands the package to every output; each output takes its own reference in its render action,
     * so processPackage can release the caller's reference afterwards.
     */
    public final synchronized void renderToOutputs(int pinIndex, MediaPackage mediaPackage) {
        for (int i = 0; i < outputCount; i++) {
            outputPins.get(i).renderPackage(pinIndex, mediaPackage);
        }
    }

    /**
     * isOutput decides whether pinIndex refers to an output pin, where the type is stored and the
     * viewport recomputed, or to an input pin, which accepts any type and stores nothing.
     */
    public static class ImageScaleTypeControllerDelegate implements ImageScaleTypeController, _Core_ {
        public final OffscreenWindowComposeProcessor processor;
        public final boolean isOutput;

        @Override
        public boolean setScaleType(ImageScaleType scaleType, int pinIndex) {
            // pinIndex indexes the chosen list directly, not the combined getPin numbering, so the
            // first output is index 0.
            if (isOutput) {
                return processor.outputPins.get(pinIndex).setScaleType(scaleType);
            } else {
                return processor.inputPins.get(pinIndex).acceptScaleType(scaleType);
            }
        }

        private ImageScaleTypeControllerDelegate(OffscreenWindowComposeProcessor processor, boolean isOutput) {
            this.processor = processor;
            this.isOutput = isOutput;
        }
    }

    /**
     * releaseEgl runs this through a BlockingAction bound to the output's media thread, which is
     * where the output's GL work is done.
     */
    public static class EglReleaseAction implements Action<Void>, _Core_ {

        public final OffscreenWindowComposeProcessorOutputPin outputPin;

        @Override
        public void run() {
            outputPin.releaseResources();
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "EglReleaseRunnable";
        }

        private EglReleaseAction(OffscreenWindowComposeProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }
    }

    /**
     * The result is the downstream receiver's canReceive answer, and false while run has not
     * executed.
     */
    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {
        public final OffscreenWindowComposeProcessorOutputPin outputPin;
        public Boolean canReceive = false;

        public EndOfStreamAction(OffscreenWindowComposeProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }

        @Override
        public Boolean getResult() {
            return canReceive;
        }

        @Override
        public void run() {
            canReceive = outputPin.getConnectedInputPin()
                    .getReceiver().canReceive();
        }

        @Override
        public String getName() {
            return "EndOfStreamRunnable";
        }
    }

    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public final OffscreenWindowComposeProcessorOutputPin outputPin;
        /**
         * Starts at zero nanoseconds; sendNewSegment sets it through setTime before the action
         * runs.
         */
        public final Time time = Time.fromNanos(0L);
        public Boolean canReceive = false;

        public NewSegmentAction(OffscreenWindowComposeProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }

        @Override
        public Boolean getResult() {
            return canReceive;
        }

        public void setTime(Time time) {
            this.time.set(time);
        }

        @Override
        public void run() {
            canReceive = outputPin.getConnectedInputPin()
                    .getReceiver().canReceiveAt(time);
        }

        @Override
        public String getName() {
            return "EndOfStreamRunnable";
        }
    }

    /**
     * The result is the downstream receiver's isEndOfStream answer, and false while run has not
     * executed.
     */
    public static class FlushAction implements Action<Boolean>, _Core_ {
        public final OffscreenWindowComposeProcessorOutputPin outputPin;
        public Boolean canReceive = false;

        public FlushAction(OffscreenWindowComposeProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }

        @Override
        public Boolean getResult() {
            return canReceive;
        }

        @Override
        public void run() {
            canReceive = outputPin.getConnectedInputPin()
                    .getReceiver().isEndOfStream();
        }

        @Override
        public String getName() {
            return "FlushRunnable";
        }
    }

    /**
     * Accepts texture video and, on index 1, retains the latest package so it can be composed
     * alongside input 0's frames.
     */
    public static class OffscreenWindowComposeProcessorInputPin extends AbstractProcessorInputPin {
        public final OffscreenWindowComposeProcessor processor;

        public final Object packageLock = new Object();
        public MediaPackage currentPackage;

        //是否是直播类型的流
        public boolean isLiveStream = false;

        //调用isEndOfStream之后置为true
        public boolean started = false;

        //收到Seek之后置为true
        public boolean seeked = false;

        public OffscreenWindowComposeProcessorInputPin(OffscreenWindowComposeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        public boolean isNotLiveStream() {
            return !isLiveStream;
        }

        /**
         * Non-live inputs always take part in flush gathering; a live input takes part only until
         * isEndOfStream has been called on it.
         */
        public boolean needsFlush() {
            if (!isLiveStream) {
                return true;
            }

            return !started;
        }

        /**
         * Same rule for seeks: a live input is waited for only until canReceiveAt has been called
         * on it once.
         */
        public boolean needsSeek() {
            if (!isLiveStream) {
                return true;
            }
            return !seeked;
        }

        @Override
        public boolean canReceiveAt(Time time) {
            boolean ret = super.canReceiveAt(time);
            // The flag is set whatever the base check returned, so a refused canReceiveAt also
            // marks the pin as seeked.
            seeked = true;
            return ret;
        }

        @Override
        public boolean isEndOfStream() {
            boolean ret = super.isEndOfStream();
            started = true;
            return ret;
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
        public void setNegotiatedFormat(@NonNull MMediaFormat videoFormat) {
            super.setNegotiatedFormat(videoFormat);

            videoFormat.getVideoFormat().getWidth();
            videoFormat.getVideoFormat().getHeight();

            // Only TEXTURE_NORMAL_BY_LIVE_STREAM inputs are treated as live: they are skipped in
            // end-of-stream gathering and can stop requiring flush and seek.
            isLiveStream = (videoFormat.getSubFormat() == MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Accepts only video in TEXTURE_NORMAL or TEXTURE_NORMAL_BY_LIVE_STREAM, with a video
            // format of positive width and height; the checks run in order, so the first failing
            // one decides the result.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL &&
                    format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if (format.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }

            if (format.getVideoFormat().getWidth() <= 0 ||
                    format.getVideoFormat().getHeight() <= 0) {
                return NodeConnectedResult.RANGE_INVALIDATE;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // On a stored processor error, the package is released here so no render action takes
            // a reference to it.
            if (!processor.errorCode.isSuccess()) {
                mediaPackage.release();
                return processor.errorCode;
            }
            // Order matters: the package is retained first, then input 1's retained frame is
            // composed, then this pin's slot is filled. Finally the caller's reference is
            // released, leaving the render actions and, for pin 1, currentPackage with their own
            // references.
            setPackage(mediaPackage);

            processor.composeFromPin(getPinIndex());

            processor.renderToOutputs(getPinIndex(), mediaPackage);

            mediaPackage.release();

            return PipelineErrorCode.SUCCESS;
        }

        public final void setPackage(MediaPackage mediaPackage) {
            // Only index 1 retains packages; the previous package loses the reference this pin
            // held, and the new one gains a reference, so the pin holds one reference to whatever
            // it stores.
            synchronized (packageLock) {
                if (getPinIndex() != 1) {
                    return;
                }

                if (currentPackage != null) {
                    currentPackage.release();
                }
                currentPackage = mediaPackage;
                ((ReferenceCountingAllocator.ReferenceCountingMediaPackage) currentPackage).incrementRefCount();
            }
        }

        public MediaPackage getCurrentPackage() {
            MediaPackage copyPackage = null;
            // Returns null unless the engine is running, so no retained frame is composed outside
            // the running state.
            if (processor.getEngine().isInState(State.StateValue.STATE_RUNNING)) {
                synchronized (packageLock) {
                    copyPackage = currentPackage;
                }
            }

            return copyPackage;
        }

        /**
         * Input pins accept any scale type and ignore it.
         */
        public boolean acceptScaleType(ImageScaleType scaleType) {
            return true;
        }
    }

    /**
     * One action composes one output frame: it has one slot per input, filled by setPackage, and
     * runs on the output's media thread once isReady.
     */
    public static class OffscreenWindowComposeRenderAction extends CancellableActionPool.CancellableAction<Void> {
        public final OffscreenWindowComposeProcessor processor;
        public final List<MediaPackage> packages;
        /**
         * An identity texture matrix shared by every slot's draw.
         */
        public final float[] transformMatrix = new float[16];
        public OffscreenWindowComposeProcessorOutputPin outputPin;

        private OffscreenWindowComposeRenderAction(OffscreenWindowComposeProcessor processor) {
            this.processor = processor;
            Matrix.setIdentityM(transformMatrix, 0);

            packages = new ArrayList<>();

            for (int i = 0; i < this.processor.textureCount; i++) {
                packages.add(null);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // A cancelled action returns the references its slots took in setPackage.
            releasePackages();
        }

        @Override
        public void execute() {
            // Slots are released whether renderFrame returns early, completes or throws.
            try {
                renderFrame();
            } finally {
                releasePackages();
            }
        }

        public final void releasePackage(MediaPackage pkg) {
            if (pkg == null) {
                return;
            }
            pkg.release();
        }

        public final void releasePackages() {
            for (int i = 0; i < processor.textureCount; i++) {
                if (packages.get(i) != null) {
                    packages.get(i).release();
                    // Slots are reset to null so a released package is not released again by a
                    // later cancel or release.
                    packages.set(i, null);
                }
            }
        }

        public final void finishGl() {
            GLES20.glFinish();
        }

        public final void renderFrame() {
            // A failed output stays failed: once its errorCode is not a success, later actions on
            // this output skip rendering and only release their slots.
            if (!outputPin.errorCode.isSuccess()) {
                return;
            }

            MediaPackage mediaPackage = outputPin.getAllocator().get(-1);

            // Getting no buffer while the allocator is still running drops this frame without an
            // error; a stopped allocator marks the output with the allocator error.
            if (mediaPackage == null) {
                outputPin.errorCode = (outputPin.getAllocator().isRunning() ?
                        PipelineErrorCode.SUCCESS : NodeErrorCode.allocatorError());
                return;
            }

            WindowExternalData externalData = (WindowExternalData) mediaPackage.getExternalData();

            // A buffer without a surface is given back, and the output is marked with
            // successError, a node code that wraps SUCCESS.
            if (externalData.getSurface() == null) {
                mediaPackage.release();
                outputPin.errorCode = NodeErrorCode.successError();
                return;
            }

            // This runs on the output's media thread, so the renderer is created with this pin's
            // EGL context made current.
            outputPin.errorCode = outputPin.prepareRenderer();

            if (!outputPin.errorCode.isSuccess()) {
                mediaPackage.release();
                processor.setErrorCode(outputPin.errorCode);
                return;
            }

            // Rebuilds the window surface only when it changed or is visible; a rebuild marks the
            // viewport dirty, so updateViewport below recomputes it.
            outputPin.errorCode = outputPin.
                    prepareSurface(externalData.getSurface(),
                            externalData.getWidth(),
                            externalData.getHeight(), externalData.isVisible());

            if (!outputPin.errorCode.isSuccess()) {
                mediaPackage.release();
                processor.setErrorCode(outputPin.errorCode);
                return;
            }

            outputPin.updateViewport();

            drawPackages();

            // The timestamp comes from slot 0, which is filled because the action is posted only
            // once isReady is true.
            mediaPackage.setSize(1);
            mediaPackage.setTimestamp(packages.get(0).getTimestamp());
            externalData.setSurfaceWrapper(outputPin.getSurfaceWrapper());
            // The receiver's result becomes this output's status; glFinish then waits until the
            // issued GL commands have completed.
            outputPin.errorCode = outputPin.getConnectedInputPin().getReceiver().receive(mediaPackage);

            finishGl();

            // A downstream failure is also copied to the processor, so the inputs start rejecting
            // packages.
            if (!outputPin.errorCode.isSuccess()) {
                processor.setErrorCode(outputPin.errorCode);
            }
        }

        /**
         * Splits the viewport into equal full-height columns, one per texture. A width of 1080
         * with two textures gives columns at x=0 and x=540, each 540 wide. An odd width of 1081
         * also gives 540-wide columns, so the last pixel column is only cleared. A KEEP_ASPECT
         * viewport at left 236 and width 608 gives columns at 236 and 540, each 304 wide.
         */
        public final void drawPackages() {
            Rect viewport = outputPin.getViewport();
            int tempWidth = viewport.width() / (processor.textureCount);
            int y = viewport.top;

            int viewportHeight = viewport.height();

            // glClear is not limited by the viewport, so it also clears the bars outside a
            // KEEP_ASPECT viewport, using the clear color set in prepareSurface.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);

            for (int i = 0; i < processor.textureCount; i++) {
                if (packages.get(i) != null) {
                    GLES20.glViewport(viewport.left + (i * tempWidth), y, tempWidth, viewportHeight);
                    renderPackage(packages.get(i), i, outputPin.getFrameMatrix(i), transformMatrix);
                }
            }
        }

        /**
         * Draws one texture: the texture unit comes from the package's SurfaceTextureExternalData,
         * with the output pin's frame matrix for that index and the shared identity texture
         * matrix.
         */
        public final void renderPackage(
                MediaPackage pkg,
                int index,
                float[] frameMat,
                float[] transformMat
        ) {
            SurfaceTextureExternalData data = (SurfaceTextureExternalData) pkg.getExternalData();
            int textureID = data.getTextureUnit();

            AbstractTextureRenderer renderer = outputPin.getRenderer();
            renderer.setTexture(textureID, index);
            renderer.setMatrix(frameMat);
            renderer.onTextureIndexChanged(index);
            renderer.setTextureMatrix(transformMat, index);
            renderer.draw();
        }

        public boolean isReady() {
            // Ready only when every input slot holds a package; with one input, the first package
            // makes the action ready.
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i) == null) {
                    return false;
                }
            }

            return true;
        }

        /**
         * The package already in the slot is released before the new one is referenced, so
         * refilling a slot, as composeFromPin does for slot 1, does not keep the older reference.
         */
        public void setPackage(int index, MediaPackage pkg) {
            releasePackage(packages.get(index));

            ((ReferenceCountingAllocator.ReferenceCountingMediaPackage) pkg).incrementRefCount();

            packages.set(index, pkg);
        }

        @Override
        public String getName() {
            return "OffscreenWindowComposeRenderAction";
        }

        @Override
        public Void getResult() {
            return null;
        }

        public void setOutputPin(OffscreenWindowComposeProcessorOutputPin outputPin) {
            this.outputPin = outputPin;
        }
    }

    /**
     * The pool uses this to build new actions bound to this processor; the output pin is set later
     * through setOutputPin.
     */
    public static class OffscreenWindowComposeRenderActionCreator implements CancellableActionPool.CancellableActionCreator<Void>, _Core_ {
        public final OffscreenWindowComposeProcessor processor;

        @Override
        public CancellableActionPool.CancellableAction<Void> create() {
            return new OffscreenWindowComposeRenderAction(processor);
        }

        private OffscreenWindowComposeRenderActionCreator(OffscreenWindowComposeProcessor processor) {
            this.processor = processor;
        }
    }

    /**
     * Each output owns an EGL context shared with SharedEglContextProvider's context. Its media
     * thread runs this pin's GL work: render actions, surface and renderer setup, event actions
     * and release.
     */
    public static class OffscreenWindowComposeProcessorOutputPin extends AbstractProcessorOutputPin {
        public final OffscreenWindowComposeProcessor processor;
        public final MediaThread mediaThread;
        public final EglContextProvider eglProvider;
        public final WindowSurfaceWrapper surfaceWrapper = new WindowSurfaceWrapper();
        /**
         * Starts true so the first updateViewport computes the viewport; setScaleType and a
         * surface rebuild set it again.
         */
        public final AtomicBoolean surfaceDirty = new AtomicBoolean(true);
        /**
         * The region of the surface that the composed image is drawn into, in surface pixels; in
         * CENTER_CROP it can extend past the surface edges.
         */
        public final Rect viewport = new Rect();
        public final List<float[]> frameMatrices = new ArrayList<>();
        public final List<float[]> textureMatrices = new ArrayList<>();
        public final List<Size> textureSizes = new ArrayList<>();
        public final List<Size> frameSizes = new ArrayList<>();
        public final List<ImageScaleType> scaleTypes = new ArrayList<>();
        /**
         * Created on the first render by prepareRenderer and released by releaseResources.
         */
        public AbstractTextureRenderer textureRenderer;
        /**
         * Output-local status, read and written by render actions on this pin's media thread.
         */
        public ErrorCode errorCode = PipelineErrorCode.SUCCESS;
        /**
         * The partly filled action that collects packages for the next frame; it is null after
         * posting until the next package arrives.
         */
        public OffscreenWindowComposeRenderAction renderAction;
        public ImageScaleType scaleType = ImageScaleType.CENTER_CROP;
        public int surfaceWidth = 0;
        public int surfaceHeight = 0;

        public OffscreenWindowComposeProcessorOutputPin(OffscreenWindowComposeProcessor processor, int pinIndex) {
            super(processor, pinIndex);

            this.processor = processor;
            eglProvider = new EglContextProvider("OffscreenWindowCompose_" + pinIndex);
            mediaThread = eglProvider.getMediaThread();
            eglProvider.init(SharedEglContextProvider.getSharedContext());

            // processor.inputPins is already filled here, because the processor creates inputs
            // before outputs; every input starts with identity matrices, zero sizes and
            // CENTER_CROP.
            for (int i = 0; i < this.processor.inputPins.size(); i++) {
                float[] frameMatrix = new float[16];
                float[] transformMatrix = new float[16];
                Matrix.setIdentityM(frameMatrix, 0);
                Matrix.setIdentityM(transformMatrix, 0);
                frameMatrices.add(frameMatrix);
                textureMatrices.add(transformMatrix);
                textureSizes.add(new Size(0, 0));
                frameSizes.add(new Size(0, 0));
                scaleTypes.add(ImageScaleType.CENTER_CROP);
            }
        }

        public void updateViewport() {
            // getAndSet clears the dirty flag in the same step that reads it, so a scale change
            // arriving during the computation leaves the flag set for the next frame.
            if (!surfaceDirty.getAndSet(false)) {
                return;
            }

            viewport.set(0, 0, surfaceWidth, surfaceHeight);

            // Matching aspect ratios and FILL both keep the viewport at the full surface.
            if (isAspectMatched()) {
                return;
            }

            if (scaleType == ImageScaleType.FILL) {
                return;
            }

            // Example: processor 720x1280 on a 1080x1080 surface gives texScaleX 0.667 and
            // texScaleY 1.185. KEEP_ASPECT fits 720x1280 into the surface, centered, at scale
            // 0.84375, and the prescale first maps the surface rect to 720x1280, so the viewport
            // becomes 236,0,844,1080 (608x1080, 9:16 with side bars). CENTER_CROP gives
            // 0,-420,1080,1500 (1080x1920), which covers the surface and crops top and bottom.
            RectF textureRect = new RectF(0, 0, processor.width, processor.height);
            RectF viewRect = new RectF(0, 0, surfaceWidth, surfaceHeight);
            float texScaleX = (float) processor.width / surfaceWidth;
            float texScaleY = (float) processor.height / surfaceHeight;
            android.graphics.Matrix transform = new android.graphics.Matrix();
            if (scaleType == ImageScaleType.KEEP_ASPECT) {
                transform.setRectToRect(textureRect, viewRect, android.graphics.Matrix.ScaleToFit.CENTER);
                transform.preScale(texScaleX, texScaleY);
            } else if (scaleType == ImageScaleType.CENTER_CROP) {
                // Dividing by the smaller factor makes the smaller axis scale exactly 1 (here
                // 0.667 times 1.5), so the other axis grows and the mapped rect covers the
                // surface; any other scale type leaves the transform as identity and the viewport
                // at the full surface.
                float s = (1 / Math.min(texScaleX, texScaleY));
                transform.setScale(texScaleX * s, texScaleY * s, surfaceWidth / 2.0f, surfaceHeight / 2.0f);
            }
            // mapRect overwrites resultViewRect with the transformed surface rect, and the edges
            // are rounded to whole pixels.
            RectF resultViewRect = new RectF(viewport);
            transform.mapRect(resultViewRect, viewRect);

            viewport.set(
                    Math.round(resultViewRect.left),
                    Math.round(resultViewRect.top),
                    Math.round(resultViewRect.right),
                    Math.round(resultViewRect.bottom));
        }

        public AbstractTextureRenderer getRenderer() {
            return textureRenderer;
        }

        public Rect getViewport() {
            return viewport;
        }

        public float[] getFrameMatrix(int index) {
            return frameMatrices.get(index);
        }

        public WindowSurfaceWrapper getSurfaceWrapper() {
            return surfaceWrapper;
        }

        /**
         * An exact float comparison: 1280x720 against 1920x1080 matches because both quotients are
         * the correctly rounded float of 16/9, while a zero height gives infinity or NaN instead
         * of throwing.
         */
        public final boolean isAspectMatched() {
            return ((float) processor.width / processor.height) == ((float) surfaceWidth / surfaceHeight);
        }

        /**
         * Rebuilds when the Surface object or its size changed, and on every call with
         * surfaceVisible true; otherwise it does nothing and returns SUCCESS. A rebuild releases
         * the old EGL window surface first, makes the new one current, then clears the full
         * surface to opaque black.
         */
        public ErrorCode prepareSurface(Surface surface, int surfaceWidth, int surfaceHeight, boolean surfaceVisible) {
            if (
                    this.surfaceWrapper.getSurface() != surface ||
                            this.surfaceWidth != surfaceWidth ||
                            this.surfaceHeight != surfaceHeight ||
                            surfaceVisible
            ) {
                this.surfaceWidth = surfaceWidth;
                this.surfaceHeight = surfaceHeight;
                this.surfaceWrapper.release();
                this.surfaceWrapper.setSurface(surface);
                if (!this.surfaceWrapper.prepare(eglProvider.getEglCore(), 0, 0)) {
                    MLog.error(processor.getRawName(), "WindowSurfaceWrapper prepare failed");
                    return NodeErrorCode.codecError();
                }
                this.surfaceWrapper.makeCurrent();

                GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT |
                        GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);

                surfaceDirty.set(true);
            }

            return PipelineErrorCode.SUCCESS;
        }

        /**
         * Uses the compose renderer for two inputs and the single-texture renderer for one. The
         * provider's context is made current before initialize so the renderer's GL objects are
         * created in it, and a failed initialize returns secondCodecError.
         */
        public ErrorCode prepareRenderer() {
            if (textureRenderer != null) {
                return PipelineErrorCode.SUCCESS;
            }

            if (processor.inputPins.size() > 1) {
                textureRenderer = new SimpleComposeTextureRenderer();
            } else {
                textureRenderer = new SingleTextureRenderer();
            }

            eglProvider.makeCurrent();

            if (!textureRenderer.initialize()) {
                MLog.error(processor.getRawName(), "ComposeTextureRender prepare failed");
                return NodeErrorCode.secondCodecError();
            }

            return PipelineErrorCode.SUCCESS;
        }

        /**
         * Offers one window-surface format sized to the processor's width and height, carrying
         * this pin's media thread, EGL core and GL version.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            MEglFormat eglFormat = new MEglFormat(mediaThread,
                    eglProvider.getEglCore(),
                    eglProvider.getEglCore().getGlVersion());
            MMediaFormat mediaFormat = new MMediaFormat(
                    MMediaFormat.MajorFormat.VIDEO,
                    MMediaFormat.SubFormat.SURFACE_WINDOW, null, eglFormat);

            Vector<MMediaFormat> supportedFormats = new Vector<>();
            mediaFormat.getVideoFormat().setWidth(processor.width);
            mediaFormat.getVideoFormat().setHeight(processor.height);
            supportedFormats.add(mediaFormat);

            return supportedFormats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            // Accepts any video format with the SURFACE_WINDOW subtype; sizes are not checked.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (format.getSubFormat() != MMediaFormat.SubFormat.SURFACE_WINDOW) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            return 1;
        }

        /**
         * Makes the context current before releasing the renderer so its GL objects are deleted in
         * that context; the surface wrapper is released even when there is no renderer.
         */
        public void releaseResources() {
            if (textureRenderer != null) {
                eglProvider.makeCurrent();
                textureRenderer.release();
                textureRenderer = null;
            }
            surfaceWrapper.release();
        }

        /**
         * Marks the viewport dirty so the next frame on this pin applies the new type; the method
         * always reports success.
         */
        public boolean setScaleType(ImageScaleType scaleType) {
            this.scaleType = scaleType;
            surfaceDirty.set(true);
            return true;
        }

        public void renderPackage(int pinIndex, MediaPackage mediaPackage) {

            // The first package after a post obtains a fresh action from the pool, and packages
            // then fill it by input index. Once every slot is filled the action is posted and
            // dropped, so later packages start a new one. With two inputs, input 0's package
            // usually arrives just after composeFromPin has filled slot 1.
            if (renderAction == null) {
                renderAction = processor.actionPool.obtain();
                renderAction.setOutputPin(this);
            }

            renderAction.setPackage(pinIndex, mediaPackage);

            if (renderAction.isReady()) {
                mediaThread.postWithDefaultDelay(renderAction);
                renderAction = null;
            }
        }

        /**
         * Queues a StopAction on this pin's media thread; doStop decides which latch and waitLatch
         * each output gets.
         */
        public void stopAsync(TraceCountDownLatch latch, TraceCountDownLatch waitLatch) {
            mediaThread.postWithDefaultDelay(new StopAction(this, latch, waitLatch));
        }

        /**
         * Runs the check through a BlockingAction bound to this pin's media thread and returns the
         * downstream receiver's answer.
         */
        public boolean sendEndOfStream2() {
            BlockingAction<Boolean, EndOfStreamAction> endOfStreamRunnable =
                    new BlockingAction<>("EndOfStreamAction", mediaThread, new EndOfStreamAction(this));

            endOfStreamRunnable.run();

            return endOfStreamRunnable.getResult();
        }

        /**
         * The time is set on the wrapped action before it runs, so canReceiveAt receives the
         * segment time.
         */
        public boolean sendNewSegment(Time time) {
            BlockingAction<Boolean, NewSegmentAction> segmentRunnable =
                    new BlockingAction<>("NewSegmentAction", mediaThread, new NewSegmentAction(this));

            NewSegmentAction newTimeRunnable = segmentRunnable.getAction();

            newTimeRunnable.setTime(time);

            segmentRunnable.run();

            return segmentRunnable.getResult();
        }

        public boolean sendFlush2() {
            BlockingAction<Boolean, FlushAction> flushRunnable =
                    new BlockingAction<>("FlushAction", mediaThread, new FlushAction(this));

            flushRunnable.run();

            return flushRunnable.getResult();
        }

        /**
         * The renderer and window surface are released through the media thread first; the EGL
         * provider is released as the last step.
         */
        public void releaseEgl() {
            BlockingAction<Void, EglReleaseAction> eglReleaseRunnable =
                    new BlockingAction<>("EglReleaseAction", mediaThread, new EglReleaseAction(this));

            eglReleaseRunnable.run();

            eglProvider.release();
        }
    }

    /**
     * Ends one output's stop on its media thread; the latch given to setLatch is held by
     * CountDownAction, and execute itself only waits when a waitLatch is given.
     */
    public static class StopAction extends CountDownAction<Void> {
        public final OffscreenWindowComposeProcessorOutputPin outputPin;

        public final TraceCountDownLatch waitLatch;

        private StopAction(OffscreenWindowComposeProcessorOutputPin outputPin, TraceCountDownLatch latch, TraceCountDownLatch waitLatch) {

            this.outputPin = outputPin;

            this.setLatch(latch);
            this.waitLatch = waitLatch;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void execute() {

            // This blocks this output's media thread until the other outputs have stopped. Only
            // the last output's StopAction gets a non-null waitLatch, so no other thread waits here.
            if (waitLatch != null) {
                try {
                    waitLatch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getName() {
            return this.outputPin.processor.getRawName() + "StopAction";
        }
    }

    /**
     * Node-specific codes for this processor: each pairs a pipeline code with a distinct subcode
     * and this class's node id from NodeIDProvider. codecError (surface preparation) and
     * secondCodecError (renderer initialization) share CODEC_ERROR and differ only in subcode, and
     * successError wraps SUCCESS.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode allocatorErrorCode = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 0x01);
        public static final NodeErrorCode codecErrorCode = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 0x02);
        public static final NodeErrorCode secondCodecErrorCode = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 0x03);
        public static final NodeErrorCode successErrorCode = new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 0x04);

        public static NodeErrorCode secondCodecError() {
            return secondCodecErrorCode;
        }

        public static NodeErrorCode codecError() {
            return codecErrorCode;
        }

        public static NodeErrorCode allocatorError() {
            return allocatorErrorCode;
        }

        public static NodeErrorCode successError() {
            return successErrorCode;
        }

        public NodeErrorCode(PipelineErrorCode errorCode, short subCode) {
            super(errorCode, NodeIDProvider.getInstance().getId(OffscreenWindowComposeProcessor.class.getName()), subCode);
        }
    }
}
