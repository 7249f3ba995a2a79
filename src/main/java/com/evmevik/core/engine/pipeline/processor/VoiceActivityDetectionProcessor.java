/*
 * Scores each mono 48000 Hz float audio package for voice activity and appends a line of time and
 * score to a text file, leaving the package for the next node. When the input pin completes a
 * connection, it prepares the detector for the negotiated format and recreates the file. If either
 * step fails, the connection fails. processInPlace then writes through the shared FileWriter,
 * which doStop flushes and doRelease closes.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.VoiceActivityDetector;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

public class VoiceActivityDetectionProcessor extends AbstractProcessorInPlace {

    /**
     * Must be set before the connection completes, since completeConnection calls prepare on it
     * and processInPlace calls analyse.
     */
    public VoiceActivityDetector detector;
    /**
     * Opened by openFile, written to for each package, flushed on stop and closed on release.
     */
    public FileWriter writer;
    public String filePath;
    /**
     * startTime, clock and frameTime are reused on every package; frameTime holds the duration of
     * the current package's bytes.
     */
    public Time startTime;
    public Time clock;
    public Time frameTime;

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new VoiceActivityDetectionProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new VoiceActivityDetectionProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        int size = mediaPackage.getSize();
        MAudioFormat audioFormat = getInputPin().getNegotiatedFormat().getAudioFormat();
        // Byte size divided by the byte width of one sample in the negotiated format; with one
        // channel required, this is also the frame count.
        int sampleCount = size / audioFormat.getBitPerSample().getBytes();
        float score = detector.analyse(mediaPackage.getBuffer(), sampleCount);
        // The time is rebuilt from startTime on each package: clock is reset to it, then add
        // combines it with frameTime, the duration of size bytes in the negotiated format.
        clock.set(startTime);
        AudioInfoUnitConvertor.bytesToTime(size, audioFormat, frameTime);
        clock.add(frameTime, startTime);
        // Each line holds the seconds, a colon and the score rounded to two decimals, so a score
        // of 0.734 gives 0.73; the default locale may render the decimal separator as a comma.
        String result = clock.toSeconds() + ":" + String.format(Locale.getDefault(), "%.2f", score);
        MLog.log("VoiceActivityDetectionProcessor", result);

        // A failed write is only logged; the package still returns SUCCESS, so audio keeps
        // flowing.
        try {
            writer.append(result).append("\n");
        } catch (IOException e) {
            e.printStackTrace();
            MLog.exception("VoiceActivityDetectionProcessor", e);
        }

        return PipelineErrorCode.SUCCESS;
    }

    // Recreates the output file and opens a writer on it.
    public final boolean openFile() {
        // Every failure returns false instead of throwing: an old file that can't be deleted, a
        // failed create, or any exception while opening the writer.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (!file.delete()) {
                    return false;
                }
            }
            if (!file.createNewFile()) {
                return false;
            }
            writer = new FileWriter(file);

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ErrorCode doRelease() {
        try {
            // The null check covers a release that happens without a successful openFile.
            if (writer != null) writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            MLog.exception("VoiceActivityDetectionProcessor", e);
        }
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        try {
            // Flushing on stop moves any lines still buffered in the writer into the file before
            // the base stop runs.
            if (writer != null) writer.flush();
        } catch (IOException e) {
            MLog.exception("VoiceActivityDetectionProcessor", e);
        }
        return super.doStop(latch);
    }

    protected VoiceActivityDetectionProcessor() {
        super(null, null);
    }

    public static class VoiceActivityDetectionProcessorInputPin extends AbstractProcessorInPlace.AbstractProcessorInPlaceInputPin {
        public final VoiceActivityDetectionProcessor processor;

        public VoiceActivityDetectionProcessorInputPin(@NonNull VoiceActivityDetectionProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(boolean currentState, Pin.AbstractOutputPin connectedPin) {
            boolean newState = currentState;
            // Setup runs only when currentState is true. With &&, the file is not touched when
            // detector.prepare fails, and either failure turns the connection down.
            if (currentState) {
                MAudioFormat format = getNegotiatedFormat().getAudioFormat();
                newState = processor.detector.prepare(format) && processor.openFile();
            }
            return super.completeConnection(newState, connectedPin);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Checks run in order and return the first failure: audio type, 48000 Hz, one channel,
            // then PCM_FLOAT. For example, stereo 48000 Hz input gets CHANNEL_NOT_MATCHED.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (format.getAudioFormat().getSampleRate() != 48000) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }
            if (format.getAudioFormat().getChannels() != 1) {
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }
            if (format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }

        @Override
        public int getBufferSize() {
            // Evaluates to 1920; at the required 48000 Hz mono input, 48 × 1 is one millisecond of
            // samples, so this covers 40 of those.
            return 40 * 48 * 1;
        }
    }

    /**
     * Adds no behaviour to the base in-place output pin.
     */
    public static class VoiceActivityDetectionProcessorOutputPin extends AbstractProcessorInPlace.AbstractProcessorInPlaceOutputPin {
        public VoiceActivityDetectionProcessorOutputPin(@NonNull VoiceActivityDetectionProcessor processor, int index) {
            super(processor, index);
        }
    }
}
