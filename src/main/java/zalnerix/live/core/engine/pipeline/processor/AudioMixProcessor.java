/*
 * Mixes audio from two input pins into pendingBuffer, with the mixing work done on mediaThread.
 * The input-side calls receiveEndOfStream, flushPin, receiveData and doStop take lock and post
 * tasks to mediaThread. Those tasks are what change the shared state: segmentQueues,
 * endOfStreamFlags and pendingBuffer. A MixAction appends an optional sample to its input's queue
 * and mixes the head samples of queues 0 and 1 chunk by chunk. Once every end-of-stream flag is
 * set, it releases whatever samples are left. BeforeFlushAction empties the queues and
 * pendingBuffer before a flush or stop, and doPrepare does the same reset directly.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import sync.ActionLatch;
import timing.Timestamp;
import errors.ErrorBuilder;
import zalnerix.live.core.engine.media.audio.utils.AudioAntiMixer;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.ResultStatus;
import pipeline.Task;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.WaitForAction;

import java.nio.Buffer;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioMixProcessor extends PinnedProcessor {

    /**
     * Inner class, so it reads and writes the enclosing processor's endOfStreamFlags; run sets one
     * input's flag, and it is handed to mediaThread so the write happens on that thread.
     */
    public class EndOfStreamFlagAction implements Task {

        public final int segmentIndex;
        public final boolean value;

        public EndOfStreamFlagAction(int segmentIndex, boolean value) {
            this.segmentIndex = segmentIndex;
            this.value = value;
        }

        /**
         * True only when every flag is set; an empty flag array also gives true.
         */
        public boolean allEnded() {
            for (int i = 0; i < endOfStreamFlags.length; i++) {
                if (endOfStreamFlags[i] == false)
                    return false;
            }
            return true;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "InputPinEndOfStreamFlagModifyAction";
        }

        @Override
        public void run() {
            // segmentIndex must be a valid index into endOfStreamFlags, or the array write throws
            // ArrayIndexOutOfBoundsException.
            endOfStreamFlags[segmentIndex] = value;
        }
    }


    /**
     * Pooled action obtained from actionQueue; processor must be set before execute, and buffer is
     * the sample to queue on input index, or null to run a mix pass only.
     */
    public static class MixAction extends ActionQueue.RecyclableAction {

        public AudioMixProcessor processor;
        public ResultStatus result;
        public int index;
        public void setIndex(int index) {
            this.index = index;
        }

        public MediaSample buffer;
        public void setBuffer(MediaSample buffer) {
            this.buffer = buffer;
        }


        /**
         * Releases any sample still held from an earlier use and resets index to 0, so a recycled
         * action neither leaks that sample nor queues it later.
         */
        @Override
        public void onStart() {
            if (this.buffer != null) {
                buffer.release();
                buffer = null;
            }
            this.index = 0;
        }


        @Override
        public void execute() {
            // Rewinding sets position to 0, so mixChunk counts the sample's remaining data from
            // its start; the queue now owns the sample, and clearing buffer keeps onStart from
            // releasing it.
            if (this.buffer != null) {
                ((Buffer) buffer.getBuffer()).rewind();
                processor.segmentQueues.get(index).add(buffer);
                buffer = null;
                index = 0;
            }
            // Only queues 0 and 1 are mixed, so segmentQueues must hold at least two entries.
            Vector<MediaSample> left = processor.segmentQueues.get(0);
            Vector<MediaSample> right = processor.segmentQueues.get(1);
            result = mixLoop(left, right);
            // Leftovers are dropped only after every input has ended; until then unmatched samples
            // wait for the other side. Example: left holds 2 samples, right is empty, both flags
            // true, so both left samples are released.
            for (int i = 0; i < processor.endOfStreamFlags.length; i++) {
                if (processor.endOfStreamFlags[i] == false) {
                    return;
                }
            }

            while (!left.isEmpty()) {
                left.get(0).release();
                left.remove(0);
            }
            while (!right.isEmpty()) {
                right.get(0).release();
                right.remove(0);
            }
        }

        @Override
        public ResultStatus getResult() {
            return result;
        }


        private ResultStatus createOutput() {

            // With no output sample to finish, the codec error is returned and mixLoop stops.
            if (processor.pendingBuffer == null) {
                return PipelineError.getCodecError();
            }

            // Stores the output's write position in the sequence number, the same field mixChunk
            // treats as the end of valid data in a sample.
            processor.pendingBuffer.setSequenceNumber(processor.pendingBuffer.getBuffer().position());
            throw null;
        }

        /**
         * Mixes the smallest of three counts: input remaining (sequence number minus position) for
         * each input, and output space (size minus position). It returns bit flags: 1 means the
         * output is filled, 2 means in2 is consumed, 4 means in1 is consumed, and several can be
         * set together. Example: in1 has 100 left, in2 has 60, the output has 80, so mixSize is 60
         * and flags is 2.
         */
        public final int mixChunk(MediaSample in1, MediaSample in2, MediaSample out) {

            int p1Remaining = in1.getSequenceNumber() - in1.getBuffer().position();
            int p2Remaining = in2.getSequenceNumber() - in2.getBuffer().position();
            int mixSize = Math.min(p1Remaining, p2Remaining);

            int o1Remaining = out.getSize() - out.getBuffer().position();
            mixSize = Math.min(o1Remaining, mixSize);

            int flags = 0;

            processor.mixer.nonAverageAntiMixFloat(in1.getBuffer(), in2.getBuffer(), out.getBuffer(), mixSize);

            if (mixSize == o1Remaining) {
                flags |= 1; //output filled
            }

            if (mixSize == p2Remaining) {
                flags |= 1 << 1; //in2 consumed
            }

            if (mixSize == p1Remaining) {
                flags |= 1 << 2; //in1 consumed
            }

            return flags;
        }

        /**
         * Loops while both queues hold a sample, mixing their heads into pendingBuffer. If the
         * output fills, it calls createOutput and returns that call's failure as it stands. Each
         * fully consumed head is released and removed. It returns SUCCESS once either queue runs
         * empty.
         */
        public final ResultStatus mixLoop(Vector<MediaSample> left, Vector<MediaSample> right) {
            while (!left.isEmpty() && !right.isEmpty()) {
                if (processor.pendingBuffer == null) {
                    throw null;
                }
                int flags = mixChunk(left.get(0), right.get(0), processor.pendingBuffer);

                if ((flags & 1) == 1) {
                    ResultStatus result = createOutput();
                    if (!result.isSuccess()) return result;
                }

                if ((flags & 0x02) == 0x02) {
                    right.get(0).release();
                    right.remove(0);
                }

                if ((flags & 0x04) == 0x04) {
                    left.get(0).release();
                    left.remove(0);
                }
            }
            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public String getName() {
            return "MixAction";
        }
    }

    /**
     * Packs a pipeline code with this class's module id, looked up by class name, and a per-error
     * id: 1 for the allocator error, 2 for the codec error.
     */
    public static class PipelineError extends PackedErrorCode {

        public static final PipelineError allocatorError =
                new PipelineError(PipelineErrorCode.ALLOCATOR_ERROR, (short)1);
        public static final PipelineError codecError =
                new PipelineError(PipelineErrorCode.CODEC_ERROR, (short)2);

        public PipelineError(PipelineErrorCode code, short id) {
            super(code, ErrorBuilder.getInstance().getModuleId(AudioMixProcessor.class.getName()), id);
        }

        public static PipelineError getCodecError() {
            return codecError;
        }
    }

    public static class NewSegmentAction implements Task {

        public AudioMixProcessor processor;

        /**
         * Copies into the existing timestamp object through set, so timestamp must already be
         * non-null.
         */
        public void forward(Timestamp timestamp) {
            this.timestamp.set(timestamp);
        }

        public Timestamp timestamp;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }

        @Override
        public void run() {
            throw null;
        }

        public Boolean result;
    }

    /**
     * Releases every sample in every queue, clears each queue, then releases pendingBuffer and
     * nulls it; getResult always reports true.
     */
    public static class BeforeFlushAction implements Task {

        public final AudioMixProcessor processor;

        public BeforeFlushAction(AudioMixProcessor processor) {
            this.processor = processor;
        }


        @Override
        public Boolean getResult() {
            return true;
        }

        @Override
        public String getName() {
            return "BeforeFlushAction";
        }

        @Override
        public void run() {
            for (int i = 0; i < processor.segmentQueues.size(); i++) {
                Vector<MediaSample> q = processor.segmentQueues.get(i);
                for (int idx = 0; idx < q.size(); idx++) {
                    q.get(idx).release();
                }
                q.clear();
            }

            if (processor.pendingBuffer != null) {
                processor.pendingBuffer.release();
                processor.pendingBuffer = null;
            }
        }
    }

    public static class MixSegmentMarker extends ConnectedAllocatorPin {

    }

    public AudioAntiMixer mixer;
    /**
     * getPin casts the entries at indexes 0 and 1 to Pin, so both must be Pin instances.
     */
    public Vector<Object> pins;

    /**
     * One sample queue per input, indexed by pin; MixAction appends to it and mixes from its head.
     */
    public Vector<Vector<MediaSample>> segmentQueues;
    /**
     * One flag per input, true once that input has signalled end of stream. flushPin and doPrepare
     * clear all of them; receiveData posts a clear for its own input.
     */
    public boolean[] endOfStreamFlags;

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> pins = new Vector<>();
        pins.add(null);
        return pins;
    }

    @Override
    public Pin getPin(int index) {
        // getPinCount reports 3, but only indexes 0 and 1 map to pins; index 2 passes the bounds
        // check and falls through to null.
        if (index < 0 || index >= getPinCount()) return null;

        switch (index) {
            case 0:
            case 1:
                return (Pin)pins.get(index);
        }
        return null;
    }

    @Override
    public int getPinCount() {
        return 3;
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        // The media thread is started before delegating, so tasks posted from here on have a
        // thread to run on.
        mediaThread.start();
        return super.doStart(latch);
    }

    public MediaThread mediaThread;
    /**
     * Set by flushPin and cleared again by doPrepare.
     */
    public AtomicBoolean flushing;

    /**
     * Pool that receiveEndOfStream obtains MixActions from; doStop cancels its pending actions and
     * doPrepare clears it.
     */
    public ActionQueue actionQueue;

    /**
     * Run only after the last input ends; its result becomes receiveEndOfStream's return value.
     */
    public BlockingAction blockingAction;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // Queued samples are released, and each queue is cleared after its samples.
        for (int i = 0; i < segmentQueues.size(); i++) {
            Vector<MediaSample> segment = segmentQueues.get(i);
            for (int idx = 0; idx < segment.size(); idx++) {
                segment.get(idx).release();
            }
            segment.clear();
        }

        // Every input must report end of stream again after a new prepare.
        Arrays.fill(endOfStreamFlags, false);

        if (pendingBuffer != null) {
            pendingBuffer.release();
            pendingBuffer = null;
        }

        // Drops queued mix actions and clears the flushing state set by flushPin.
        actionQueue.clearAll();
        flushing.set(false);

        actionQueue.clearAll();
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        // Stops the media thread and waits for it to finish before the processor's own release
        // continues.
        mediaThread.stopAndJoin();
        throw null;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        // Under lock, pending mix actions are cancelled and allocators are released. Then the
        // flush task and the latch countdown are posted in that order. doStop returns SUCCESS at
        // once, and completion is reported later through the latch.
        synchronized (lock) {
            actionQueue.cancelAll();
            releaseAllocators();
            mediaThread.postWithDefaultDelay(new BeforeFlushAction(this));
            mediaThread.postWithDefaultDelay(new ProcessRunnable(latch));
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Counts down the stop latch, passing itself, when the media thread reaches it.
     */
    public static class ProcessRunnable implements Runnable {

        public final ActionLatch latch;

        public ProcessRunnable(ActionLatch latch) {
            this.latch = latch;
        }
        @Override
        public void run() {
            latch.countDown(this);
        }
    }

    @Override
    public boolean receiveEndOfStream(int index) {
        synchronized (lock) {
            // In the error or stop state, end of stream is ignored but reported as handled.
            if (isAllowed(State.StateValue.STATE_ERROR) || isAllowed(State.StateValue.STATE_STOP)) return true;

            // The flag is set through a BlockingAction on mediaThread, and allEnded is later read
            // from that same task.
            BlockingAction action = new BlockingAction("InputPinEndOfStreamFlagModifyAction", mediaThread, new EndOfStreamFlagAction(index, true));
            action.run();

            // A recycled MixAction with no sample is posted so a mix pass sees the new flag and,
            // if all inputs have ended, drops any leftovers.
            MixAction mixAction = (MixAction)actionQueue.obtain();
            mixAction.setIndex(index);
            mixAction.setBuffer(null);
            mediaThread.postWithDefaultDelay(mixAction);

            // Returns true while any input is still open; only the final end of stream goes on to
            // blockingAction.
            if (!((EndOfStreamFlagAction) action.getAction()).allEnded()) return true;
        }

        // Runs outside lock so the other input-side calls are not held up while it runs.
        blockingAction.run();
        return (boolean)blockingAction.getResult();
    }

    public WaitForAction flushAction;
    public WaitForAction segmentAction;
    public Object lock;
    @Override
    public boolean flushPin(int index) {
        // index is ignored: every input's flag is cleared and all queues are emptied by
        // BeforeFlushAction, then flushAction runs outside the lock and its result is returned.
        synchronized (lock) {
            flushing.set(true);
            Arrays.fill(endOfStreamFlags, false);
            mediaThread.postWithDefaultDelay(new BeforeFlushAction(this));
        }
        flushAction.run();
        return (boolean)flushAction.getResult();
    }

    /**
     * Output sample that mixChunk writes into; mixLoop requires it to be non-null whenever both
     * queues hold data.
     */
    public MediaSample pendingBuffer;

    @Override
    public boolean receiveData(int index, Timestamp c) {
        synchronized (lock) {
            // The input's end-of-stream flag is cleared on mediaThread. The timestamp is then
            // forwarded into segmentAction's task, which must be a NewSegmentAction, and
            // segmentAction runs outside the lock.
            mediaThread.postWithDefaultDelay(new EndOfStreamFlagAction(index, false));
        }
        ((NewSegmentAction) segmentAction.getAction()).forward(c);
        segmentAction.run();
        return (boolean)segmentAction.getResult();
    }
}
