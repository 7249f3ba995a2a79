/*
 * Converts PCM audio to a target sample rate while keeping channel count and sample width, writing
 * each result into a package from the output pin's allocator. The input pin accepts PCM audio with
 * float or 16-bit samples and a positive rate. The output pin offers the input's negotiated format
 * with the rate replaced by the processor's target. On connection, the output pin initialises the
 * resampler and time modifier before the base connection runs. Each incoming package goes through
 * resample, which always releases the input and sends the output straight to the downstream
 * receiver. Prepare resets the resampler and time modifier, and a seek sets the time modifier's
 * offset.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioResampler;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * The audio resample processor, for resampling the audio pcm data
 * <p>
 * 音频重采样处理节点
 *
 */
public class AudioResampleProcessor extends AbstractProcessor {

    public final AudioResampleProcessorInputPin inputPin;
    public final AudioResampleProcessorOutputPin outputPin;
    public final AudioResampler resampler;
    public final AudioMediaPackageTimeModifier timeModifier;
    /**
     * The target output rate, first taken from the constructor. updateSampleRate replaces it when
     * the output connection initialises the resampler. The output pin reads it when offering
     * formats and sizing buffers.
     */
    public int sampleRate;

    public AudioResampleProcessor(@NonNull String rawName, int sampleRate) {
        super(rawName);
        inputPin = new AudioResampleProcessorInputPin(this, 0);
        outputPin = new AudioResampleProcessorOutputPin(this, 0);
        resampler = new AudioResampler();
        this.timeModifier = new AudioMediaPackageTimeModifier();
        this.sampleRate = sampleRate;
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 is the input and 1 the output, matching getPinCount; any other index gives null.
        if (index == 0) {
            return inputPin;
        } else if (index == 1) {
            return outputPin;
        }
        return null;
    }

    public final boolean updateSampleRate(int expectedSampleRate) {
        // The input pin must already be connected, because its negotiated format supplies the
        // source channels and rate.
        MAudioFormat inputFormat = inputPin.getNegotiatedFormat().getAudioFormat();
        if (resampler.initialize(inputFormat.getChannels(),
                inputFormat.getSampleRate(),
                expectedSampleRate)) {
            // Updates the target rate only when init succeeds. A failed init returns false, so
            // the output connection fails instead of keeping the old rate.
            this.sampleRate = expectedSampleRate;
            return true;
        }

        return false;
    }

    public final void configureTimeModifier(MAudioFormat format) {
        // Called from applyConnection with the accepted output format, which carries the new
        // sample rate.
        timeModifier.setFormat(format);
    }

    public final ErrorCode resample(MediaPackage inPackage) {
        PackageAllocator allocator = outputPin.getAllocator();
        MediaPackage outputPackage = allocator.get(-1);

        // While this stays negative, the finally block releases the output package. Once a process
        // call returns zero or more, the package is delivered and is not released here.
        int outputSize = -1;

        try {
            if (outputPackage == null) {
                // When no package is returned and the allocator is still running, that is an
                // allocator error. When it is not running, the input is dropped and SUCCESS is
                // returned; the finally block still releases it.
                return allocator.isRunning() ? NodeErrorCode.allocatorError() : PipelineErrorCode.SUCCESS;
            }

            ByteBuffer inputByte = inPackage.getBuffer();
            ((Buffer) inputByte).rewind();
            // The original limit is saved here and restored after a successful conversion.
            // Narrowing the limit to the package size means only valid bytes are read; for
            // example, a 4096-byte buffer holding 1000 bytes is read as 1000.
            int pos = inputByte.limit();
            ((Buffer) inputByte).limit(inPackage.getSize());

            ByteBuffer outputBuffer = outputPackage.getBuffer();
            ((Buffer) outputBuffer).rewind();
            if (MAudioFormat.BitPerSample.PCM_16_BIT == inputPin.getNegotiatedFormat().getAudioFormat().getBitPerSample()) {
                // The returned count is in samples, so shifting left by 1 gives bytes for 2-byte
                // samples; for example, 512 samples become 1024 bytes.
                outputSize = resampler.processInt16(inputByte, outputBuffer);
                if (outputSize < 0) {
                    // A negative count is a codec error. The finally block then releases both
                    // packages, and the input limit is left narrowed.
                    return NodeErrorCode.codecError();
                }
                outputPackage.setSize(outputSize << 1);
            } else if (MAudioFormat.BitPerSample.PCM_FLOAT == inputPin.getNegotiatedFormat().getAudioFormat().getBitPerSample()) {
                // For 4-byte float samples the shift is 2; for example, 512 samples become 2048
                // bytes.
                outputSize = resampler.processFloat(inputByte, outputBuffer);
                if (outputSize < 0) {
                    return NodeErrorCode.codecError();
                }
                outputPackage.setSize(outputSize << 2);
            }

            ((Buffer) inputByte).limit(pos);
            timeModifier.process(outputPackage);

            // Returns whatever the downstream receiver returns. Ownership of the output package
            // passes on, because outputSize is now non-negative.
            return outputPin.deliverPackage(outputPackage);

        } finally {
            // The input package is released on every path, including early returns and exceptions,
            // since the output package carries the result.
            inPackage.release();
            if (outputPackage != null && outputSize < 0) {
                outputPackage.release();
            }
        }
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // Both are reset before the base prepare, so state from a previous run does not carry into
        // the next.
        resampler.reset();
        timeModifier.reset();
        return super.doPrepare();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        // Builds a new one-element vector on each call.
        Vector<AbstractProcessorInputPin> pins = new Vector<>();
        pins.add(inputPin);
        return pins;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> pins = new Vector<>();
        pins.add(outputPin);
        return pins;
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time startTime) {
        // The offset is set before the base class passes the seek on.
        timeModifier.setTimeOffset(startTime);
        return super.deliverSeek(pinIndex, startTime);
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    public static class AudioResampleProcessorInputPin extends AbstractProcessorInputPin {

        public final AudioResampleProcessor processor;

        public AudioResampleProcessorInputPin(@NonNull AudioResampleProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            // Only raw PCM data is accepted, because resample reads the buffer directly as 16-bit
            // or float samples.
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            MAudioFormat audioFormat = mediaFormat.getAudioFormat();
            if (audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT
                    && audioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            // A rate of zero would make the output pin's getBufferSize divide by zero.
            if (audioFormat.getSampleRate() <= 0) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }

            // The base class check is not called, so these tests decide acceptance on their own.
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            return processor.resample(mediaPackage);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }
    }

    public static class AudioResampleProcessorOutputPin extends AbstractProcessorOutputPin {

        public final AudioResampleProcessor processor;

        public AudioResampleProcessorOutputPin(@NonNull AudioResampleProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Nothing can be offered until the input is connected, because the offered format is
            // built from the input's negotiated format.
            if (!processor.inputPin.isConnected()) {
                return null;
            }

            MMediaFormat baseFormat = processor.inputPin.getNegotiatedFormat();
            MMediaFormat expect = new MMediaFormat(baseFormat);
            // Only the rate is set to the target, so channels and width come from the input side.
            expect.getAudioFormat().setSampleRate(processor.sampleRate);
            Vector<MMediaFormat> result = new Vector<>();
            result.add(expect);
            return result;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            // Channels and width must equal the input's, since only the rate changes. Any positive
            // rate passes here, and applyConnection then checks whether the resampler can be
            // initialised for it.
            MAudioFormat baseAudioFormat = processor.inputPin.getNegotiatedFormat().getAudioFormat();
            MAudioFormat audioFormat = mediaFormat.getAudioFormat();

            if (baseAudioFormat.getChannels() != audioFormat.getChannels()) {
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }

            if (baseAudioFormat.getBitPerSample() != audioFormat.getBitPerSample()) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            if (audioFormat.getSampleRate() <= 0) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat desiredFormat) {
            if (!processor.inputPin.isConnected()) {
                return 0;
            }

            MMediaFormat baseFormat = processor.inputPin.getNegotiatedFormat();
            int oldSampleRate = baseFormat.getAudioFormat().getSampleRate();
            long numBufferOld = processor.inputPin.getAllocator().getBufferCount();
            // Despite its name, this value is the bytes per frame, that is, channels times bytes
            // per sample.
            int sampleCount = baseFormat.getAudioFormat().getChannels() * baseFormat.getAudioFormat().getBitPerSample().getBytes();
            long numBufferExpected = numBufferOld * processor.sampleRate;
            // Scales the input allocator's count by the rate ratio. For example, 4096 at 44100 Hz
            // to 48000 Hz stereo 16-bit (4 bytes per frame) gives (4096 * 48000 * 4 + 3) / (44100
            // * 4) = 786432003 / 176400 = 4458.
            return (int) ((numBufferExpected * ((long) sampleCount) + ((long) sampleCount) - 1) / ((long) (oldSampleRate * sampleCount)));
        }

        @Override
        public int getBufferCount() {
            if (!processor.inputPin.isConnected()) {
                return 0;
            }
            // Takes the number of packages currently available from the input allocator.
            return processor.inputPin.getAllocator().getAvailableCount();
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat acceptedFormat) {
            // The resampler is initialised for the accepted rate before the base connection. If
            // init fails, the connection is refused and the base applyConnection never runs.
            boolean isSuccess = processor.updateSampleRate(acceptedFormat.getAudioFormat().getSampleRate());
            if (!isSuccess) {
                return false;
            }

            processor.configureTimeModifier(acceptedFormat.getAudioFormat());
            return super.applyConnection(allocator, acceptedFormat);
        }

        public final ErrorCode deliverPackage(MediaPackage aPackage) {
            // Hands the package directly to the connected input's receiver; its result becomes the
            // return value of resample.
            return getConnectedInputPin().getReceiver().receive(aPackage);
        }

    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public static final NodeErrorCode allocatorErrorCode;
        public static final NodeErrorCode codecErrorCode;

        static {
            // Both codes are built once, when the class loads, and the static accessors below
            // always return these same instances.
            allocatorErrorCode = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
            codecErrorCode = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 2);
        }

        /**
         * Construct a new error code.
         *
         * @param pipelineErrorCode the pipeline error code
         * @param code              the error code
         */
        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short code) {
            // The node id comes from the class name, so both codes share one id and differ only by
            // the short code.
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(AudioResampleProcessor.class.getName()), code);
        }

        /**
         * Returns the error code for an allocator error.
         *
         * @return the error code
         */
        public static NodeErrorCode allocatorError() {
            return allocatorErrorCode;
        }

        public static NodeErrorCode codecError() {
            return codecErrorCode;
        }
    }

}
