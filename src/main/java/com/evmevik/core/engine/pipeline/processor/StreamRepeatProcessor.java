/*
 * Passes each incoming package downstream and also records its bytes to a file; when the input
 * ends it replays the recording in a loop with new timestamps until the output time reaches
 * startTime, then sends its own end of stream. Recording, replay steps, rewinds and resets run as
 * actions posted to deliverThread, which works on bufferInfos, both file channels, readIndex and
 * the times. A flush stops the replay and wipes the recording, and stop cancels queued packages
 * and posts a StopAction that closes the channels and deletes the file. doPrepare opens the file
 * and doStart starts the thread.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StreamRepeatProcessor extends AbstractProcessorInPlace {

    /**
     * Index entry for one recorded package: start is its timestamp, position its byte offset in
     * the file, size its byte count, and end is used as its duration when replayed.
     */
    public static class BufferInfo implements _Core_ {
        public Time start;
        public Time end;
        public long position;
        public int size;

        /**
         * start and end get their own Time objects, so the record keeps values rather than the
         * caller's objects.
         */
        public BufferInfo(final Time start, final long position, final int size) {
            this.start = Time.fromNanos(0);
            this.end = Time.fromNanos(0);
            this.start.set(start);
            this.position = position;
            this.size = size;
        }
    }

    /**
     * Sends a flush downstream on deliverThread through the flushAction wrapper; result holds
     * whether the output pin accepted it.
     */
    public static class FlushAction implements Action<Boolean>, _Core_ {
        public final StreamRepeatProcessor processor;
        public Boolean result;

        public FlushAction(final StreamRepeatProcessor processor) {
            this.processor = processor;
            this.result = false;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            this.result = this.processor.getOutputPin().sendFlush();
        }

        @Override
        public String getName() {
            return "FlushRunnable";
        }
    }

    /**
     * Sends a seek to segmentTime downstream on deliverThread through the newSegmentAction
     * wrapper.
     */
    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public final StreamRepeatProcessor processor;
        public Boolean result;
        public final Time segmentTime;

        public NewSegmentAction(final StreamRepeatProcessor processor) {
            this.processor = processor;
            this.result = false;
            // segmentTime starts at zero.
            this.segmentTime = Time.fromNanos(0);
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            this.result = this.processor.getOutputPin().sendSeek(segmentTime);
        }

        @Override
        public String getName() {
            return "EndOfStreamRunnable";
        }
    }

    /**
     * Pooled task that carries one input package onto deliverThread, records it and then delivers
     * it.
     */
    public static class DuplicateAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        public final StreamRepeatProcessor processor;
        public MediaPackage mediaPackage;
        public ErrorCode result;

        public DuplicateAction(final StreamRepeatProcessor processor) {
            super();
            this.processor = processor;
            this.result = PipelineErrorCode.SUCCESS;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // A cancelled action never delivered its package, so it releases it here.
            this.mediaPackage.release();
        }

        @Override
        public void execute() {
            this.result = this.processor.recordPackage(this.mediaPackage);
            this.result = this.processor.passThrough(this.mediaPackage);
            // A failed delivery is stored in processor.status, after which processInPlace returns
            // that error for every later package.
            if (!this.result.isSuccess()) {
                this.processor.status = this.result;
            }
        }

        @Override
        public ErrorCode getResult() {
            return this.result;
        }

        public void setMediaPackage(final MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        @Override
        public String getName() {
            return "DuplicateAction";
        }
    }

    /**
     * Factory that actionPool uses to build DuplicateActions bound to this processor.
     */
    public static class DuplicateActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {
        public final StreamRepeatProcessor processor;

        public DuplicateActionCreator(final StreamRepeatProcessor processor) {
            this.processor = processor;
        }

        @Override
        public CancellableActionPool.CancellableAction<ErrorCode> create() {
            return new DuplicateAction(this.processor);
        }
    }

    /**
     * Resets the read side before a replay; startRepeating posts it just ahead of the replay loop.
     */
    public static class OnStartingRepeatAction implements Action<Void>, _Core_ {
        public final StreamRepeatProcessor processor;

        public OnStartingRepeatAction(final StreamRepeatProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void run() {
            this.processor.rewindRead();
        }

        @Override
        public String getName() {
            return "OnStartingRepeatAction";
        }
    }

    /**
     * Wipes the recording once a replay has been stopped.
     */
    public static class OnStoppedRepeatAction implements Action<Void>, _Core_ {
        public final StreamRepeatProcessor processor;

        public OnStoppedRepeatAction(final StreamRepeatProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void run() {
            this.processor.clearRecording();
        }

        @Override
        public String getName() {
            return "OnStoppedRepeatAction";
        }
    }

    /**
     * Loop on deliverThread with zero delay; each doWork replays one recorded package and reports
     * any failure to the engine.
     */
    public static class RepeatAction extends LoopRunnable {

        public final StreamRepeatProcessor processor;

        public RepeatAction(final StreamRepeatProcessor processor) {
            super(processor.deliverThread, Time.fromNanos(0));
            this.processor = processor;
        }

        @Override
        public void doWork() {
            ErrorCode errorCode = this.processor.readRepeatedPackage();
            if (!errorCode.isSuccess()) {
                this.processor.getEngine().reportError(errorCode);
            }
        }
    }

    /**
     * Posted by doStop after the stop-repeat reset; on execution it closes both channels and
     * deletes the file, and its latch is handed to CountDownAction.
     */
    public static class StopAction extends CountDownAction<Void> {

        public final StreamRepeatProcessor processor;

        private StopAction(final StreamRepeatProcessor processor, final TraceCountDownLatch latch) {
            this.processor = processor;
            this.setLatch(latch);
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public void execute() {
            this.processor.onStopped();
        }

        @Override
        public String getName() {
            return this.processor.getRawName() + ":StopAction";
        }
    }

    /**
     * Set from an upstream end of stream until the replay is stopped; doPause and doResume read it
     * to pause and restart the loop.
     */
    public final AtomicBoolean repeating;
    /**
     * Recorded packages in arrival order; their file regions follow one another, which the
     * sequential reads rely on.
     */
    public final List<BufferInfo> bufferInfos;
    /**
     * Reuses DuplicateActions; cancelAll on stop releases packages still queued.
     */
    public final CancellableActionPool<ErrorCode> actionPool;
    /**
     * Timestamp of the last package passed through; a replay's timeline starts from it.
     */
    public final Time inputTime;
    /**
     * Timestamp given to the next replayed package.
     */
    public final Time outputTime;
    /**
     * Replay stops once outputTime reaches this value.
     */
    public final Time startTime;
    /**
     * The first recorded package with a timestamp at or past this sets repeatEndIndex.
     */
    public final Time repeatEnd;
    public final MediaThread deliverThread;
    public final String filePath;
    public final BlockingAction<Boolean, FlushAction> flushAction;
    public final BlockingAction<Boolean, NewSegmentAction> newSegmentAction;
    public RepeatAction repeatAction;
    public File tempFile;
    public FileChannel writeChannel;
    public FileChannel readChannel;
    /**
     * First failure from a pass-through; once set, every later processInPlace call returns it.
     */
    public ErrorCode status;
    /**
     * Index of that first package, or -1 while none has been seen.
     */
    public int repeatEndIndex;
    /**
     * Next bufferInfos entry to replay.
     */
    public int readIndex;

    public StreamRepeatProcessor(final String name,
                                 final AllocateRule allocatorPoolAttr,
                                 final String fileName,
                                 final Time startTime,
                                 final Time repeatEnd) {
        super(name, allocatorPoolAttr);
        this.repeating = new AtomicBoolean(false);
        this.bufferInfos = new ArrayList<>();
        this.actionPool = new CancellableActionPool<>(new DuplicateActionCreator(this));
        this.inputTime = Time.fromNanos(0);
        this.outputTime = Time.fromNanos(0);
        this.startTime = Time.fromNanos(0);
        this.repeatEnd = Time.fromNanos(0);
        this.status = PipelineErrorCode.SUCCESS;
        this.repeatEndIndex = -1;
        this.readIndex = 0;
        this.filePath = fileName;
        this.startTime.set(startTime);
        this.repeatEnd.set(repeatEnd);
        this.deliverThread = new MediaThread(getRawName() + "_DeliverThread");
        this.repeatAction = new RepeatAction(this);
        // Both wrappers run their action on deliverThread, so flush and seek are sent from the
        // thread that delivers packages.
        this.flushAction = new BlockingAction<>("FlushAction", this.deliverThread, new FlushAction(this));
        this.newSegmentAction = new BlockingAction<>("NewSegmentAction", this.deliverThread, new NewSegmentAction(this));
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new StreamRepeatProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new StreamRepeatProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(final MediaPackage mediaPackage) {
        if (!this.status.isSuccess()) {
            return this.status;
        } else {
            // The package goes to a pooled action on deliverThread, and FORWARDED tells the base
            // class it no longer owns it; the action delivers it or, if cancelled, releases it.
            DuplicateAction action = this.actionPool.obtain();
            action.setMediaPackage(mediaPackage);
            this.deliverThread.postWithDefaultDelay(action);
            return ProcessorInPlaceNodeErrorCode.FORWARDED;
        }
    }

    public final ErrorCode passThrough(final MediaPackage mediaPackage) {
        // Saved for rewindRead, which starts a replay at this timestamp.
        this.inputTime.set(mediaPackage.getTimestamp());
        return this.getOutputPin().deliverPackage(mediaPackage);
    }

    public final ErrorCode recordPackage(final MediaPackage mediaPackage) {
        ErrorCode result;
        ((Buffer) mediaPackage.getBuffer()).rewind();
        ((Buffer) mediaPackage.getBuffer()).limit(mediaPackage.getSize());
        // Rewinding and limiting to the package size first means exactly size bytes are written.
        try {
            // The write position is taken before the write, so it is the offset at which this
            // package starts.
            BufferInfo bufferInfo = new BufferInfo(mediaPackage.getTimestamp(),
                    this.writeChannel.position(), mediaPackage.getSize());
            BufferInfo lastBufferInfo = null;
            if (this.bufferInfos.size() > 0) {
                lastBufferInfo = this.bufferInfos.get(this.bufferInfos.size() - 1);
            }
            this.writeChannel.write(mediaPackage.getBuffer());
            this.bufferInfos.add(bufferInfo);
            if (null != lastBufferInfo) {
                // the previous buffer lasts until this one starts
                bufferInfo.start.subtract(lastBufferInfo.start, lastBufferInfo.end);
                // The same gap is used as this package's duration, since its real end is not known
                // yet; with timestamps 0, 20 and 40 ms every record ends with 20 ms, while a lone
                // first record keeps zero.
                bufferInfo.end.set(lastBufferInfo.end);
            }
            // Only the first package at or past repeatEnd is marked, since the index is fixed once
            // it is not negative.
            if (this.repeatEndIndex < 0 && mediaPackage.getTimestamp().isGreaterOrEqual(repeatEnd)) {
                this.repeatEndIndex = this.bufferInfos.size() - 1;
            }
            result = PipelineErrorCode.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes a write error; the finally block resets the limit to capacity
            // either way.
            result = NodeErrorCode.getWriteError();
        } finally {
            ((Buffer) mediaPackage.getBuffer()).limit(mediaPackage.getBuffer().capacity());
        }

        return result;
    }

    public final void rewindRead() {
        this.readIndex = 0;
        // The replay timeline starts at the timestamp of the last package passed through.
        this.outputTime.set(this.inputTime);
        try {
            // Both channels go back to offset 0; a failure here is only printed.
            this.writeChannel.position(0);
            this.readChannel.position(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearRecording() {
        // Returns to the idle state: no recording, no end marker, both times zero.
        this.repeating.set(false);
        this.bufferInfos.clear();
        this.readIndex = 0;
        this.repeatEndIndex = -1;
        this.outputTime.setZero();
        this.inputTime.setZero();
        try {
            this.writeChannel.position(0);
            // Truncating to zero empties the file and force writes the change to storage, so the
            // next recording starts at offset 0.
            this.writeChannel.truncate(0);
            this.writeChannel.force(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ErrorCode readRepeatedPackage() {
        // Checked before each read: once outputTime reaches startTime, or nothing was recorded,
        // the loop is cancelled and an end of stream is sent; a refused end of stream becomes a
        // processor error.
        if (this.outputTime.isGreaterOrEqual(this.startTime) || this.bufferInfos.isEmpty()) {
            stopRepeatAction();
            if (!getOutputPin().sendEndOfStream()) {
                return NodeErrorCode.getProcessorError();
            } else {
                return PipelineErrorCode.SUCCESS;
            }
        } else {
            // A null package means none was available: while the allocator still runs this returns
            // success so the next loop pass tries again, otherwise it is an allocator error.
            MediaPackage mediaPackage = this.getOutputPin().getAllocator().get(-1);
            if (mediaPackage == null) {
                return this.getOutputPin().getAllocator().isRunning() ?
                        PipelineErrorCode.SUCCESS : NodeErrorCode.getAllocatorError();
            } else {
                ErrorCode errorCode;
                // Reads continue from where the last read stopped, so the file regions must follow
                // bufferInfos order.
                BufferInfo bufferInfo = this.bufferInfos.get(this.readIndex);
                ((Buffer) mediaPackage.getBuffer()).rewind();
                ((Buffer) mediaPackage.getBuffer()).limit(bufferInfo.size);
                mediaPackage.setSize(bufferInfo.size);
                mediaPackage.setTimestamp(this.outputTime);
                // end holds the gap-based duration computed in recordPackage.
                mediaPackage.setDuration(bufferInfo.end);

                try {
                    // Reads at most size bytes, since the limit was set to the recorded size.
                    this.readChannel.read(mediaPackage.getBuffer());
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCode = NodeErrorCode.getReadError();
                    return errorCode;
                } finally {
                    ((Buffer) mediaPackage.getBuffer()).limit(mediaPackage.getBuffer().capacity());
                }

                // Only packages from repeatEndIndex on move the clock: with repeatEndIndex 2 and
                // four 20 ms records, indexes 0 and 1 keep the time and 2 and 3 add 40 ms per
                // pass. With repeatEndIndex -1 every package moves it.
                if (this.readIndex >= this.repeatEndIndex) {
                    this.outputTime.addAssign(bufferInfo.end);
                }

                ++this.readIndex;
                // After the last record the read wraps to the first one and the channel goes back
                // to its offset, starting the next pass.
                if (this.readIndex >= this.bufferInfos.size()) {
                    this.readIndex = 0;
                    BufferInfo headBufferInfo = this.bufferInfos.get(0);
                    try {
                        this.readChannel.position(headBufferInfo.position);
                    } catch (Exception e) {
                        return NodeErrorCode.getReadError();
                    }
                }

                // The index has already advanced, so a failed delivery does not replay the same
                // record.
                errorCode = this.getOutputPin().deliverPackage(mediaPackage);

                return errorCode;
            }
        }
    }

    public final void startRepeatAction() {
        // A fresh RepeatAction each time, since a cancelled one is not reused.
        this.repeatAction = new RepeatAction(this);
        this.deliverThread.postWithDefaultDelay(this.repeatAction);
    }

    public final void startRepeating() {
        this.repeating.set(true);
        OnStartingRepeatAction onStartingRepeatAction = new OnStartingRepeatAction(this);
        // Posted before the loop so the rewind is queued ahead of the first read.
        this.deliverThread.postWithDefaultDelay(onStartingRepeatAction);
        this.startRepeatAction();
    }

    public final void stopRepeatAction() {
        if (this.repeatAction != null) {
            // Cancels the loop without clearing the recording, so a later start carries on from
            // readIndex.
            this.repeatAction.cancel();
        }
    }

    public final void stopRepeating() {
        this.stopRepeatAction();
        OnStoppedRepeatAction onStoppedRepeatAction = new OnStoppedRepeatAction(this);
        // The reset runs on deliverThread, the thread that works on the recording state.
        this.deliverThread.postWithDefaultDelay(onStoppedRepeatAction);
    }

    @Override
    public ErrorCode doPause() {
        // Pausing only stops the replay loop; the flag stays set so doResume restarts it from the
        // current readIndex.
        if (this.repeating.get()) {
            this.stopRepeatAction();
        }
        return super.doPause();
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        try {
            this.tempFile = new File(this.filePath);
            // Opening the output stream creates or empties the file before the input stream opens
            // it, so both channels share the new file; any failure is reported as a parameter
            // error.
            FileOutputStream fos = new FileOutputStream(this.tempFile);
            FileInputStream fis = new FileInputStream(this.tempFile);
            this.writeChannel = fos.getChannel();
            this.readChannel = fis.getChannel();
        } catch (Exception e) {
            e.printStackTrace();
            return NodeErrorCode.getParameterError();
        }
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // Stops deliverThread before the base release.
        this.deliverThread.stopBlocking();
        return super.doRelease();
    }

    @Override
    public ErrorCode doResume() {
        if (this.repeating.get()) {
            this.startRepeatAction();
        }
        return super.doResume();
    }

    @Override
    public ErrorCode doStart(final TraceCountDownLatch latch) {
        // Started first so actions posted for later packages have a running thread.
        deliverThread.start();
        return super.doStart(latch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Cancelling pending DuplicateActions releases their packages before the stop reset and
        // StopAction are posted; success is returned at once while StopAction carries the latch.
        this.actionPool.cancelAll();
        this.stopRepeating();
        StopAction stopAction = new StopAction(this, latch);
        this.deliverThread.postWithDefaultDelay(stopAction);
        this.commitAllocators();
        return PipelineErrorCode.SUCCESS;
    }

    public final void onStopped() {
        try {
            this.writeChannel.close();
            this.readChannel.close();
            this.tempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean deliverEndOfStream(final int pinId) {
        // The upstream end of stream is not forwarded; the replay sends its own when it finishes.
        this.startRepeating();
        return true;
    }

    @Override
    public boolean deliverFlush(final int pinId) {
        // A flush ends any replay and wipes the recording, then the flush is sent downstream from
        // deliverThread and its result returned.
        this.stopRepeating();
        this.flushAction.run();
        return flushAction.getResult();
    }

    @Override
    public boolean deliverSeek(final int pinId, final Time time) {
        // The requested time is not passed on; downstream gets a seek to segmentTime.
        this.newSegmentAction.run();
        return this.newSegmentAction.getResult();
    }

    public static class StreamRepeatProcessorInputPin extends AbstractProcessorInPlaceInputPin {
        public StreamRepeatProcessorInputPin(final @NonNull AbstractProcessorInPlace owner,
                                      final int index) {
            super(owner, index);
        }
    }

    public static class StreamRepeatProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public StreamRepeatProcessorOutputPin(final @NonNull AbstractProcessorInPlace owner,
                                       final int index) {
            super(owner, index);
        }
    }

    /**
     * Node-level error codes, each pairing a pipeline category with a local number; write and read
     * errors share DEVICE_ERROR and differ only by 2 and 4.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public final static NodeErrorCode parameterError;
        public final static NodeErrorCode writeError;
        public final static NodeErrorCode allocatorError;
        public final static NodeErrorCode readError;
        public final static NodeErrorCode processorError;

        static {
            parameterError=new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR,(short)1);
            writeError=new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR,(short)2);
            allocatorError=new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR,(short)3);
            readError=new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR,(short)4);
            processorError=new NodeErrorCode(PipelineErrorCode.PROCESSOR_ERROR,(short)5);
        }

        public NodeErrorCode(PipelineErrorCode code,short errorCode){
            super(code, NodeIDProvider.getInstance().getId(AmplitudeModifyProcessor.class.getName()),errorCode);
        }
        public static NodeErrorCode getParameterError() {
            return parameterError;
        }
        public static NodeErrorCode getWriteError() {
            return writeError;
        }
        public static NodeErrorCode getProcessorError() {
            return processorError;
        }
        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }
        public static NodeErrorCode getReadError() {
            return readError;
        }

    }
}
