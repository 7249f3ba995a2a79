/*
 * Scores pitch away from the audio thread. processBuffer copies each frame into a pooled
 * MidiGenerateAction, posts it to the pipeline thread and passes the frame on. There the action
 * runs the MIDI generator, advances a timestamp, feeds an optional sink and, under lock, the pitch
 * calculator, whose scores reach the listener through onScores. doStart starts the thread; doStop
 * waits for queued actions and then releases the generator; doRelease releases the calculator,
 * stops the thread and clears the pool.
 */
package app.audio.processor;

import androidx.annotation.Nullable;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.assess.PitchScoreCalculator;
import zalnerix.live.core.engine.media.audio.utils.ByteBufferHelper;
import zalnerix.live.core.engine.media.audio.utils.MidiDataGeneratorWrapper;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import app.filter.FrameProcessor;
import app.filter.SelectionListener;
import app.pipeline.MediaThread;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import registry.ProcessorRegistry;
import sync.ActionLatch;
import timing.Timestamp;
import timing.TimestampHelper;
import app.task2.ActionQueue;
import pipeline.ResultStatus;

public class PitchScoreProcessor extends Processor implements PitchScoreCalculator.ScoreListener {
    public FrameProcessor outputSink;
    public MidiDataGeneratorWrapper midiGenerator;
    public ActionQueue actionQueue;
    public MediaThread pipeline;
    public MAudioFormat format;
    /**
     * Guards pitchCalculator between the worker thread that feeds it and doRelease, which releases
     * it.
     */
    public Object lock;
    /**
     * Timestamp of the last processed output: passed along as the start time, then set to the
     * action's sink after each run.
     */
    public Timestamp frameSink;
    @Nullable
    public PitchScoreCalculator pitchCalculator;
    public SelectionListener listener;

    public static final class MidiInitFailed extends ProcessorState {
        public static final MidiInitFailed instance = new MidiInitFailed((short) 1);

        public MidiInitFailed(short errorCode) {
            super(ProcessorRegistry.getInstance().getId(PitchScoreProcessor.class.getName()), errorCode, (short) 0);
        }

        public static MidiInitFailed getInstance() {
            return instance;
        }
    }

    @Override
    public ResultStatus doPrepare() {
        midiGenerator = new MidiDataGeneratorWrapper();
        if (!midiGenerator.init(format)) {
            return MidiInitFailed.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        // Releasing under lock means an action running on the pipeline thread cannot be feeding
        // the calculator at the same moment.
        synchronized (lock) {
            if (null != pitchCalculator) {
                pitchCalculator.release();
            }
        }
        // The thread is stopped and joined only after the calculator is released, and the action
        // pool is cleared last.
        pipeline.stopAndJoin();
        actionQueue.clearAll();
        return ProcessorStatus.SUCCESS;
    }


    @Override
    public ResultStatus doStart(ActionLatch latch) {
        pipeline.start();
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        // The wait covers every action still queued, so each frame is scored; the MIDI generator
        // is released after that.
        pipeline.waitForFinish();
        midiGenerator.release();

        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {
        // obtain hands back a recycled action, so its buffers may already be allocated from an
        // earlier frame.
        MidiGenerateAction midiGenerateAction = actionQueue.obtain();
        midiGenerateAction.copyInput(frame);
        // Because copyInput took its own copy, the frame can be passed on at once, with its
        // position set to its limit.
        pipeline.postWithDefaultDelay(midiGenerateAction);

        ((Buffer) frame.getBuffer()).position(frame.getBuffer().limit());
        return frame;
    }

    @Override
    public void onScores(List<Integer> scores, int length, boolean silence) {
        if (listener != null) {
            listener.onSelect(scores, length, silence);
        }
    }

    /**
     * Reusable unit of work: input holds the copied frame, output and scratch receive the
     * generator's results, and sink carries the timestamp advanced after generation; owner gives
     * access to the generator, sinks, lock and calculator.
     */
    public static class MidiGenerateAction extends ActionQueue.RecyclableAction {
        public ByteBuffer input;
        public ByteBuffer output;
        public ByteBuffer scratch;
        public Timestamp sink;
        public MAudioFormat format;
        public PitchScoreProcessor owner;

        @Override
        public String getName() {
            return "GenerateMidiAction";
        }

        @Override
        public void execute() {
            // output and scratch grow together, each sized to the input limit, and only when
            // output is missing or too small.
            if (null == output || output.capacity() < input.limit()) {
                output = ByteBuffer
                        .allocateDirect(input.limit())
                        .order(ByteOrder.nativeOrder());
                scratch = ByteBuffer
                        .allocateDirect(input.limit())
                        .order(ByteOrder.nativeOrder());
            }

            ((Buffer) output).rewind();
            ((Buffer) output).limit(0);
            ((Buffer) scratch).rewind();
            ((Buffer) scratch).limit(0);
            ((Buffer) input).rewind();

            // A non-positive result means nothing was produced; the action returns without
            // touching timestamps or notifying anyone.
            int len = owner.midiGenerator.process(input, output, scratch);
            if (len <= 0) {
                return;
            }
            // sink moves forward by the produced length, interpreted with the frame's format.
            TimestampHelper.advance(len, format, sink);
            ((Buffer) output).rewind();

            if (null != owner.outputSink) {
                owner.outputSink.process(output, owner.frameSink, sink);
            }
            synchronized (owner.lock) {
                if (null != owner.pitchCalculator) {
                    ((Buffer) output).rewind();
                    ((Buffer) scratch).rewind();
                    // output.limit() >> 2 turns the byte count into a count of 4-byte values; for
                    // example, 4096 bytes give 1024.
                    owner.pitchCalculator.feed(output, scratch, output.limit() >> 2, owner.frameSink);
                }
            }
            // frameSink is updated last, so during this run both the output sink and the
            // calculator received the previous timestamp.
            owner.frameSink.set(sink);
        }

        public void copyInput(AudioFrame frame) {
            this.format = frame.getFormat();
            // input is reallocated only when it is smaller than the frame's limit, so it grows but
            // never shrinks.
            if (null == this.input || this.input.capacity() < frame.getBuffer().limit()) {
                this.input = ByteBuffer.allocateDirect(frame.getBuffer().limit());
                this.input.order(ByteOrder.nativeOrder());
            }
            ((Buffer) this.input).limit(frame.getBuffer().limit()).rewind();
            ((Buffer) frame.getBuffer()).rewind();
            // Copies up to the source limit; the input's own limit is set to match.
            ByteBufferHelper.copyBuffer(frame.getBuffer(), frame.getBuffer().position(), this.input, this.input.position(), frame.getBuffer().limit());
        }
    }


    protected PitchScoreProcessor(){
        super(null);
    }
}
