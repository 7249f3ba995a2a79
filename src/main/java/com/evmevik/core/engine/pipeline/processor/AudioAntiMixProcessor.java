/*
 * Combines two float PCM audio inputs into one output stream inside a pipeline node, doing the
 * combining on its own MediaThread. Each package arriving on an input pin goes through
 * pushPackage, which wraps it in a pooled AudioAntiMixAction and posts it to that thread. The
 * action queues the package by pin index, runs AudioAntiMixer over the heads of the two queues,
 * and sends each filled output package downstream after the time modifier has adjusted its time.
 * Flush, seek, end-of-stream and stop requests post their own actions to the same thread, so
 * queue, flag and currentPackage changes are made there. Input 1 must match the format negotiated
 * on input 0, and downstream end of stream is sent only after both inputs have reported it.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioAntiMixer;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.WaitForAction;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioAntiMixProcessor extends AbstractProcessor {
    /**
     * Pairs a pipeline error category with this node's id, which NodeIDProvider derives from the
     * processor's class name, and a per-node error number.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode codecError =
                new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 2);

        public static final NodeErrorCode allocatorError =
                new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);


        public static NodeErrorCode getCodecError() {
            return codecError;
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }


        public NodeErrorCode(PipelineErrorCode errorCode, short errorNumber) {
            super(errorCode, NodeIDProvider.getInstance().getId(AudioAntiMixProcessor.class.getName()), errorNumber);
        }
    }

    /**
     * Posted last by doStop, so the latch counts down only after the clean-up action posted before
     * it on mediaThread.
     */
    public static class StoppingRunnable implements Runnable, _Core_ {
        public final TraceCountDownLatch latch;

        private StoppingRunnable(TraceCountDownLatch countDownLatch) {
            this.latch = countDownLatch;
        }

        @Override
        public void run() {
            latch.countDown(this);
        }
    }


    /**
     * Releases every package held in both input queues and the partly filled output package,
     * leaving the processor with nothing buffered. It is posted to mediaThread by both doStop and
     * deliverFlush.
     */
    public static class PackageCleanAction implements Action<Boolean>, _Core_ {
        public final AudioAntiMixProcessor processor;

        public PackageCleanAction(AudioAntiMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        @Override
        public void run() {
            for (int i = 0; i < processor.packageQueues.size(); i++) {
                Vector<MediaPackage> queue = processor.packageQueues.get(i);
                MediaPackage pack;
                for (int j = 0; j < queue.size(); j++) {
                    pack = queue.get(j);
                    pack.release();
                }
                queue.clear();
            }
            // currentPackage is set to null after release so that mixQueues allocates a fresh
            // output package on its next pass.
            if (processor.currentPackage != null) {
                processor.currentPackage.release();
                processor.currentPackage = null;
            }
        }

        @Override
        public String getName() {
            return "BeforeFlushAction";
        }

    }

    public static class FlushAction implements Action<Boolean>, _Core_ {
        public Boolean result = false;
        public final AudioAntiMixProcessor processor;

        public FlushAction(AudioAntiMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        /**
         * With no downstream connection the result is false and flushing is not cleared here.
         */
        @Override
        public void run() {
            if (!processor.outputPin.isConnected()) {
                result = false;
                return;
            }
            result = processor.outputPin.sendFlush();
            // Clearing flushing lets pushPackage accept packages again; until then, arriving
            // packages are released and dropped.
            processor.flushing.set(false);
        }

        @Override
        public String getName() {
            return "FlushAction";
        }
    }

    /**
     * One instance lives inside newSegmentWaiter, and deliverSeek sets its segmentTime before each
     * run.
     */
    public static class NewSegmentAction implements Action<Boolean>, _Core_ {
        public Boolean result = false;
        public final Time segmentTime = Time.fromNanos(0L);
        public final AudioAntiMixProcessor processor;

        private NewSegmentAction(AudioAntiMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void updateSegmentTime(Time newSegmentTime) {
            segmentTime.set(newSegmentTime);
        }

        @Override
        public void run() {
            // The assignment stores the sendSeek outcome, and the offset moves only when the seek
            // was accepted downstream, so output timestamps restart from the new segment time.
            if (result = processor.outputPin.sendSeek(segmentTime)) {
                processor.timeModifier.setTimeOffset(segmentTime);
            }
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }
    }

    /**
     * Sends end of stream downstream, run through endOfStreamBlocker once both inputs have ended.
     */
    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {
        public Boolean result = false;
        public final AudioAntiMixProcessor processor;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            result = processor.outputPin.sendEndOfStream();
        }

        private EndOfStreamAction(AudioAntiMixProcessor processor) {
            this.processor = processor;
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }
    }

    /**
     * Non-static, so run writes the enclosing processor's inputEndOfStream array; posting it to
     * mediaThread keeps these writes on the same thread as the mix actions that read the flags.
     */
    public class InputPinEndOfStreamFlagModifyAction implements Action<Void>, _Core_ {
        public final int pinIndex;
        public final boolean endOfStreamFlag;

        /**
         * True only when every input pin's flag is set; deliverEndOfStream checks this to decide
         * whether to send end of stream downstream.
         */
        public boolean allInputsEndOfStream() {
            for (int i = 0; i < inputEndOfStream.length; ++i) {
                if (!inputEndOfStream[i]) {
                    return false;
                }
            }
            return true;
        }

        public InputPinEndOfStreamFlagModifyAction(int pinIndex, boolean flag) {
            endOfStreamFlag = flag;
            this.pinIndex = pinIndex;
        }

        @Override
        public void run() {
            inputEndOfStream[pinIndex] = endOfStreamFlag;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "InputPinEndOfStreamFlagModifyAction";
        }
    }

    public static class AudioAntiMixAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        /**
         * Factory the action pool calls when it needs a new action; each action is bound to this
         * processor.
         */
        public static class AudioAntiMixActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {
            public final AudioAntiMixProcessor processor;

            public AudioAntiMixActionCreator(AudioAntiMixProcessor processor) {
                this.processor = processor;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new AudioAntiMixAction(processor);
            }
        }

        /**
         * Package waiting to be queued by execute; null when the action was posted only to trigger
         * mixing, as deliverEndOfStream does.
         */
        public MediaPackage mediaPackage;
        public int pinIndex;
        public ErrorCode result = PipelineErrorCode.SUCCESS;
        public final AudioAntiMixProcessor processor;

        public AudioAntiMixAction(AudioAntiMixProcessor processor) {
            this.processor = processor;
        }

        /**
         * Releases a package that was never queued, so cancelling a pending action in doStop does
         * not strand its buffer.
         */
        @Override
        public void onCancelled() {
            if (mediaPackage != null) {
                mediaPackage.release();
                mediaPackage = null;
            }
            pinIndex = 0;
        }

        /**
         * Runs on mediaThread: queues the carried package, mixes as far as both queues allow, and
         * stores the outcome in result for pushPackage to read.
         */
        @Override
        public void execute() {
            if (mediaPackage != null) {
                // Rewinding sets the read position to the start so mixPackages counts the whole
                // package as unread data.
                mediaPackage.getBuffer().rewind();
                processor.packageQueues.get(pinIndex).add(mediaPackage);
                mediaPackage = null;
                pinIndex = 0;
            }

            Vector<MediaPackage> queueA = processor.packageQueues.get(0);
            Vector<MediaPackage> queueB = processor.packageQueues.get(1);

            result = mixQueues(queueA, queueB);

            // canRelease ends up true only when every pin's end-of-stream flag is set; a single
            // unset flag breaks the loop with false.
            boolean canRelease = false;
            for (int i = 0; i < processor.inputEndOfStream.length; ++i) {
                if (!processor.inputEndOfStream[i]) {
                    canRelease = false;
                    break;
                } else {
                    canRelease = true;
                }
            }

            // Once all inputs have ended, input that mixQueues could not pair is released without
            // being mixed. A partly filled currentPackage is left as it is.
            if (canRelease) {
                while (!queueA.isEmpty()) {
                    queueA.get(0).release();
                    queueA.remove(0);
                }

                while (!queueB.isEmpty()) {
                    queueB.get(0).release();
                    queueB.remove(0);
                }
            }
        }


        // Result bits: 0x1 output package is full, 0x2 second input used up, 0x4 first input used up.
        public final int mixPackages(MediaPackage pkg1, MediaPackage pkg2, MediaPackage out) {
            // Unread bytes are size minus read position, so a package that was partly mixed on an
            // earlier pass counts only its remainder.
            final int dataRemained1 = pkg1.getSize() - pkg1.getBuffer().position();
            final int dataRemained2 = pkg2.getSize() - pkg2.getBuffer().position();
            int mixedSize = Math.min(dataRemained1, dataRemained2);
            // The room left in the output is taken from out.getFlags(), its capacity. The output
            // position advances as mixed bytes are written.
            final int outRemain = out.getFlags() - out.getBuffer().position();
            // Example: 3072 bytes left in pkg1, 2048 in pkg2 and 1024 bytes of room in out gives
            // mixedSize 1024 and result 0x1. With 2048 left in each and 4096 of room, the result
            // is 0x6, so both heads are dropped and out stays open.
            mixedSize = Math.min(outRemain, mixedSize);
            // mixQueues only progresses if antiMix moves the input and output positions forward by
            // mixedSize; the flags below assume that.
            processor.mixer.antiMix(pkg1.getBuffer(), pkg2.getBuffer(), out.getBuffer(), mixedSize);
            int mixResult = 0x0;
            if (mixedSize == outRemain)
                mixResult |= 0x1;
            if (mixedSize == dataRemained2)
                mixResult |= 0x2;
            if (mixedSize == dataRemained1)
                mixResult |= 0x4;
            return mixResult;
        }


        /**
         * Pairs the heads of the two queues until either queue runs empty, keeping one output
         * package open in currentPackage between calls until it fills.
         */
        public final ErrorCode mixQueues(Vector<MediaPackage> queueA, Vector<MediaPackage> queueB) {

            while (!queueA.isEmpty() && !queueB.isEmpty()) {
                if (processor.currentPackage == null) {
                    PackageAllocator allocator = processor.outputPin.getAllocator();
                    if (allocator == null) {
                        return NodeErrorCode.getAllocatorError();
                    }

                    // Takes the next free downstream buffer. If none is returned, a running
                    // allocator counts as an error, while a stopped one ends mixing with success.
                    processor.currentPackage = allocator.get(-1);

                    if (processor.currentPackage == null) {
                        if (allocator.isRunning())
                            return NodeErrorCode.getAllocatorError();
                        else return PipelineErrorCode.SUCCESS;
                    }

                    // Writing starts at position 0, because outputPackage takes the final position
                    // as the package size.
                    processor.currentPackage.getBuffer().rewind();
                }

                final int mixResult = mixPackages(queueA.get(0), queueB.get(0), processor.currentPackage);

                if ((mixResult & 0x1) == 0x1) {
                    // The full output is sent before used-up inputs are released. On a send error
                    // the method returns at once and the input heads stay queued for a later pass.
                    ErrorCode errorCode = outputPackage();
                    if (!errorCode.isSuccess())
                        return errorCode;
                }


                // An input package is released and dequeued only after all of its data has gone
                // into output, so a partly used head stays first in its queue.
                if ((mixResult & 0x2) == 0x2) {
                    queueB.get(0).release();
                    queueB.remove(0);
                }

                if ((mixResult & 0x4) == 0x4) {
                    queueA.get(0).release();
                    queueA.remove(0);
                }
            }
            return PipelineErrorCode.SUCCESS;
        }


        /**
         * Sends currentPackage downstream and gives up the processor's hold on it, whatever the
         * send returns.
         */
        public final ErrorCode outputPackage() {
            if (processor.currentPackage == null)
                return NodeErrorCode.getCodecError();

            // The written byte count becomes the package size, so a package that is not full is
            // sent with only its mixed bytes.
            processor.currentPackage.setSize(processor.currentPackage.getBuffer().position());
            processor.timeModifier.process(processor.currentPackage);

            final ErrorCode errorCode = processor.outputPin.sendPackage(processor.currentPackage);
            // Cleared even when the send fails, so the next mixQueues pass allocates a new package
            // instead of writing into one already handed on.
            processor.currentPackage = null;
            return errorCode;
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        public void resetResult() {
            result = PipelineErrorCode.SUCCESS;
        }

        public void setPackage(MediaPackage pack) {
            mediaPackage = pack;
        }

        public void setPinIndex(int index) {
            pinIndex = index;
        }

        @Override
        public String getName() {
            return "MixAction";
        }
    }


    public final Vector<AudioAntiMixProcessInputPin> inputPins = new Vector<>();
    /**
     * One package queue per input pin, indexed by pin index; only mediaThread actions and
     * doPrepare change them.
     */
    public final Vector<Vector<MediaPackage>> packageQueues = new Vector<>();
    /**
     * Per-pin end-of-stream flags. Seek clears a pin's flag and flush clears all of them.
     */
    public final boolean[] inputEndOfStream = new boolean[2];
    public final AudioAntiMixProcessOutputPin outputPin = new AudioAntiMixProcessOutputPin(this, 0);
    public final MediaThread mediaThread;
    public final AudioAntiMixer mixer = new AudioAntiMixer();
    /**
     * Output package being filled, or null when none is open. The mix actions, PackageCleanAction
     * and doPrepare manage it.
     */
    public MediaPackage currentPackage = null;
    public final CancellableActionPool<ErrorCode> actionPool = new CancellableActionPool<>(new AudioAntiMixAction.AudioAntiMixActionCreator(this));
    public final WaitForAction<Boolean, FlushAction> flushWaiter;
    public final WaitForAction<Boolean, NewSegmentAction> newSegmentWaiter;
    public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamBlocker;

    /**
     * Atomic because pushPackage reads it on the caller's thread while FlushAction clears it on
     * mediaThread.
     */
    public final AtomicBoolean flushing = new AtomicBoolean(false);

    public final AudioMediaPackageTimeModifier timeModifier = new AudioMediaPackageTimeModifier();
    /**
     * Held by doStop and the deliver methods so their groups of posts to mediaThread do not
     * interleave with one another.
     */
    public final Object lock = new Object();

    public AudioAntiMixProcessor(@NonNull String name) {
        super(name);
        mediaThread = new MediaThread(name + "_AntiMixThread");
        // Pin indices 0 and 1 are the inputs; the output pin was created above with index 0, yet
        // getPin reaches it through index 2.
        for (int i = 0; i < 2; ++i) {
            inputPins.add(new AudioAntiMixProcessInputPin(this, i));
            packageQueues.add(new Vector<>());
            inputEndOfStream[i] = false;
        }
        flushWaiter = new WaitForAction<>("FlushAction",
                mediaThread, new FlushAction(this), 2);
        newSegmentWaiter = new WaitForAction<>("NewSegmentAction",
                mediaThread, new NewSegmentAction(this), 2);
        endOfStreamBlocker = new BlockingAction<>("EndOfStreamAction",
                mediaThread, new EndOfStreamAction(this));
    }

    /**
     * Input 0 is accepted once acceptFormat's checks pass. Input 1 is accepted only after input 0
     * is connected and only in a format matching input 0's negotiated format, so input 0 has to
     * connect first.
     */
    public final NodeConnectedResult checkConnection(int pinIndex, MMediaFormat mediaFormat) {
        if (pinIndex == 0) {
            return NodeConnectedResult.CONNECTED_SUCCESS;
        } else if (inputPins.get(0).isConnected()) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compare(inputPins.get(0).getNegotiatedFormat(), mediaFormat));
        } else return NodeConnectedResult.CONNECTED_FAILED;
    }

    public final void configureTimeModifier(MMediaFormat format) {
        timeModifier.setFormat(format.getAudioFormat());
    }

    /**
     * Runs on the calling pin's thread. Mixing itself is deferred to mediaThread, so an error from
     * mixing can only surface on a later push.
     */
    public final ErrorCode pushPackage(int pinIndex, @NonNull MediaPackage pack) {
        // While a flush is pending, incoming packages are released and reported as handled, so
        // nothing from before the flush gets queued.
        if (flushing.get()) {
            pack.release();
            return PipelineErrorCode.SUCCESS;
        }
        final AudioAntiMixAction mixAction = actionPool.obtain();
        ErrorCode errorCode;
        // A pooled action can still hold a failed result left by an earlier execute; the error is
        // returned to this caller, the package is dropped, and the action is reset and returned to
        // the pool.
        if (!(errorCode = mixAction.getResult()).isSuccess()) {
            pack.release();
            mixAction.resetResult();
            actionPool.recycle(mixAction);
            return errorCode;
        } else {
            mixAction.setPackage(pack);
            mixAction.setPinIndex(pinIndex);
            mediaThread.post(mixAction);
            return PipelineErrorCode.SUCCESS;
        }
    }

    @Override
    public Pin getPin(int index) {
        // Valid indices are 0 to 2: 0 and 1 give the input pins, and 2 gives the output pin.
        if (index < 0 || index >= getPinCount()) return null;
        if (index == 0 || index == 1) return inputPins.get(index);
        else return outputPin;
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // The queued packages are released here, and the queues are cleared.
        for (int i = 0; i < packageQueues.size(); ++i) {
            Vector<MediaPackage> mediaPackages = packageQueues.get(i);
            for (int j = 0; j < mediaPackages.size(); ++j) {
                mediaPackages.get(j).release();
            }
            mediaPackages.clear();
        }

        // End-of-stream flags start cleared, so downstream end of stream is held back until both
        // inputs report it again.
        Arrays.fill(inputEndOfStream, false);

        if (currentPackage != null) {
            currentPackage.release();
            currentPackage = null;
        }
        actionPool.clear();
        flushing.set(false);
        actionPool.clear();
        // Resets the timing kept by the time modifier, so output timestamps are worked out again
        // from the next packages.
        timeModifier.reset();
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // The media thread is stopped before the allocator and mixer are released, so no queued
        // action can still be using them.
        mediaThread.stopBlocking();
        if (outputPin.getAllocator() != null) {
            outputPin.getAllocator().release();
        }
        mixer.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch countDownLatch) {
        mediaThread.start();
        return super.doStart(countDownLatch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch countDownLatch) {
        // Pending mix actions are cancelled first, which releases their packages; the clean-up and
        // latch actions are then posted so the queues are emptied before the latch is counted
        // down.
        synchronized (lock) {
            actionPool.cancelAll();
            commitAllocators();
            mediaThread.post(new PackageCleanAction(this));
            mediaThread.post(new StoppingRunnable(countDownLatch));
        }
        return PipelineErrorCode.SUCCESS;
    }


    @Override
    public int getPinCount() {
        return 3;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        return new Vector<>(inputPins);
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> pins = new Vector<>();
        pins.add(outputPin);
        return pins;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        synchronized (lock) {
            // When the node can move into the error or stop state, end of stream is reported as
            // handled without changing any flag or sending anything.
            if (canEnterState(State.StateValue.STATE_ERROR) || canEnterState(State.StateValue.STATE_STOP))
                return true;
            final BlockingAction<Void, InputPinEndOfStreamFlagModifyAction> modifyAction =
                    new BlockingAction<>(
                            "InputPinEndOfStreamFlagModifyAction",
                            mediaThread,
                            new InputPinEndOfStreamFlagModifyAction(pinIndex, true));

            // The flag change is handed to mediaThread through a BlockingAction, and the same
            // action object is read back afterwards for the all-inputs check.
            modifyAction.run();

            // A mix action with no package is posted so that, once the flag is set, execute mixes
            // whatever is queued and releases the leftovers when every input has ended.
            final AudioAntiMixAction mixAction = actionPool.obtain();
            mixAction.setPinIndex(pinIndex);
            mixAction.setPackage(null);
            mediaThread.post(mixAction);

            final InputPinEndOfStreamFlagModifyAction action = modifyAction.getAction();

            // Only the call that finds both flags set goes on to send end of stream downstream; it
            // does so outside the lock.
            if (!action.allInputsEndOfStream()) {
                return true;
            }
        }

        endOfStreamBlocker.run();

        return endOfStreamBlocker.getResult();
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        synchronized (lock) {
            // flushing is set first so that pushPackage drops packages arriving while the clean-up
            // is pending. FlushAction clears it again after sending the flush downstream.
            flushing.set(true);
            Arrays.fill(inputEndOfStream, false);
            mediaThread.post(new PackageCleanAction(this));
        }
        flushWaiter.run();
        return flushWaiter.getResult();
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time segmentTime) {
        synchronized (lock) {
            // Clears this pin's end-of-stream flag on mediaThread, so data after the seek is kept
            // until the pin ends again.
            mediaThread.post(new InputPinEndOfStreamFlagModifyAction(pinIndex, false));
        }

        newSegmentWaiter.getAction().updateSegmentTime(segmentTime);
        newSegmentWaiter.run();

        return newSegmentWaiter.getResult();
    }

    public static class AudioAntiMixProcessInputPin extends AbstractProcessorInputPin {
        public final AudioAntiMixProcessor processor;

        public AudioAntiMixProcessInputPin(@NonNull AudioAntiMixProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        /**
         * Returns the negotiated format of the first connected input, which may be this pin
         * itself, or null when neither input is connected yet.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            for (int i = 0; i < processor.inputPins.size(); ++i) {
                if (processor.inputPins.get(i).isConnected()) {
                    Vector<MMediaFormat> formats = new Vector<>();
                    formats.add(processor.inputPins.get(i).getNegotiatedFormat());
                    return formats;
                }
            }
            return null;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            return 4;
        }

        /**
         * Checks run in order (major type, then PCM, then float samples), and the first mismatch
         * is returned before checkConnection is consulted.
         */
        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mMediaFormat) {
            if (mMediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            if (mMediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            if (mMediaFormat.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT)
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;

            return processor.checkConnection(getPinIndex(), mMediaFormat);
        }

        @Override
        public ErrorCode processPackage(MediaPackage pack) {
            return processor.pushPackage(getPinIndex(), pack);
        }
    }

    public static class AudioAntiMixProcessOutputPin extends AbstractProcessorOutputPin {
        public final AudioAntiMixProcessor processor;

        public AudioAntiMixProcessOutputPin(@NonNull AudioAntiMixProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        /**
         * Offers a single format, a copy of input 0's negotiated format, and only once both inputs
         * are connected; before that it returns null.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            if (!allInputsConnected())
                return null;

            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(new MMediaFormat(processor.inputPins.get(0).getNegotiatedFormat()));

            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mMediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compareAny(mMediaFormat, getSupportedFormats()));
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        /**
         * Computes the largest getBufferCount() across the two input allocators. It returns 0
         * while an input is unconnected and -1 when an input has no allocator.
         */
        @Override
        public int getBufferSize(@NonNull MMediaFormat mMediaFormat) {
            if (!allInputsConnected())
                return 0;
            int minimumRequiredBufferCount = 0;
            final Vector<AbstractProcessorInputPin> inputPins = processor.getInputPins();
            for (int i = 0; i < inputPins.size(); ++i) {
                PackageAllocator allocator = inputPins.get(i).getAllocator();
                if (allocator == null)
                    return -1;
                if (minimumRequiredBufferCount < allocator.getBufferCount()) {
                    minimumRequiredBufferCount = allocator.getBufferCount();
                }
            }
            return minimumRequiredBufferCount;
        }

        @Override
        public boolean applyConnection(PackageAllocator packageAllocator, MMediaFormat mMediaFormat) {
            // The time modifier gets the negotiated audio format before the base connection is
            // applied, because outputPackage uses it on every package sent.
            processor.configureTimeModifier(mMediaFormat);
            return super.applyConnection(packageAllocator, mMediaFormat);
        }

        public final ErrorCode sendPackage(MediaPackage pack) {
            // Passes the package directly to the receiver of the downstream input pin and returns
            // that receiver's error code.
            return getConnectedInputPin().getReceiver().receive(pack);
        }

        public final boolean allInputsConnected() {
            final Vector<AbstractProcessorInputPin> inputPins = processor.getInputPins();
            for (int i = 0; i < inputPins.size(); ++i) {
                if (!inputPins.get(i).isConnected()) {
                    return false;
                }
            }
            return true;
        }
    }
}
