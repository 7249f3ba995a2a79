/*
 * Changes the channel count of a PCM buffer and keeps the result in an output buffer owned by this
 * object, reused across calls while it is large enough.
 */
package com.evmevik.core.engine.media.audio.format;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioChannelConvertor;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.utils.DebugAssert;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HoldResultChannelConvertor implements _Core_ {
    public final AudioChannelConvertor convertor =
            new AudioChannelConvertor();
    public MAudioFormat outputFormat;
    public ByteBuffer outputBuffer;

    public ByteBuffer convert(
            ByteBuffer inHolder,
            MAudioFormat inFormat,
            int outChannelCount) {
        // The input must be in its written state, position equal to limit, as every stage in this
        // package leaves its output.
        if (inHolder.hasRemaining()) {
            throw new IllegalArgumentException("in buffer must not has remaining!");
        }
        int inFrames = AudioUtils.toFrameCount(inFormat, inHolder.limit());
        // Built once from the first call's sample rate, width and requested channels, then reused.
        if (outputFormat == null) {
            //init out format
            outputFormat = new MAudioFormat(
                    inFormat.getSampleRate(),
                    outChannelCount,
                    inFormat.getBitPerSample());
        }
        int payloadSize = AudioUtils.toByteCount(outputFormat, inFrames);
        // The buffer only grows; a smaller payload reuses the larger one and the limit trims it.
        if (outputBuffer == null || outputBuffer.capacity() < payloadSize) {
            outputBuffer = ByteBuffer.allocateDirect(payloadSize);
            outputBuffer.order(ByteOrder.nativeOrder());
        }
        /*ready for process*/
        ((Buffer) inHolder).rewind();
        ((Buffer) outputBuffer).rewind();
        /*convert*/
        boolean isSuccess =
                convertor.convertChannel(inHolder, outputBuffer,
                        inFormat.getChannels(), outChannelCount,
                        inFrames * inFormat.getChannels(), inFormat.getBitPerSample());
        // The count passed is total input samples, frames times input channels, e.g. 1024 stereo
        // frames give 2048.
        DebugAssert.check(isSuccess, "channel transform error!");
        /*after process*/
        ((Buffer) outputBuffer).limit(payloadSize);
        ((Buffer) outputBuffer).position(outputBuffer.limit());
        // Returned with position at limit, ready for the next stage.
        return outputBuffer;
    }

    public MAudioFormat getOutputFormat() {
        return outputFormat;
    }

    public void release() {
        convertor.release();
    }
}
