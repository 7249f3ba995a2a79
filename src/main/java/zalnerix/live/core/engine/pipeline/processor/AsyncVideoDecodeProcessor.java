/*
 * Decodes video asynchronously through two queues. InputDataAction objects copy a sample's bytes
 * into a target buffer and record size, timestamp and flag in a FrameOutput.
 * DeliverMediaPackageAction objects wait in waitingQueue until a frame arrives on the
 * SurfaceTexture or a cancel drains them. syncLock guards lastStatus and endOfStream. doPrepare
 * must succeed before doStart. Stopping and flushing both drain pending input first and then
 * cancel pending render work.
 */
package zalnerix.live.core.engine.pipeline.processor;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

import blur.BlurFilter;
import blur.BlurState;
import sync.ActionLatch;
import timing.Timestamp;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import errors.ErrorBuilder;
import frame.FrameOutput;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import log.Logger;
import pipeline.MediaSample;
import pipeline.ResultStatus;
import pipeline.Task;
import app.task2.ActionQueue;
import texture.ExternalTexture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;

public class AsyncVideoDecodeProcessor extends PinnedProcessor implements SurfaceTexture.OnFrameAvailableListener {

    public MediaThread dispatcher;
    /**
     * Bounded queue of pending copy actions; drainInputQueue empties it and hands each entry back
     * to decodeAction for reuse.
     */
    public ArrayBlockingQueue<InputDataAction> inputQueue;
    public ActionQueue decodeAction;
    /**
     * Bounded queue of deliveries waiting for a frame; it is polled in onFrameAvailable and
     * drained by CancelRenderFrameAction.
     */
    public ArrayBlockingQueue<DeliverMediaPackageAction> waitingQueue;
    public ActionQueue renderAction;
    public BlurState controller;
    public BlurFilter config;
    /**
     * Guards lastStatus and endOfStream, which are read and written from the pin callbacks.
     */
    public Object syncLock;
    public ResultStatus lastStatus;
    public boolean endOfStream;

    /**
     * Processor-level result flags, cleared on each prepare so no stale size or filled state
     * carries over.
     */
    public FrameOutput outputFlags;

    public ExternalTexture frameSource;

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // If the controller cannot be initialised with config, this returns the device error
        // before any state is reset, and super.doPrepare is not reached.
        if (!controller.init(config)) {
            return AsyncDecodeErrorCode.getDeviceError();
        }
        // Both the status and the output flags are reset only after init succeeds, so a failed
        // prepare leaves the previous values in place.
        lastStatus = PipelineErrorCode.SUCCESS;
        outputFlags.setFilled(false);
        outputFlags.setFlagged(false);
        outputFlags.setSize(0);
        return super.doPrepare();
    }

    /**
     * Touches the external texture's SurfaceTexture and then reports true.
     */
    public final boolean canDecode() {
        frameSource.getSurfaceTexture();
        return true;
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        if (!canDecode()) {
            // On the failure path this method counts the latch down itself, because super.doStart,
            // which would otherwise receive the latch, is not called.
            latch.countDown(this);
            return AsyncDecodeErrorCode.getCodecError();
        }
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doRelease() {
        throw null;
    }

    public final void releaseAll() {
        throw null;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        // Pending input is drained before render work is cancelled, so no queued copy action is
        // left holding a sample.
        drainInputQueue();
        scheduleRender(false);
        releaseAllocators();
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> result = new Vector<>();
        result.add(null);
        return result;
    }

    public static class VideoOutput extends ConnectedAllocatorPin {

    }

    @Override
    public void onStarted() {
        releaseAll();
        super.onStarted();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Latches the newest image into the external texture before the head of the waiting queue
        // is taken.
        frameSource.updateFrame();
        if (waitingQueue.poll() != null) {
            throw null;
        }
    }

    public final void drainInputQueue() {
        // Cancels pending decode work first, so no queued action runs while the queue is being
        // emptied.
        decodeAction.cancelAll();
        while (true) {
            InputDataAction action = inputQueue.poll();
            if (action == null) {
                return;
            }
            // Releases the action's sample and drops its buffer before recycling it, so the next
            // user of the action starts empty.
            action.clearFrame();
            decodeAction.recycle(action);
        }
    }

    // runs the cancellation on the caller's thread when direct, otherwise on the dispatcher
    public final void scheduleRender(boolean direct) {
        // cancelAll is called here and again inside CancelRenderFrameAction.run, so actions queued
        // between posting and running are cancelled too.
        renderAction.cancelAll();
        CancelRenderFrameAction cancelRenderFrameAction = new CancelRenderFrameAction(this);
        if (direct) {
            cancelRenderFrameAction.run();
        } else {
            dispatcher.postWithDefaultDelay(cancelRenderFrameAction);
        }
    }

    @Override
    public boolean receiveEndOfStream(int pinIndex) {
        synchronized (syncLock) {
            // The end-of-stream path runs only while the last status is a success; after a failure
            // the method returns false.
            if (lastStatus.isSuccess()) {
                new StringBuilder().append("receiveEndOfStream: waitingQueue = ").append(waitingQueue.size())
                        .append(", decoderEndOfStream = ");
                throw null;
            }
        }
        return false;
    }

    public final void deliverEndOfStream() {
        Logger.e("AsyncVideoDecodeProcessor", "deliverEndOfStream");
        throw null;
    }

    @Override
    public boolean flushPin(int pinIndex) {
        synchronized (syncLock) {
            // Cleared under syncLock to match the other readers of endOfStream; the queues are
            // then emptied outside the lock.
            endOfStream = false;
        }
        drainInputQueue();
        scheduleRender(false);
        throw null;
    }

    @Override
    public boolean receiveData(int pinIndex, Timestamp mediaData) {
        throw null;
    }

    /**
     * Reusable copy task. Before execute, frame and byteBuffer must be set. The result is a
     * FrameOutput owned by the action and overwritten on each run.
     */
    public static class InputDataAction extends ActionQueue.RecyclableAction {

        public MediaSample frame;

        public ByteBuffer byteBuffer;

        /**
         * Copied into the result's flagged state, then reset by clearFrame and onReuse.
         */
        public boolean frameFlag = false;

        public final FrameOutput outputFlags = new FrameOutput();

        @Override
        public String getName() {
            return "InputDataAction";
        }

        @Override
        public void onStart() {
            super.onStart();
            resetOutputFlags();
            clearFrame();
        }

        public final void resetOutputFlags() {
            outputFlags.setFilled(false);
            outputFlags.setFlagged(false);
            outputFlags.setSize(0);
        }

        @Override
        public void onReuse() {
            frameFlag = false;
        }

        @Override
        public void execute() {
            // The finally block releases the sample even if the copy throws, for example when the
            // destination is too small.
            try {
                resetOutputFlags();
                copyFrameData();
            } finally {
                clearFrame();
            }
        }

        public final void copyFrameData() {
            // With no frame, the result is still marked filled, with size 0 and no timestamp.
            if(frame != null) {
                ByteBuffer data = frame.getBuffer();
                ((Buffer) data).rewind();
                // The source limit is saved so it can be restored after the copy narrows it.
                int limit = data.limit();
                ((Buffer) data).limit(frame.getSequenceNumber());
                ((Buffer) byteBuffer).rewind();
                byteBuffer.position();
                // Copies from position 0 up to the narrowed limit. For example, with a limit of
                // 4096 and getSequenceNumber() of 1000, the first 1000 bytes are copied, the limit
                // goes back to 4096 and the size is set to 1000. The destination needs that much
                // room from position 0, or put throws BufferOverflowException.
                byteBuffer.put(data);
                ((Buffer) data).limit(limit);
                outputFlags.setSize(frame.getSequenceNumber());
                outputFlags.getInfo().setTimestamp(frame.getTimestamp());
            }
            outputFlags.setFilled(true);
            // frameFlag is read here, before the finally block's clearFrame resets it to false.
            outputFlags.setFlagged(frameFlag);
        }

        @Override
        public FrameOutput getResult() {
            return outputFlags;
        }

        public void clearFrame() {
            byteBuffer = null;
            if(frame != null) {
                frame.release();
            }
            frame = null;
            frameFlag = false;
        }
    }

    /**
     * Hands one sample downstream, or, once canceled, signals end of stream instead. Its two flags
     * are volatile so that writes made on one thread are seen by execute on another.
     */
    public static class DeliverMediaPackageAction extends ActionQueue.RecyclableAction {

        public ResultStatus status;

        public AsyncVideoDecodeProcessor owner;

        public MediaSample frame;

        public volatile boolean canceled;

        public volatile boolean delivering;

        @Override
        public void execute() {
            try {
                // When canceled is true, deliverPackage is skipped entirely and the owner's
                // end-of-stream delivery runs instead.
                if (canceled) {
                    owner.deliverEndOfStream();
                } else {
                    status = deliverPackage();
                }
            } finally {
                // In both branches the reference is dropped and delivering is cleared, even if the
                // body throws.
                frame = null;
                setDelivering(false);
            }
        }

        public final ResultStatus deliverPackage() {
            throw null;
        }

        @Override
        public String getName() {
            return "DeliverMediaPackageAction";
        }

        @Override
        public void onStart() {
            super.onStart();
            setDelivering(false);
            // Releases any sample left from an earlier use before the action starts again.
            releaseFrame();
        }

        @Override
        public ResultStatus getResult() {
            return status;
        }

        public void releaseFrame() {
            if (frame != null) {
                frame.release();
                frame = null;
            }
        }

        @Override
        public void onReuse() {
            canceled = false;
        }

        public void setDelivering(boolean delivering) {
            this.delivering = delivering;
        }
    }

    public static class CancelRenderFrameAction implements Task {

        public final AsyncVideoDecodeProcessor owner;

        public CancelRenderFrameAction(AsyncVideoDecodeProcessor owner) {
            this.owner = owner;

        }

        @Override
        public void run() {
            owner.renderAction.cancelAll();
            while (true) {
                // Each waiting delivery is run on this thread until the queue is empty, so none is
                // left waiting after a cancel.
                DeliverMediaPackageAction action = owner.waitingQueue.poll();
                if (action == null) {
                    return;
                }
                action.run();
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

    public static class AsyncDecodeErrorCode extends PackedErrorCode {

        /**
         * Each code packs its category, the module id looked up by this processor's class name,
         * and a short number. deviceError and flushError share the DEVICE_ERROR category and
         * differ only in that number.
         */
        public static final AsyncDecodeErrorCode deviceError = new AsyncDecodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 4);
        public static final AsyncDecodeErrorCode allocatorError = new AsyncDecodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 2) ;
        public static final AsyncDecodeErrorCode codecError = new AsyncDecodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 3) ;
        public static final AsyncDecodeErrorCode flushError = new AsyncDecodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 5) ;

        public AsyncDecodeErrorCode(PipelineErrorCode category, short code) {
            super(category, ErrorBuilder.getInstance().getModuleId(AsyncVideoDecodeProcessor.class.getName()), code);
        }

        public static AsyncDecodeErrorCode getDeviceError() {
            return deviceError;
        }

        public static AsyncDecodeErrorCode getCodecError() {
            return codecError;
        }
    }

}
