/*
 * Converts PCM sample width, such as 16-bit to float, into an output buffer this object owns and
 * grows as needed, describing the result in a format object it reuses.
 */
package com.evmevik.core.engine.media.audio.format;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioSampleConvertor;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.utils.DebugAssert;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HoldResultSampleConvertor implements _Core_ {
    public final AudioSampleConvertor convertor =
            new AudioSampleConvertor();
    public ByteBuffer outputBuffer;
    public MAudioFormat outputFormat;

    public ByteBuffer convert(
            ByteBuffer inHolder,
            MAudioFormat inFormat,
            MAudioFormat.BitPerSample outBits) {
        // Input must have position equal to limit; it is rewound before reading.
        if (inHolder.hasRemaining()) {
            throw new IllegalArgumentException("in buffer must not has remaining!");
        }
        int inFrames = AudioUtils.toFrameCount(inFormat, inHolder.limit());
        // Output bytes are frames times output width times channels: 1024 stereo frames to float
        // need 1024 * 4 * 2 = 8192 bytes.
        int payloadSize = inFrames * outBits.getBytes()* inFormat.getChannels();
        if (outputBuffer == null || outputBuffer.capacity() < payloadSize) {
            outputBuffer = ByteBuffer.allocateDirect(payloadSize);
            outputBuffer.order(ByteOrder.nativeOrder());
        }
        // modify output format
        if (outputFormat==null) {
            outputFormat = new MAudioFormat(
                    inFormat.getSampleRate(),
                    inFormat.getChannels(),
                    outBits);
        } else {
            outputFormat.setSampleRate(inFormat.getSampleRate());
            outputFormat.setChannels(inFormat.getChannels());
            outputFormat.setBitPerSample(outBits);
        }
        //ready for process
        ((Buffer) inHolder).rewind();
        ((Buffer) outputBuffer).rewind();
        //process
        int limitResult =
                convertor.convert(
                        inHolder,
                        inFormat.getBitPerSample().getBytes(),
                        inFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT),
                        inHolder.limit(),
                        outputBuffer,
                        outBits.getBytes(),
                        outBits.equals(MAudioFormat.BitPerSample.PCM_FLOAT),
                        outputBuffer.capacity());
        //after process
        DebugAssert.check(limitResult == payloadSize, "data not process complete");
        ((Buffer) outputBuffer).limit(limitResult);
        ((Buffer) outputBuffer).position(outputBuffer.limit());
        // The converter receives each side's byte width, a float flag and its byte length or
        // capacity, and returns bytes written; that count must equal payloadSize and becomes the
        // limit, with position moved to it.
        return outputBuffer;
    }

    public MAudioFormat getOutputFormat() {
        return outputFormat;
    }

    public void release() {
        convertor.release();
    }
}
