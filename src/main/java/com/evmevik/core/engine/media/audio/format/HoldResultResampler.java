/*
 * Changes the sample rate of 16-bit or float PCM through AudioResampler, initialized once in the
 * constructor for the input format's channels and rates. allocate must run before resample to
 * create the output buffer, and runs again when inputs grow.
 */
package com.evmevik.core.engine.media.audio.format;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioResampler;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HoldResultResampler implements _Core_ {
    public final AudioResampler resampler =
            new AudioResampler();
    public final MAudioFormat inputFormat;
    public final int outputRate;
    /**
     * Holds the value last passed to allocate; AudioFormatConvertor passes a byte limit and
     * compares against it.
     */
    public int inputFrames;
    public final MAudioFormat outputFormat;
    public ByteBuffer outputBuffer;

    public HoldResultResampler(MAudioFormat inputFormat, int outputRate) {
        this.inputFormat = inputFormat;
        this.outputRate = outputRate;
        resampler.initialize(inputFormat.getChannels(), inputFormat.getSampleRate(), outputRate);
        // Output keeps the input's channels and width and takes only the new rate.
        outputFormat = new MAudioFormat(
                outputRate,
                inputFormat.getChannels(),
                inputFormat.getBitPerSample());
    }

    public final int getInputFrames() {
        return inputFrames;
    }

    public MAudioFormat getOutputFormat() {
        return outputFormat;
    }

    public void release() {
        resampler.release();
    }

    public void allocate(int inputFrames) {
        this.inputFrames = inputFrames;
        // Size is input samples times the rate ratio, rounded, times bytes per sample: 3840 bytes
        // of 16-bit audio from 44100 to 48000 are 1920 samples, 2089.8 rounds to 2090, giving 4180
        // bytes.
        outputBuffer =
                ByteBuffer.allocateDirect(
                        Math.round(
                                inputFrames / inputFormat.getBitPerSample().getBytes() * outputRate * 1.0f / inputFormat.getSampleRate()) *
                                inputFormat.getBitPerSample().getBytes());
        outputBuffer.order(ByteOrder.nativeOrder());
    }

    public ByteBuffer resample(ByteBuffer inputBuffer) {
        if (inputBuffer.hasRemaining()) {
            throw new IllegalArgumentException("in buffer must not has remaining!");
        }
        //ready for process
        ((Buffer) inputBuffer).rewind();
        ((Buffer) outputBuffer).rewind();
        //process
        int outFrames = 0;
        // Only 16-bit and float input are processed; any other width leaves outFrames at 0, so the
        // returned buffer is empty.
        if (MAudioFormat.BitPerSample.PCM_16_BIT.equals(
                inputFormat.getBitPerSample())) {
            outFrames = resampler.processInt16(inputBuffer, outputBuffer);
        } else if (MAudioFormat.BitPerSample.PCM_FLOAT.equals(
                inputFormat.getBitPerSample())) {
            outFrames = resampler.processFloat(inputBuffer, outputBuffer);
        }
        // A negative count from the resampler yields an empty buffer instead of an exception.
        if (outFrames < 0) {
            ((Buffer) outputBuffer).limit(0);
            ((Buffer) outputBuffer).position(0);
            return outputBuffer;
        }
        int outLimit = outFrames * outputFormat.getBitPerSample().getBytes();
        ((Buffer) outputBuffer).limit(outLimit);
        //after process
        ((Buffer) outputBuffer).position(outputBuffer.limit());
        return outputBuffer;
    }
}
