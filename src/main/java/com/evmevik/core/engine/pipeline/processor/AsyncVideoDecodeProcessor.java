/*
 * Decodes a compressed video stream into frames on a SurfaceTexture-backed external GL texture and
 * forwards each frame downstream as a texture package. Incoming packages are wrapped in pooled
 * InputDataActions and queued in inputDataQueue; the decoder pulls them through fillInputBuffer.
 * Each decoded frame comes back through readOutputBuffer as a DeliverMediaPackageAction in
 * deliveringQueue, and RenderFrameAction then asks the decoder to release the head buffer to the
 * surface. The SurfaceTexture callback onFrameAvailable sends that action's package through the
 * output pin. An end-of-stream marker travels through the same queue so it arrives after pending
 * frames, and the first failure is kept in errorCode, under lock with endOfStream.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.gles.egl.EglContextProvider;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.texture.ExternalTextureObject;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.media.video.decoder.AsyncMediaCodecVideoDecoder;
import com.evmevik.core.engine.media.video.decoder.AsyncVideoDecoder;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.ReferenceCountingAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Acts as the decoder's callback for input and output buffers, as the SurfaceTexture frame
 * listener, and as the seek target for the pipeline.
 */
public class AsyncVideoDecodeProcessor extends AbstractProcessor
        implements AsyncVideoDecoder.VideoDecoderCallback,
        SurfaceTexture.OnFrameAvailableListener,
        MediaSeeking {

    /**
     * Owns the EGL context this node creates and releases the external texture in; doPrepare
     * initialises it shared with sharedEglContextProvider.
     */
    public final EglContextProvider eglContextProvider = new EglContextProvider("AsyncVideoDecode");

    /**
     * Thread of the EGL provider: surface-texture creation, frame-release requests, end-of-stream
     * handling and queued-delivery removal are posted or blocked onto it.
     */
    public final MediaThread mediaThread = eglContextProvider.getMediaThread();

    public final AsyncVideoDecoderInputPin inputPin = new AsyncVideoDecoderInputPin(this, 0);

    public final AsyncVideoDecoderOutputPin outputPin = new AsyncVideoDecoderOutputPin(this, 0);

    public final AsyncMediaCodecVideoDecoder decoder;

    /**
     * Capacity 11 is one more than the ten input buffers the input pin advertises, so the
     * end-of-stream marker queued by deliverEndOfStream(int) still fits when ten packages are
     * waiting.
     */
    public final ArrayBlockingQueue<InputDataAction> inputDataQueue = new ArrayBlockingQueue<>(InputDataAction.BUFFER_COUNT + 1);

    /**
     * Pool of DeliverMediaPackageActions; an obtained action may still carry the result of its
     * previous use, which readOutputBuffer checks before reusing it.
     */
    public final CancellableActionPool<ErrorCode> deliverActionPool = new CancellableActionPool<>(new DeliverMediaPackageActionCreator(this));

    /**
     * Runs generateSurfaceTexture on mediaThread and blocks the caller until the Boolean result is
     * ready, so the texture exists before the decoder is configured.
     */
    public final BlockingAction<Boolean, GenerateSurfaceTextureAction> generateSurfaceTextureAction = new BlockingAction<>("GenerateSurfaceTextureAction", mediaThread, new GenerateSurfaceTextureAction(this));

    /**
     * Decoded frames waiting to be rendered and delivered, in decoder output order; the head is
     * the frame whose buffer is released next, and a cancelled entry here stands for end of
     * stream.
     */
    public final ArrayBlockingQueue<DeliverMediaPackageAction> deliveringQueue = new ArrayBlockingQueue<>(50);

    public final CancellableActionPool<AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult> inputDataActionPool = new CancellableActionPool<>(new InputDataActionCreator());

    public final RenderFrameAction renderFrameAction = new RenderFrameAction(this);

    public final SeekAction seekAction = new SeekAction(this);

    /**
     * Timestamp of the most recent decoded frame, or the start of the current segment after
     * onNewSegment; readOutputBuffer uses it to derive each frame's duration.
     */
    public final Time currentTime = Time.fromNanos(0L);

    /**
     * Shared result returned to the decoder when no input is queued; doPrepare resets it to no
     * data, no end of stream and size 0.
     */
    public final AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult fillBufferResult = new AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult();


    public final ExternalTextureObject externalTexture = new ExternalTextureObject();

    /**
     * Frame size read from the negotiated input MediaFormat in acceptFormat; the output format and
     * each allocated package are sized with it.
     */
    public int width;
    public int height;

    public final SharedEglContextProvider sharedEglContextProvider;

    /**
     * Holds the first failure only: updateError ignores later codes once this is no longer
     * success, and input and output paths drop data while it is set.
     */
    public ErrorCode errorCode = PipelineErrorCode.SUCCESS;

    /**
     * Set when the upstream end of stream arrives and cleared on flush; guarded by lock, and
     * updateError only reports an error to the engine once it is set.
     */
    public boolean endOfStream = false;

    public final Object lock = new Object();

    public AsyncVideoDecodeProcessor(@NonNull String name, SharedEglContextProvider sharedEglContextProvider) {
        super(name);
        this.decoder = new AsyncMediaCodecVideoDecoder(this);
        this.sharedEglContextProvider = sharedEglContextProvider;
    }
    /**
     * Index 0 is the input pin and 1 the output pin, matching getPinCount of 2; any other index
     * yields null.
     */
    @Override
    public Pin getPin(int index) {
        if (index == 0) {
            return inputPin;
        }
        if (1 == index) {
            return outputPin;
        }
        return null;
    }

    /**
     * Instead of sending end of stream at once, an EndOfStreamAction is posted to mediaThread so
     * it is ordered after frames still waiting in deliveringQueue.
     */
    @Override
    public void onEndOfStream() {
        MLog.e("AsyncVideoDecodeProcessor", "onEndOfStream: waiting " + deliveringQueue.size());
        mediaThread.postWithDefaultDelay(new EndOfStreamAction(this));
    }

    @Override
    public void onResumed() {
        super.onResumed();
        pumpDecoder();
    }

    @Override
    public void onPreviewStarted() {
        pumpDecoder();
        super.onPreviewStarted();
    }

    @Override
    public void onStarted() {
        pumpDecoder();
        super.onStarted();
    }

    @Override
    public void flush() {

    }

    /**
     * Cancels outstanding pooled input actions, then empties the queue, releasing each held
     * package and returning the action to the pool, so no compressed data survives a stop, seek or
     * flush.
     */
    public final void drainInputData() {
        inputDataActionPool.cancelAll();
        InputDataAction inputData;
        while ((inputData = inputDataQueue.poll()) != null) {
            inputData.releaseResources();
            inputDataActionPool.recycle(inputData);
        }
    }

    /**
     * Callers already on mediaThread, such as StopAction and FlushAction run through a
     * BlockingAction, pass true; other callers post the removal to mediaThread, where
     * RenderFrameAction also reads the queue.
     */
    public final void removeDeliveringActions(boolean immediate) {
        deliverActionPool.cancelAll();
        DeliveringActionRemover deliveringActionRemover = new DeliveringActionRemover(this);
        if (immediate) {
            deliveringActionRemover.run();
        } else {
            mediaThread.postWithDefaultDelay(deliveringActionRemover);
        }
    }

    /**
     * Cancels the delivery pool and empties deliveringQueue, running each removed action instead
     * of discarding it so each goes through its own execute path.
     */
    public static class DeliveringActionRemover implements Action<Void>, _Core_ {

        public final AsyncVideoDecodeProcessor processor;
        public DeliveringActionRemover(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public void run() {
            processor.deliverActionPool.cancelAll();
            DeliverMediaPackageAction removed;
            while ((removed = processor.deliveringQueue.poll()) != null) {
                removed.run();
            }
        }
        @Override
        public Void getResult() {
            return null;
        }
        @Override
        public String getName() {
            return "CancelRenderFrameAction";
        }
    }

    /**
     * Sends end of stream through the output pin; if the pin refuses it, the engine gets the
     * fallback device error (sub-id 5) rather than the plain device error.
     */
    public final void deliverEndOfStream() {
        MLog.e("AsyncVideoDecodeProcessor", "deliverEndOfStream");
        if (!outputPin.sendEndOfStream()) {
            getEngine().reportError(NodeErrorCode.getFallbackDeviceError());
        }
    }

    /**
     * Must run with this node's EGL context current, which is why it is reached through
     * generateSurfaceTextureAction on mediaThread; an existing SurfaceTexture is reused, so
     * repeated calls are cheap.
     */
    public final boolean generateSurfaceTexture() {
        if (externalTexture.getSurfaceTexture() != null) {
            return true;
        }
        eglContextProvider.makeCurrent();
        if (!externalTexture.create()) {
            return false;
        }
        // Registering this processor makes onFrameAvailable the point where each released decoder
        // buffer turns into a delivered package.
        externalTexture.getSurfaceTexture().setOnFrameAvailableListener(this);
        return true;
    }

    /**
     * A present SurfaceTexture is taken to mean the decoder is already configured, so this returns
     * true without touching the decoder again.
     */
    public final boolean prepareDecoder() {
        if (externalTexture.getSurfaceTexture() != null) {
            return true;
        }
        // An output package is obtained up front and released in the finally block; when the
        // allocator yields none, preparation fails before any texture or codec work.
        MediaPackage mp = outputPin.getAllocator().get(-1);
        if (null == mp) {
            return false;
        }
        try {
            generateSurfaceTextureAction.run();
            if (!generateSurfaceTextureAction.getResult()) {
                return false;
            }
            // The negotiated MediaFormat object is changed in place; on API 23 and later an
            // existing rotation key is forced to 0 so the codec writes frames to the surface
            // unrotated.
            MediaFormat format = inputPin.getNegotiatedFormat().getExtra();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    format.setInteger(MediaFormat.KEY_ROTATION, 0);
                }
            }
            // A non-null result from configure counts as success; otherwise the format is logged
            // and false is returned after the package is released.
            if (decoder.configure(format, externalTexture.getSurface()) != null) {
                return true;
            }
            MLog.error(getName(), "PrepareDecode error: \\n" + format.toString());
        } finally {
            mp.release();
        }
        return false;
    }

    /**
     * Asks the decoder for an input buffer, which leads to fillInputBuffer; called whenever new
     * input is queued or the node starts, resumes or begins a segment.
     */
    public final void pumpDecoder() {
        decoder.requestInputBuffer();
    }

    /**
     * Synchronized on the processor and then on lock, so it cannot interleave with
     * deliverEndOfStream(int) setting endOfStream; a success code passed while no error is held
     * just rewrites success.
     */
    public final synchronized void updateError(ErrorCode errorCode) {
        if (!this.errorCode.isSuccess()) {
            return;
        }
        this.errorCode = errorCode;
        synchronized (lock) {
            if (!errorCode.isSuccess() && endOfStream) {
                getEngine().reportError(errorCode);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        updateError(NodeErrorCode.getCodecError());
    }

    /**
     * Reached after RenderFrameAction released a decoder buffer to the surface: the texture is
     * latched, the head delivery action gets a fresh package of size 1, and it is run. Running
     * renderFrameAction afterwards requests the next queued frame, and the delivery result is fed
     * to updateError, so a failed delivery stops later frames.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        externalTexture.updateTexImage();
        DeliverMediaPackageAction deliverMediaPackageAction = deliveringQueue.poll();
        if(null == deliverMediaPackageAction) {
            return;
        }
        // A null package is still handed to the action; deliverFrame then reports an allocator
        // error only while the allocator is running.
        MediaPackage mp = outputPin.getAllocator().get(-1);
        if (null != mp) {
            mp.setSize(1);
        }
        deliverMediaPackageAction.setMediaPackage(mp);
        deliverMediaPackageAction.run();

        renderFrameAction.run();
        updateError(deliverMediaPackageAction.getResult());
    }

    /**
     * Posted from doRelease so the external texture is released on mediaThread with this node's
     * EGL context current.
     */
    public static class ReleaseSurfaceTextureAction implements Action<Void>, _Core_ {
        public final AsyncVideoDecodeProcessor processor;
        public ReleaseSurfaceTextureAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public void run() {
            processor.eglContextProvider.makeCurrent();
            processor.externalTexture.release();
        }
        @Override
        public Void getResult() {
            return null;
        }
        @Override
        public String getName() {
            return "ReleaseEglAction";
        }
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // The EGL context is set up before anything else; failing that returns the device error
        // (sub-id 4) without resetting state or calling the superclass.
        if (!eglContextProvider.init(sharedEglContextProvider)) {
            return NodeErrorCode.getDeviceError();
        }
        errorCode = PipelineErrorCode.SUCCESS;
        fillBufferResult.setHasData(false);
        fillBufferResult.setEndOfStream(false);
        fillBufferResult.setSize(0);
        return super.doPrepare();
    }

    /**
     * The decoder is released first, then the texture release is posted to mediaThread before the
     * EGL provider is released.
     */
    @Override
    public ErrorCode doRelease() {
        decoder.release();
        mediaThread.postWithDefaultDelay(new ReleaseSurfaceTextureAction(this));
        eglContextProvider.release();
        return super.doRelease();
    }

    /**
     * Queued deliveries are removed synchronously on mediaThread; the return value reports whether
     * the downstream receiver has already reached end of stream.
     */
    @Override
    public boolean onFlushed() {
        BlockingAction<Void, FlushAction> action = new BlockingAction<>("FlushAction", mediaThread, new FlushAction(this));
        action.run();
        return outputPin.getConnectedInputPin().getReceiver().isEndOfStream();
    }

    /**
     * currentTime restarts at the segment start, so the first frame's duration is derived against
     * it; the decoder is pumped only if the downstream receiver accepts that start time.
     */
    @Override
    public boolean onNewSegment(Time newSegmentStartTime) {
        currentTime.set(newSegmentStartTime);
        boolean newSegmentOnDeliver = outputPin.getConnectedInputPin().getReceiver().canReceiveAt(newSegmentStartTime);
        if (newSegmentOnDeliver) {
            pumpDecoder();
        }
        return newSegmentOnDeliver;
    }

    /**
     * On preparation failure the latch is counted down here before the codec error is returned,
     * since super.doStart is not reached on that path.
     */
    @Override
    public ErrorCode doStart(TraceCountDownLatch countDownLatch) {
        if (!prepareDecoder()) {
            countDownLatch.countDown(this);
            return NodeErrorCode.getCodecError();
        }
        return super.doStart(countDownLatch);
    }

    /**
     * The superclass runs first and its failure is returned unchanged; only then is the decoder
     * prepared.
     */
    @Override
    public ErrorCode doStartPreview() {
        ErrorCode code = super.doStartPreview();
        if (!code.isSuccess()) {
            return code;
        }
        if (!prepareDecoder()) {
            return NodeErrorCode.getCodecError();
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Pending input is dropped immediately, while queued deliveries are removed through a posted
     * remover, because this may run off mediaThread; the latch goes to decoder.stop.
     */
    @Override
    public ErrorCode doStop(TraceCountDownLatch countDownLatch) {
        drainInputData();
        removeDeliveringActions(false);
        commitAllocators();
        decoder.stop(countDownLatch);
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Blocks until StopAction has run on mediaThread, which removes queued deliveries and releases
     * the external texture with the EGL context current.
     */
    @Override
    public void onStop() {
        BlockingAction<Boolean, StopAction> action = new BlockingAction<>("StopAction", mediaThread, new StopAction(this));
        action.run();
    }

    public static class StopAction implements Action<Boolean>, _Core_ {
        public final AsyncVideoDecodeProcessor processor;
        public boolean result;
        private StopAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public Boolean getResult() {
            return result;
        }
        @Override
        public void run() {
            processor.removeDeliveringActions(true);
            processor.eglContextProvider.makeCurrent();
            processor.externalTexture.release();
            result = true;
        }
        @Override
        public String getName() {
            return "GenerateSurfaceTextureAction";
        }
    }

    /**
     * The same SeekAction instance is returned each time, with its time overwritten, so a later
     * seek replaces the stored time of an earlier one.
     */
    @Override
    public AtomicAction.SubAction<Boolean> seek(Time time) {
        seekAction.updateTime(time);
        return seekAction;
    }

    /**
     * When no input is queued the shared empty fillBufferResult goes back, so the decoder sees no
     * data. When flush is set, pooled input actions are cancelled before the polled one runs; the
     * polled action fills the codec buffer and its own result is returned.
     */
    @Override
    public AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult fillInputBuffer(ByteBuffer buffer, boolean flush) {
        InputDataAction action = inputDataQueue.poll();
        if (action == null) {
            return fillBufferResult;
        }

        if (flush) {
            inputDataActionPool.cancelAll();
        }

        action.setBuffer(buffer);
        action.run();
        return action.getResult();
    }

    /**
     * Called for each decoded buffer; returning RETAIN keeps the buffer in the decoder until
     * RenderFrameAction schedules its release, while DROP discards it when an error is held or the
     * pooled action carries a failed earlier result.
     */
    @Override
    public AsyncVideoDecoder.VideoDecoderCallback.ReadBufferResult readOutputBuffer(ByteBuffer buffer, int offset, int size, int flags, Time presentationTime) {
        if (!errorCode.isSuccess()) {
            return ReadBufferResult.DROP;
        }
        DeliverMediaPackageAction deliverMediaPackageAction = deliverActionPool.obtain();
        ErrorCode result = deliverMediaPackageAction.getResult();
        // A failure left from the action's previous use is recorded, cleared and the action
        // recycled, so a reused action does not keep reporting the same error.
        if (!result.isSuccess()) {
            updateError(result);
            deliverMediaPackageAction.clearResult();
            deliverActionPool.recycle(deliverMediaPackageAction);
            return ReadBufferResult.DROP;
        }
        // Time.subtract is given currentTime, still holding the previous frame's time or the
        // segment start, and this action's frameTime, which deliverFrame later sets as the package
        // duration; currentTime is then moved to this frame.
        presentationTime.subtract(currentTime, deliverMediaPackageAction.getFrameTime());
        deliverMediaPackageAction.setTimestamp(presentationTime);
        deliveringQueue.offer(deliverMediaPackageAction);
        currentTime.set(presentationTime);

        // Release the buffer in MediaThread;
        // That will triggers onFrameAvailable().

        mediaThread.postWithDefaultDelay(renderFrameAction);

        return ReadBufferResult.RETAIN;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> pins = new Vector<>();
        pins.add(inputPin);
        return pins;
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> pins = new Vector<>();
        pins.add(outputPin);
        return pins;
    }

    /**
     * Runs through a BlockingAction on mediaThread, so removing queued deliveries immediately
     * stays on that thread.
     */
    public static class FlushAction implements Action<Void>, _Core_ {
        public final AsyncVideoDecodeProcessor processor;
        public FlushAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void run() {
            processor.removeDeliveringActions(true);
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }
    }

    public static class InputDataActionCreator implements CancellableActionPool.CancellableActionCreator<AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult>, _Core_ {
        private InputDataActionCreator() {}

        @Override
        public CancellableActionPool.CancellableAction<AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult> create() {
            return new InputDataAction();
        }
    }

    /**
     * Carries one compressed package, or none for the end-of-stream marker, from the input pin to
     * a decoder input buffer; the package is released after the copy whether the copy completes or
     * throws.
     */
    public static class InputDataAction extends CancellableActionPool.CancellableAction<AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult> {

        /**
         * Number of input packages the input pin advertises; inputDataQueue is sized one larger.
         */
        private static final int BUFFER_COUNT = 10;

        public MediaPackage mediaPackage;
        public final AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult result = new AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult();
        public ByteBuffer buffer;
        public boolean endOfStream;

        private InputDataAction() {}

        /**
         * A cancelled action reports no data and gives its package back, so cancelling never leaks
         * packages.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            resetResult();
            releaseResources();
        }

        /**
         * Clears any end-of-stream mark left from an earlier use when the pool hands this action
         * out again.
         */
        @Override
        public void onAttached() {
            endOfStream = false;
        }

        @Override
        public void execute() {
            try {
                resetResult();
                copyPackageToBuffer();
            } finally {
                releaseResources();
            }
        }

        /**
         * Copies exactly the package's payload: the source is rewound and its limit cut to the
         * package size, then restored. For example, a 4096-byte package in a 65536-byte buffer
         * copies 4096 bytes and reports size 4096 with the package timestamp. With no package, as
         * for the end-of-stream marker, only hasData and the end-of-stream flag are set.
         */
        public final void copyPackageToBuffer() {
            if (mediaPackage != null) {
                ByteBuffer src = mediaPackage.getBuffer();
                ((Buffer) src).rewind();
                int srcLimit = src.limit();
                ((Buffer) src).limit(mediaPackage.getSize());
                ((Buffer) buffer).rewind();
                buffer.position();
                buffer.put(src);
                ((Buffer) src).limit(srcLimit);
                result.setSize(mediaPackage.getSize());
                result.getPresentationTime().set(mediaPackage.getTimestamp());
            }
            // hasData is set even without a package, so the decoder still consumes the marker
            // buffer carrying the end-of-stream flag.
            result.setHasData(true);
            result.setEndOfStream(endOfStream);
        }

        public final void resetResult() {
            result.setHasData(false);
            result.setEndOfStream(false);
            result.setSize(0);
        }

        public void setMediaPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        @Override
        public AsyncVideoDecoder.VideoDecoderCallback.FillBufferResult getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "InputDataAction";
        }

        public void setBuffer(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        public void markEndOfStream() {
            this.endOfStream = true;
        }

        /**
         * Drops the codec buffer reference, releases the package once and clears the end-of-stream
         * mark, leaving the action ready for recycling.
         */
        public void releaseResources() {
            buffer = null;
            if (mediaPackage != null) {
                mediaPackage.release();
            }
            mediaPackage = null;
            endOfStream = false;
        }
    }

    public static class GenerateSurfaceTextureAction implements Action<Boolean>, _Core_ {

        public final AsyncVideoDecodeProcessor processor;
        public boolean result;
        private GenerateSurfaceTextureAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public Boolean getResult() {
            return result;
        }
        @Override
        public void run() {
            result = processor.generateSurfaceTexture();
        }
        @Override
        public String getName() {
            return "GenerateSurfaceTextureAction";
        }
    }

    /**
     * Synchronized sub-action of a seek: drops queued input and schedules removal of queued
     * deliveries; its result is reset to TRUE on each run.
     */
    public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean> {
        public final AsyncVideoDecodeProcessor processor;
        public Boolean result = Boolean.TRUE;
        public final Time time = Time.fromNanos(0L);
        private SeekAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public void execute() {
            processor.drainInputData();
            processor.removeDeliveringActions(false);
            result = Boolean.TRUE;
        }
        @Override
        public Boolean getResult() {
            return result;
        }
        public void updateTime(Time time) {
            this.time.set(time);
        }
        @Override
        public String getName() {
            return "SeekAction";
        }
    }

    /**
     * Releases decoded frames one at a time: while the head action has a release pending it does
     * nothing, so at most one buffer is in flight until onFrameAvailable delivers it and calls
     * this again.
     */
    public static class RenderFrameAction implements Action<Void>, _Core_ {
        public final AsyncVideoDecodeProcessor processor;
        public RenderFrameAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public void run() {
            DeliverMediaPackageAction action = processor.deliveringQueue.peek();
            if (action == null) {
                return;
            }
            // A cancelled head is the end-of-stream marker from EndOfStreamAction; reaching it
            // means every earlier frame has been delivered, so it is recycled and end of stream is
            // sent.
            if (action.isCancelled()) {
                DeliverMediaPackageAction remove = processor.deliveringQueue.poll();
                processor.deliverActionPool.recycle(remove);
                processor.deliverEndOfStream();
                return;
            }
            if (action.isRenderRequested()) {
                return;
            }
            // The flag is set before scheduling so a second run before onFrameAvailable, such as
            // one posted from readOutputBuffer, does not release another buffer.
            action.setRenderRequested(true);
            processor.decoder.scheduleReleaseNextOutputBuffer();
        }
        @Override
        public Void getResult() {
            return null;
        }
        @Override
        public String getName() {
            return "ReleaseFrameAction";
        }
    }

    public static class DeliverMediaPackageActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {
        public final AsyncVideoDecodeProcessor processor;
        private DeliverMediaPackageActionCreator(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public CancellableActionPool.CancellableAction<ErrorCode> create() {
            return new DeliverMediaPackageAction(processor);
        }
    }

    /**
     * One decoded frame on its way downstream, or an end-of-stream marker when cancelled is set.
     * Its result survives recycling until readOutputBuffer next obtains it and checks it.
     */
    public static class DeliverMediaPackageAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        public final AsyncVideoDecodeProcessor processor;
        public final Time timestamp = Time.fromNanos(0L);
        public final Time frameTime = Time.fromNanos(0L);
        public ErrorCode result = PipelineErrorCode.SUCCESS;
        public MediaPackage mediaPackage = null;
        public volatile boolean renderRequested = false;
        public volatile boolean cancelled = false;
        public DeliverMediaPackageAction(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        /**
         * Pool cancellation releases any package already attached and clears the pending-render
         * flag.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            setRenderRequested(false);
            releaseFrame();
        }

        /**
         * Reused actions start as ordinary frames again; only markCancelled turns one into an
         * end-of-stream marker.
         */
        @Override
        public void onAttached() {
            cancelled = false;
        }
        @Override
        public void execute() {
            // The package reference and render flag are cleared in every case, so the pooled
            // action keeps no package and a later head can be released again.
            try {
                if (cancelled) {
                    processor.deliverEndOfStream();
                    return;
                }
                result = deliverFrame();
            } finally {
                mediaPackage = null;
                setRenderRequested(false);
            }
        }
        /**
         * Without a package this is an allocator error while the allocator is running; once it has
         * stopped, the frame is skipped with success. Otherwise the package gets size 1, frameTime
         * as duration, the frame timestamp, the SurfaceTexture transform matrix and the external
         * texture id before delivery.
         */
        public final ErrorCode deliverFrame() {
            PackageAllocator allocator = processor.outputPin.getAllocator();
            if (mediaPackage == null) {
                return allocator.isRunning() ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
            }
            mediaPackage.setSize(1);
            mediaPackage.setDuration(frameTime);
            mediaPackage.setTimestamp(timestamp);
            SurfaceTextureExternalData externalData = (SurfaceTextureExternalData)mediaPackage.getExternalData();
            externalData.setTextureType(TextureRenderer.TextureType.EXTERNAL);
            processor.externalTexture.getSurfaceTexture().getTransformMatrix(externalData.getTransformMatrix());
            externalData.setTextureUnit(processor.externalTexture.getTextureId());
            return processor.outputPin.deliverPackage(mediaPackage);
        }

        public Time getFrameTime() {
            return frameTime;
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isRenderRequested() {
            return renderRequested;
        }


        public void markCancelled() {
            this.cancelled = true;
        }
        public void releaseFrame() {
            if (mediaPackage != null) {
                mediaPackage.release();
                mediaPackage = null;
            }
        }
        public void clearResult() {
            this.result = PipelineErrorCode.SUCCESS;
        }
        public void setTimestamp(Time timestamp) {
            this.timestamp.set(timestamp);
        }

        public void setRenderRequested(boolean renderRequested) {
            this.renderRequested = renderRequested;
        }

        public void setMediaPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        @Override
        public String getName() {
            return "DeliverMediaPackageAction";
        }
    }

    /**
     * Every package created here wraps SurfaceTextureExternalData sized to the negotiated width
     * and height and marked as an external texture, so deliverFrame can cast the package's
     * external data to that type.
     */
    public static class ExternalDataPackageAllocator extends ReferenceCountingAllocator {
        public final AsyncVideoDecodeProcessor processor;

        private ExternalDataPackageAllocator(AsyncVideoDecodeProcessor processor) {
            this.processor = processor;
        }
        @Override
        public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int index) {
            SurfaceTextureExternalData surfaceData = new SurfaceTextureExternalData(TextureRenderer.TextureType.NORMAL);
            surfaceData.setWidth(processor.width);
            surfaceData.setHeight(processor.height);
            surfaceData.setTextureType(TextureRenderer.TextureType.EXTERNAL);
            return new ReferenceCountingAllocator.ReferenceCountingMediaPackage(this, format, index, surfaceData);
        }
    }

    /**
     * Accepts compressed video whose MediaFormat extra carries width and height, and turns each
     * incoming package into queued decoder input.
     */
    public static class AsyncVideoDecoderInputPin extends AbstractProcessorInputPin {
        public final AsyncVideoDecodeProcessor processor;
        public AsyncVideoDecoderInputPin(@NonNull AsyncVideoDecodeProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mMediaFormat) {
            if (mMediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mMediaFormat.getSubFormat() != MMediaFormat.SubFormat.BINARY_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            if (mMediaFormat.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            if (mMediaFormat.getExtra() == null) {
                return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
            }

            MediaFormat mediaFormat = mMediaFormat.getExtra();
            if (mediaFormat == null) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            if (!mediaFormat.containsKey("width") || !mediaFormat.containsKey("height")) {
                return NodeConnectedResult.RANGE_NOT_SPECIFIC;
            }

            processor.width = mediaFormat.getInteger("width");
            processor.height = mediaFormat.getInteger("height");

            if (processor.width <= 0 || processor.height <= 0) {
                return NodeConnectedResult.RANGE_INVALIDATE;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        /**
         * While an error is held each package is released here and the error returned upstream;
         * otherwise the package is queued and the decoder pumped.
         */
        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            if (!processor.errorCode.isSuccess()) {
                mediaPackage.release();
                return processor.errorCode;
            }
            InputDataAction action = processor.inputDataActionPool.obtain();
            action.setMediaPackage(mediaPackage);
            processor.inputDataQueue.offer(action);
            processor.pumpDecoder();
            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            return InputDataAction.BUFFER_COUNT;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }
    }

    /**
     * Offers one texture-external video format derived from the negotiated input and always
     * delivers into this node's own package allocator.
     */
    public static class AsyncVideoDecoderOutputPin extends AbstractProcessorOutputPin {
        public final AsyncVideoDecodeProcessor processor;
        public AsyncVideoDecoderOutputPin(@NonNull AsyncVideoDecodeProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        /**
         * Returns null until the input pin has a negotiated format with a MediaFormat extra. Frame
         * rate comes from that format or defaults to 25, so 1920×1080 without a rate gives
         * MVideoFormat(1920, 1080, 25); the input MediaFormat is attached as the extra.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            MMediaFormat inputFormat = processor.inputPin.getNegotiatedFormat();
            if (inputFormat == null) {
                return null;
            }
            if(inputFormat.getExtra() == null) {
                return null;
            }
            MediaFormat inputMediaFormat = processor.inputPin.getNegotiatedFormat().getExtra();
            final int frameRate;
            if (inputMediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = inputMediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            } else {
                frameRate = 25;
            }
            MVideoFormat videoFormat = new MVideoFormat(processor.width, processor.height, frameRate);
            MMediaFormat outputInfo = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO,
                    MMediaFormat.SubFormat.TEXTURE_EXTERNAL,
                    new MAudioFormat(),
                    videoFormat,
                    inputMediaFormat);
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(outputInfo);
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compareAny(mediaFormat, getSupportedFormats()));
        }

        @Override
        public PackageAllocator createAllocator() {
            return new ExternalDataPackageAllocator(processor);
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat mediaFormat) {
            return super.applyConnection(allocator, mediaFormat);
        }

        /**
         * Returning false means no allocator offered by the connected pin is taken as compatible.
         */
        @Override
        public boolean isAllocatorCompatible(PackageAllocator allocator) {
            return false;
        }

        /**
         * Hands the package straight to the connected pin's receiver and returns its code, which
         * deliverFrame passes back as the frame result.
         */
        public ErrorCode deliverPackage(MediaPackage mediaPackage) {
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            return 0;
        }
    }


    /**
     * Four shared instances pair a pipeline error with this node's id from NodeIDProvider and a
     * sub-id: allocator 2, codec 3, device 4 and fallback device 5.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short)2);
        public static final NodeErrorCode deviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short)4);
        public static final NodeErrorCode codecError = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short)3);
        public static final NodeErrorCode fallbackDeviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short)5);
        public NodeErrorCode(PipelineErrorCode errorCode, short deviceId) {
            super(errorCode, NodeIDProvider.getInstance().getId(AsyncVideoDecodeProcessor.class.getName()), deviceId);
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public static NodeErrorCode getDeviceError() {
            return deviceError;
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }

        public static NodeErrorCode getFallbackDeviceError() {
            return fallbackDeviceError;
        }
    }

    /**
     * Sends end of stream at once when no frames are waiting; otherwise it queues a cancelled
     * delivery action as a marker that RenderFrameAction or DeliverMediaPackageAction turns into
     * end of stream once it reaches the head.
     */
    public static class EndOfStreamAction implements Action<Void>, _Core_ {
        public final AsyncVideoDecodeProcessor processor;
        public EndOfStreamAction(AsyncVideoDecodeProcessor node) {
            processor = node;
        }
        @Override
        public void run() {
            if (processor.deliveringQueue.isEmpty()) {
                processor.deliverEndOfStream();
            } else {
                DeliverMediaPackageAction deliverMediaPackageAction = processor.deliverActionPool.obtain();
                deliverMediaPackageAction.markCancelled();
                processor.deliveringQueue.offer(deliverMediaPackageAction);
            }
        }
        @Override
        public Void getResult() {
            return null;
        }
        @Override
        public String getName() {
            return "OnEndOfStreamAction";
        }
    }

    /**
     * End of stream is refused once an error is held. Otherwise endOfStream is set under lock, so
     * a later updateError reports straight to the engine, and a package-less marker queued as
     * decoder input carries the flag into the codec.
     */
    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        synchronized (lock) {
            if (!errorCode.isSuccess()) {
                return false;
            }
            MLog.e("AsyncVideoDecodeProcessor", "receiveEndOfStream: waitingQueue = "
                    + deliveringQueue.size() +
                    ", decoderEndOfStream = "
                    + decoder.isEndOfStream());
            endOfStream = true;
        }
        InputDataAction inputDataAction = inputDataActionPool.obtain();
        inputDataAction.markEndOfStream();
        inputDataQueue.offer(inputDataAction);
        pumpDecoder();
        return true;
    }

    /**
     * Clears the end-of-stream state, drops queued input and schedules removal of pending
     * deliveries before the decoder is flushed; the decoder's flush result is returned.
     */
    @Override
    public boolean deliverFlush(int currentPinIndex) {
        synchronized (lock) {
            endOfStream = false;
        }
        drainInputData();
        removeDeliveringActions(false);
        return decoder.flush();
    }

    /**
     * The seek time goes to the decoder as the start of a new segment, and its result is returned.
     */
    @Override
    public boolean deliverSeek(int pinIndex, Time time) {
        return decoder.startNewSegment(time);
    }

}
