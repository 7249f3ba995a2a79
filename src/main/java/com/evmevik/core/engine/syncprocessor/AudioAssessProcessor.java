/*
 * Turns incoming audio into MIDI data on a worker thread and, once reference MIDI is set, scores
 * it against that reference. doProcess copies each packet into a pooled GenerateMidiAction and
 * posts it to mediaThread, returning the packet at once. On that thread the action runs the
 * MidiDataGeneratorWrapper, reports the result through the MIDI callback, feeds the
 * PitchScoreCalculator and advances a shared timer. Settings are kept in fields and also pushed to
 * the current calculator under lock, so a calculator created later by setReferenceMidi gets the
 * same values. doPrepare creates the wrapper, doStart starts the thread, doStop drains it before
 * releasing the wrapper, and doRelease releases the calculator and stops the thread.
 */
package com.evmevik.core.engine.syncprocessor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.assess.Midi;
import com.evmevik.core.engine.media.audio.assess.PitchScoreCalculator;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.media.audio.utils.MidiDataGeneratorWrapper;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MidiDataGenerator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ScoreCalculator;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class AudioAssessProcessor extends BaseProcessor implements MidiDataGenerator, ScoreCalculator, PitchScoreCalculator.ScoreListener {

    public final MediaThread mediaThread;

    /**
     * Creates the actions that the pool hands out, each bound to this processor.
     */
    public final GenerateMidiActionCreator actionCreator;

    public final CancellableActionPool<Boolean> actionPool;

    /**
     * Receives the scores passed on from the calculator through onScoresReady; while null, those
     * scores are dropped.
     */
    public ScoreCalculator.ScoreListener scoreListener;

    // 保护 pitchScoreCalculator 的锁
    public final Object lock = new Object();

    /**
     * Created and replaced only in setReferenceMidi, and null before any reference is set or after
     * its prepare fails; it is read and written under lock from both the caller and the media
     * thread.
     */
    @Nullable
    public PitchScoreCalculator pitchScoreCalculator;

    public final PitchScoreCalculator.Config pitchConfig;

    /**
     * Last value given to setScoringEnabled, reapplied to each new calculator as its
     * ignoreVoiceProbability setting.
     */
    public boolean flag = false;

    /**
     * Last tolerance factor, reapplied to each new calculator.
     */
    public float scale = 1.0f;

    /**
     * Last pitch offset, reapplied to each new calculator.
     */
    public int pitchShift;

    public MidiDataGenerator.MidiDataCallback midiCallback;

    /**
     * Running position of the generated output, starting at zero; each action passes it as the
     * start time of its chunk and then adds the chunk's duration.
     */
    public final Time timer = Time.fromNanos(0L);

    public final MAudioFormat audioFormat;

    public MidiDataGeneratorWrapper midiGeneratorWrapper;

    public AudioAssessProcessor(MAudioFormat format, PitchScoreCalculator.Config config) {
        super("MidiGenerator");
        this.mediaThread = new MediaThread("AudioAssessProcessor");
        this.actionCreator = new GenerateMidiActionCreator(this);
        this.actionPool = new CancellableActionPool<>(actionCreator);
        this.audioFormat = format;
        this.pitchConfig = config;
    }

    @Override
    public void setMidiDataCallback(@NonNull MidiDataGenerator.MidiDataCallback midiDataCallback) {
        this.midiCallback = midiDataCallback;
    }

    @Override
    public void setScoreTolerance(float factor) {
        // The field is updated before taking the lock, so the value is kept even while no
        // calculator exists.
        this.scale = factor;
        synchronized (lock) {
            if (pitchScoreCalculator != null) {
                pitchScoreCalculator.setScoreFactor(factor);
            }
        }
    }

    @Override
    public void setScoringEnabled(boolean enabled) {
        this.flag = enabled;
        synchronized (lock) {
            if (pitchScoreCalculator != null) {
                // The enabled value is passed to the calculator's ignoreVoiceProbability.
                pitchScoreCalculator.ignoreVoiceProbability(enabled);
            }
        }
    }

    @Override
    public void onScoresReady(List<Integer> scores, int i, boolean finished) {
        if (scoreListener != null) {
            scoreListener.onScoreUpdate(scores, i, finished);
        }
    }

    @Override
    public void setReferenceMidi(List<Midi> referenceMidi) {
        // The old calculator is released and the new one built inside one lock, so an action on
        // the media thread never feeds a calculator while it is being swapped.
        synchronized (lock) {
            if (pitchScoreCalculator != null) {
                pitchScoreCalculator.release();
            }
            pitchScoreCalculator = new PitchScoreCalculator();
            // 准备成功后再应用当前的监听和参数
            if (pitchScoreCalculator.prepare(referenceMidi, pitchConfig)) {
                pitchScoreCalculator.setScoreListener(this);
                pitchScoreCalculator.ignoreVoiceProbability(flag);
                pitchScoreCalculator.setScoreFactor(scale);
                pitchScoreCalculator.setPitchOffset(pitchShift);
            } else {
                // A failed prepare leaves no calculator, so later chunks still reach the MIDI
                // callback but are not scored.
                pitchScoreCalculator = null;
            }
        }
    }

    @Override
    public ErrorCode doPrepare() {
        midiGeneratorWrapper = new MidiDataGeneratorWrapper();
        // A wrapper init failure returns this processor's error code 1.
        if (!midiGeneratorWrapper.init(audioFormat)) {
            return ProcessErrorCode.getInstance();
        }
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        synchronized (lock) {
            if (pitchScoreCalculator != null) {
                pitchScoreCalculator.release();
            }
        }
        mediaThread.stopBlocking();
        actionPool.clear();
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch callback) {
        mediaThread.start();
        return super.doStart(callback);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch callback) {
        // Pending actions are run and the thread drained before the wrapper is released, so every
        // chunk is scored and no action calls generate on a released wrapper.
        mediaThread.waitUntilFinished();
        midiGeneratorWrapper.release();
        return super.doStop(callback);
    }

    @Override
    public void setScoreListener(@NonNull ScoreCalculator.ScoreListener listener) {
        this.scoreListener = listener;
    }

    @Override
    public void setScoreOffset(int offset) {
        this.pitchShift = offset;
        synchronized (lock) {
            if (pitchScoreCalculator != null) {
                pitchScoreCalculator.setPitchOffset(pitchShift);
            }
        }
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        // A pooled action keeps its buffers, so steady packet sizes avoid new direct allocations.
        GenerateMidiAction action = actionPool.obtain();
        action.copyInput(packet);
        mediaThread.post(action);
        // Only the copy is processed, so the packet is passed on unchanged except for its
        // position, which is moved to the limit.
        packet.getBuffer().position(packet.getBuffer().limit());
        return packet;
    }

    public static class GenerateMidiAction extends CancellableActionPool.CancellableAction<Boolean> {

        public final AudioAssessProcessor processor;

        public final Time timer;

        public MAudioFormat format;

        /**
         * Private copy of one packet's audio, grown only when a packet's limit exceeds its
         * capacity.
         */
        public ByteBuffer inputBuffer;

        public ByteBuffer outputBuffer;

        /**
         * Second output of the wrapper, passed alongside outputBuffer to the calculator.
         */
        public ByteBuffer scratchBuffer;

        public GenerateMidiAction(AudioAssessProcessor processor) {
            this.processor = processor;
            this.timer = Time.fromNanos(0L);
        }

        @Override
        public void execute() {
            // Both output buffers are sized to the input's byte count and reallocated only when a
            // larger input arrives, for example 4096 bytes after 2048.
            if (outputBuffer == null || outputBuffer.capacity() < inputBuffer.limit()) {
                outputBuffer = ByteBuffer.allocateDirect(inputBuffer.limit()).order(ByteOrder.nativeOrder());
                scratchBuffer = ByteBuffer.allocateDirect(inputBuffer.limit()).order(ByteOrder.nativeOrder());
            }
            outputBuffer.rewind().limit(0);
            scratchBuffer.rewind().limit(0);
            inputBuffer.rewind();
            int resultBytes = processor.getMidiGeneratorWrapper().process(inputBuffer, outputBuffer, scratchBuffer);
            // Zero or negative means no output this time: the callback, scoring and timer update
            // are all skipped.
            if (resultBytes <= 0) {
                return;
            }
            // timer here holds only this chunk's duration, computed from the output byte count and
            // the packet's format.
            AudioInfoUnitConvertor.bytesToTime(resultBytes, format, timer);
            outputBuffer.rewind();
            if (processor.getMidiCallback() != null) {
                // The callback gets the shared timer before it is advanced, so it receives the
                // chunk's start time along with its duration.
                processor.getMidiCallback().onMidiData(outputBuffer, processor.getTimer(), timer);
            }
            synchronized (processor.getLock()) {
                if (processor.getPitchScoreCalculator() != null) {
                    outputBuffer.rewind();
                    scratchBuffer.rewind();
                    // Both buffers are rewound so the calculator reads from the start; the count
                    // passed is a quarter of the output limit, so 400 output bytes give 100.
                    processor.getPitchScoreCalculator().feed(
                            outputBuffer,
                            scratchBuffer,
                            outputBuffer.limit() >> 2,
                            processor.getTimer()
                    );
                }
            }
            // Advancing the shared timer last gives the callback and the calculator the same start
            // time for this chunk.
            processor.getTimer().addAssign(timer);
        }

        @Override
        public String getName() {
            return "GenerateMidiAction";
        }

        public void copyInput(ExternalDataPacket packet) {
            // The format is stored per packet because execute uses it to turn output bytes into
            // time.
            format = packet.getAudioFormat();
            if (inputBuffer == null || inputBuffer.capacity() < packet.getBuffer().limit()) {
                inputBuffer = ByteBuffer.allocateDirect(packet.getBuffer().limit()).order(ByteOrder.nativeOrder());
            }
            // The limit is set to the packet's limit, and the packet is rewound so copying starts
            // at its first byte and covers all of it.
            inputBuffer.rewind().limit(packet.getBuffer().limit());
            packet.getBuffer().rewind();
            ByteBufferHelper.copy(
                    packet.getBuffer(),
                    packet.getBuffer().position(),
                    inputBuffer,
                    inputBuffer.position(),
                    packet.getBuffer().limit()
            );
        }
    }

    public static class GenerateMidiActionCreator implements CancellableActionPool.CancellableActionCreator<Boolean>, _Core_ {

        public final AudioAssessProcessor processor;

        public GenerateMidiActionCreator(AudioAssessProcessor processor) {
            this.processor = processor;
        }

        @Override
        public CancellableActionPool.CancellableAction<Boolean> create() {
            return new GenerateMidiAction(processor);
        }
    }

    /**
     * These private accessors let the static action class read this processor's state.
     */
    private MidiDataGeneratorWrapper getMidiGeneratorWrapper() {
        return midiGeneratorWrapper;
    }

    private Time getTimer() {
        return this.timer;
    }

    private MidiDataGenerator.MidiDataCallback getMidiCallback() {
        return midiCallback;
    }

    private Object getLock() {
        return this.lock;
    }

    private PitchScoreCalculator getPitchScoreCalculator() {
        return this.pitchScoreCalculator;
    }

    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        /**
         * Shared instance with error code 1, returned when the wrapper fails to initialise.
         */
        public static final ProcessErrorCode instance = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short errorCode) {
            super(ProcessorIdProvider.getInstance().getProcessorId(AudioAssessProcessor.class.getName()), errorCode, (short) 0);
        }

        public static ProcessErrorCode getInstance() {
            return instance;
        }
    }

}
