/*
 * Renders mono 32-bit float PCM. Each package goes through a MIDI data wrapper on the media
 * thread, and the resulting pitch data goes to an optional MIDI callback and an optional pitch
 * score calculator, stamped with a running timeline. Scores come back through onScoresReady and
 * are forwarded to the score listener. Tolerance, scoring flag and offset are kept in fields, so a
 * calculator rebuilt by setReferenceMidi gets the current values. lock guards the calculator,
 * callback, timeline and pending offset shared between caller threads and the media thread.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.assess.Midi;
import com.evmevik.core.engine.media.audio.assess.PitchScoreCalculator;
import com.evmevik.core.engine.media.audio.utils.MidiDataGeneratorWrapper;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MidiDataGenerator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ScoreCalculator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Vector;

public class AudioAssessRenderer extends AsyncAbstractRenderer implements MidiDataGenerator, ScoreCalculator, PitchScoreCalculator.ScoreListener, MediaSeeking, StreamPeriodTruncation {


    public ScoreCalculator.ScoreListener scoreListener;

    public final PitchScoreCalculator.Config config;

    @Nullable
    public PitchScoreCalculator pitchCalculator;

    public final MidiDataGeneratorWrapper midiWrapper = new MidiDataGeneratorWrapper();

    @Nullable
    public MidiDataGenerator.MidiDataCallback midiCallback;

    /**
     * Holds the value from setScoreTolerance, passed to the calculator as its score factor.
     */
    public float speed = 1.0f;

    /**
     * Passed to the calculator's ignoreVoiceProbability.
     */
    public boolean scoreFlag;

    /**
     * Pitch offset from setScoreOffset.
     */
    public int transpose;


    /**
     * Direct native-order scratch buffers reused across packages; they are reallocated only when a
     * package needs more capacity.
     */
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;

    public AudioAssessRenderer(String name, PitchScoreCalculator.Config config) {

        super(name);
        this.config = config;
    }

    /**
     * Start time of the next processed chunk; each chunk advances it by its duration, and seeks
     * set it.
     */
    public final Time timeline = Time.fromNanos(0L);
    public final Time bufferDuration = Time.fromNanos(0L);
    /**
     * Offset added to timeline once, by the next renderData that produces output, and then zeroed.
     */
    public final Time pendingSeekTime = Time.fromNanos(0L);

    public final SeekAction seekAction = new SeekAction(this);

    public final Object lock = new Object();

    @Override
    public void setMidiDataCallback(@NonNull MidiDataGenerator.MidiDataCallback callback) {
        synchronized (lock) {
            midiCallback = callback;
        }
    }

    @Override
    public Vector<MMediaFormat> getSupportedFormats() {
        MMediaFormat vocal = new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA,
                new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT));


        Vector<MMediaFormat> medias = new Vector<>();

        medias.add(vocal);
        medias.add(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA,
                new MAudioFormat(44100, 1, MAudioFormat.BitPerSample.PCM_FLOAT)));
        return medias;
    }

    @Override
    public boolean acceptFormat(MMediaFormat type, boolean strict) {
        // In strict mode the wrapper must initialise for the negotiated audio format, or the
        // connection is refused.
        if (strict && !midiWrapper.init(type.getAudioFormat())) {
            return false;
        }
        return super.acceptFormat(type, strict);
    }

    @Override
    public void setScoreTolerance(float curve) {
        // Stored outside lock so that it also applies to a calculator created later.
        this.speed = curve;
        synchronized (lock) {
            if (pitchCalculator != null) {
                pitchCalculator.setScoreFactor(curve);
            }
        }
    }

    @Override
    public void setScoringEnabled(boolean enabled) {
        this.scoreFlag = enabled;
        synchronized (lock) {
            if (pitchCalculator != null) {
                pitchCalculator.ignoreVoiceProbability(scoreFlag);
            }
        }
    }

    @Override
    public void onScoresReady(List<Integer> scores, int lookBack, boolean finalPath) {
        ScoreCalculator.ScoreListener scoreListener;
        // Copied to a local so the null check and the call use the same listener.
        scoreListener = this.scoreListener;
        if (scoreListener != null) {
            scoreListener.onScoreUpdate(scores, lookBack, finalPath);
        }
    }

    @Override
    public void setReferenceMidi(List<Midi> referenceMidi) {
        // Replaces any existing calculator; if prepare fails the field becomes null and scoring
        // stays off until a new reference is set.
        synchronized (lock) {
            if (this.pitchCalculator != null)
                this.pitchCalculator.release();

            this.pitchCalculator = new PitchScoreCalculator();
            boolean r = pitchCalculator.prepare(referenceMidi, config);
            if (r) {
                pitchCalculator.setScoreListener(this);
                pitchCalculator.ignoreVoiceProbability(scoreFlag);
                pitchCalculator.setScoreFactor(speed);
                pitchCalculator.setPitchOffset(transpose);
            } else {
                this.pitchCalculator = null;
            }
        }
    }

    @Override
    public ErrorCode doRelease() {
        synchronized (lock) {
            if (pitchCalculator != null) {
                pitchCalculator.release();
            }
        }
        return super.doRelease();
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time pendingSeekTime) {
        seekAction.setTime(pendingSeekTime);
        return seekAction;
    }

    @Override
    public void flush() {
    }

    @Override
    public void setScoreListener(@NonNull ScoreCalculator.ScoreListener listener) {
        scoreListener = listener;
    }

    @Override
    public void setScoreOffset(int offset) {
        transpose = offset;
        synchronized (lock) {
            if (pitchCalculator != null) {
                this.pitchCalculator.setPitchOffset(offset);
            }
        }
    }

    @Override
    public NodeConnectedResult checkConnection(MMediaFormat type) {
        // Checks run in order: major format, sub format, sample type, channel count. Sample rate
        // is not checked here.
        if (type.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
            return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
        }
        if (type.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
            return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
        }
        MAudioFormat audioFormat = type.getAudioFormat();
        if (audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
            return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
        }
        if (audioFormat.getChannels() != 1) {
            return NodeConnectedResult.CHANNEL_NOT_MATCHED;
        }
        return NodeConnectedResult.CONNECTED_SUCCESS;
    }

    @Override
    public void setTruncationPeriod(Time duration) {
        synchronized (lock) {
            this.pendingSeekTime.set(duration);
        }
    }

    @Override
    public ErrorCode renderData(@NonNull MediaPackage mediaPackage) {

        // The finally block releases the package on every path, including the early return when no
        // data is produced.
        try {
            ByteBuffer input = mediaPackage.getBuffer();

            ((Buffer) input).rewind();
            ((Buffer) input).limit(mediaPackage.getSize());

            // Sized from the package's getFlags() value; existing buffers are reused while they
            // are large enough.
            if (inputBuffer == null || inputBuffer.capacity() < mediaPackage.getFlags()) {
                inputBuffer = ByteBuffer.allocateDirect(mediaPackage.getFlags()).order(ByteOrder.nativeOrder());
                outputBuffer = ByteBuffer.allocateDirect(mediaPackage.getFlags()).order(ByteOrder.nativeOrder());
            }

            ((Buffer) inputBuffer).rewind();
            ((Buffer) outputBuffer).rewind();

            // A non-positive size means no pitch data for this package, so the timeline is not
            // advanced.
            int size = midiWrapper.process(input, inputBuffer, outputBuffer);
            if (size <= 0) {
                return PipelineErrorCode.SUCCESS;
            }

            // Converts output bytes to a duration at the negotiated format, e.g. 9600 bytes at
            // 48000 Hz mono 4-byte float is 50 ms.
            AudioInfoUnitConvertor.bytesToTime(size, getInputPin().getNegotiatedFormat().getAudioFormat(), bufferDuration);
            synchronized (lock) {
                // Example: timeline 10 s with a 2 s truncation period stamps this chunk at 12 s,
                // and the timeline then becomes 12 s plus bufferDuration.
                if (pendingSeekTime.isPositive()) {
                    timeline.addAssign(pendingSeekTime);
                    pendingSeekTime.setZero();
                }
                if (midiCallback != null) {
                    midiCallback.onMidiData(inputBuffer, timeline, bufferDuration);
                }

                if (pitchCalculator != null) {
                    ((Buffer) inputBuffer).rewind();
                    ((Buffer) outputBuffer).rewind();
                    // The limit in bytes shifted right by 2 gives the float sample count, e.g.
                    // 4096 bytes gives 1024 samples; a feed failure is only logged.
                    if (!pitchCalculator.feed(inputBuffer, outputBuffer, inputBuffer.limit() >> 2, timeline)) {
                        MLog.error("AudioAssessRenderer", "feed midi failed!");
                    }
                }
                // Advances past this chunk so the next one is stamped where this one ends.
                timeline.addAssign(bufferDuration);
            }
        } finally {
            mediaPackage.release();
        }

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Sub-action that seek returns in every state; it runs the real seek inline, always reports
     * true, and counts down the atomic action's latch.
     */
    public static class SeekAction extends AtomicAction.SubAction<Boolean> {

        public final RealSeekAction realAction;

        public SeekAction(AudioAssessRenderer renderer) {
            this.realAction = new RealSeekAction(renderer);
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        public void setTime(Time time) {
            realAction.setTime(time);
        }

        @Override
        public void run() {
            realAction.run();
            getLatch().countDown(this);
        }

        @Override
        public String getName() {
            return "SeekAction";
        }
    }

    public static class RealSeekAction implements Action<Boolean>, _Core_ {

        public final AudioAssessRenderer renderer;

        public final Time time = Time.fromNanos(0L);

        public RealSeekAction(AudioAssessRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        public void setTime(Time time) {
            this.time.set(time);
        }

        @Override
        public void run() {
            // Sets the timeline to the seek time, then seeks the calculator if one exists; a
            // calculator seek failure is only logged.
            synchronized (renderer.lock) {
                renderer.timeline.set(time);
            }
            synchronized (renderer.lock) {
                if (renderer.pitchCalculator != null) {
                    if (!renderer.pitchCalculator.seek(time)) {
                        MLog.error("AudioAssessRenderer", "seek calculator failed! ");
                    }
                }
            }
        }

        @Override
        public String getName() {
            return "RealSeekAction";
        }
    }
}
