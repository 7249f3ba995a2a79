/*
 * Converts PCM buffers to one fixed target format by chaining channel, sample-width and
 * sample-rate stages. Each stage passes its input through when that property already matches, or
 * calls its helper and stores the output in its own reused result holder. Holders and helper
 * output buffers are overwritten by the next call, so a returned result is valid only until then.
 * Every helper takes a buffer whose position equals its limit and returns one in that state, so
 * each stage's output feeds the next directly.
 */
package com.evmevik.core.engine.media.audio.format;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.BiResult;
import com.evmevik.core.engine.utils.DebugAssert;

import java.nio.ByteBuffer;

public class AudioFormatConvertor implements _Core_ {
    public final HoldResultChannelConvertor channelConvertor =
            new HoldResultChannelConvertor();
    public final HoldResultSampleConvertor sampleConvertor =
            new HoldResultSampleConvertor();
    public final MAudioFormat targetFormat;
    /**
     * Created on the first call that needs a rate change, from that call's input format; stays
     * null while rates match.
     */
    public HoldResultResampler resampler;

    /*tmp result*/
    public final BiResult<MAudioFormat, ByteBuffer> inputResult =
            new BiResult<>();
    public final BiResult<MAudioFormat, ByteBuffer> channelResult =
            new BiResult<>();
    public final BiResult<MAudioFormat, ByteBuffer> sampleResult =
            new BiResult<>();
    public final BiResult<MAudioFormat, ByteBuffer> resampleResult =
            new BiResult<>();
    public final BiResult<MAudioFormat, ByteBuffer> outputResult =
            new BiResult<>();

    public AudioFormatConvertor(MAudioFormat targetFormat) {
        this.targetFormat = targetFormat;
    }

    /**
     * Frame count is kept: the assertion compares bytes per channel, e.g. 4096 stereo bytes give
     * 2048 per channel, so the mono output must be 2048 bytes.
     */
    public final BiResult<MAudioFormat, ByteBuffer> convertChannels(BiResult<MAudioFormat, ByteBuffer> input) {
        if (input.first.getChannels() != targetFormat.getChannels()) {
            ByteBuffer outChannelCover =
                    channelConvertor.convert(input.second,
                            input.first,
                            targetFormat.getChannels());
            channelResult.second = outChannelCover;
            channelResult.first = channelConvertor.getOutputFormat();
            DebugAssert.check(
                    input.second.limit() / input.first.getChannels() == channelResult.second.limit() / targetFormat.getChannels(),
                    "channelCover data miss!");
        } else {
            channelResult.second = input.second;
            channelResult.first = input.first;
        }
        return channelResult;
    }

    /**
     * Wraps a bare format and buffer in the reused inputResult; the buffer must have no remaining
     * bytes.
     */
    public BiResult<MAudioFormat, ByteBuffer> convert(MAudioFormat inputFormat, ByteBuffer inputBuffer) {
        inputResult.first = inputFormat;
        inputResult.second = inputBuffer;
        return process(inputResult);
    }

    @NonNull
    public BiResult<MAudioFormat, ByteBuffer> process(BiResult<MAudioFormat, ByteBuffer> input) {
        // When channels are dropped they are dropped first, so sample conversion and resampling
        // handle fewer channels; otherwise the channel stage runs last. Stereo to mono runs
        // channels, samples, rate; mono to stereo runs samples, rate, channels.
        boolean chanFull = input.first.getChannels() > targetFormat.getChannels();
        BiResult<MAudioFormat, ByteBuffer> result = chanFull ? convertChannels(input) : input;
        result = resample(convertSamples(result));
        result = chanFull ? result : convertChannels(result);
        // Copied into outputResult so callers get the same holder whichever stage produced the
        // data.
        outputResult.first = result.first;
        outputResult.second = result.second;
        return outputResult;
    }

    public void release() {
        channelConvertor.release();
        sampleConvertor.release();
        // The resampler exists only if some call needed a rate change.
        if (resampler != null) {
            resampler.release();
        }
    }

    public final BiResult<MAudioFormat, ByteBuffer> resample(BiResult<MAudioFormat, ByteBuffer> input) {
        if (input.first.getSampleRate() != targetFormat.getSampleRate()) {
            if (resampler == null) {
                /*buffer count default input*/
                resampler = new HoldResultResampler(
                        input.first,
                        targetFormat.getSampleRate());
                // Sized from the byte limit of this first buffer.
                resampler.allocate(input.second.limit());
            }
            // Regrows the output when a later buffer is larger than the last allocation; smaller
            // buffers reuse it.
            if (resampler.getInputFrames() < input.second.limit()) {
                resampler.allocate(input.second.limit());
            }
            resampleResult.second = resampler.resample(input.second);
            resampleResult.first = resampler.getOutputFormat();
        } else {
            resampleResult.first = input.first;
            resampleResult.second = input.second;
        }
        return resampleResult;
    }

    public final BiResult<MAudioFormat, ByteBuffer> convertSamples(BiResult<MAudioFormat, ByteBuffer> input) {
        if (!input.first.getBitPerSample().equals(targetFormat.getBitPerSample())) {
            ByteBuffer outSampleCover =
                    sampleConvertor.convert(input.second,
                            input.first,
                            targetFormat.getBitPerSample());
            sampleResult.second = outSampleCover;
            sampleResult.first = sampleConvertor.getOutputFormat();
            // Sample count is kept across the width change: 4096 bytes of 16-bit data are 2048
            // samples, so float output must be 8192 bytes.
            DebugAssert.check(
                    input.second.limit() / input.first.getBitPerSample().getBytes() == sampleResult.second.limit() / targetFormat.getBitPerSample().getBytes(),
                    "sampleCover data miss");
        } else {
            sampleResult.second = input.second;
            sampleResult.first = input.first;
        }
        return sampleResult;
    }
}
