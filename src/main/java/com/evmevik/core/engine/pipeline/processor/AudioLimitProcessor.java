/*
 * Applies a limiter to float PCM audio using the base class's buffered effect processing.
 * isBufferRequired is always true, and processBuffered runs the limiter over one package,
 * shrinking the package to the limiter's output size. The limiter is initialised with the
 * negotiated format when the input connects and is flushed when a flush arrives. Input is
 * restricted to float PCM at 16, 32 or 48 kHz.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioLimiter;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.ByteBuffer;

public class AudioLimitProcessor extends AbstractAudioEffectProcessor {
    public final AudioLimiter limiter = new AudioLimiter();

    @Override
    public boolean isBufferRequired() {
        return true;
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AudioLimitProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AudioLimitProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processBuffered(MediaPackage mediaPackage,boolean flushOrEos) {
        int outSize;
        ByteBuffer buffer = mediaPackage.getBuffer();
        // For a flush or end of stream, -1 is passed instead of the package size.
        int bufferSize = flushOrEos ? -1 : mediaPackage.getSize();

        outSize = limiter.processFloat(buffer,bufferSize);
        // When the limiter gives no output, the package size stays unchanged and SKIPPED is
        // returned.
        if(outSize <= 0){
            return NodeErrorCode.SKIPPED;
        }
        mediaPackage.setSize(outSize);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean deliverFlush(int upstreamPinIndex) {
        // Limiter state is cleared before the flush is passed downstream.
        limiter.flush();

        return super.deliverFlush(upstreamPinIndex);
    }

    public AudioLimitProcessor(@NonNull String nodeName) {
        super(nodeName, AllocateRule.UP_STREAM);
    }

    public static class AudioLimitProcessorOutputPin extends AbstractAudioEffectProcessorOutputPin{
        public AudioLimitProcessorOutputPin(@NonNull AudioLimitProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public static class AudioLimitProcessorInputPin extends AbstractAudioEffectProcessorInputPin{
        public final AudioLimitProcessor processor;

        public AudioLimitProcessorInputPin(@NonNull AudioLimitProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public int getBufferCount() {
            // The input side asks for 8 buffers.
            return 8;
        }

        @Override
        public boolean completeConnection(boolean success, Pin.AbstractOutputPin output) {
            // A failed limiter init turns a successful connection into a failed one.
            return super.completeConnection(success ? processor.limiter.init(this.getNegotiatedFormat().getAudioFormat()) : success, output);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if(format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if(format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if(format.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            int sampleRate = format.getAudioFormat().getSampleRate();

            // Only these three sample rates are accepted; for example, 44100 returns
            // SAMPLE_RATE_NOT_MATCHED.
            if(sampleRate != 16000 && sampleRate != 32000 && sampleRate != 48000) {
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }

            return super.acceptFormat(format);
        }
    }
}
