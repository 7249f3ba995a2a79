/*
 * Scales 16-bit or float PCM samples in place by a gain factor that can be set at any time. Input
 * acceptance rejects other sample widths and logs them. The output pin offers only a copy of the
 * negotiated input audio format, so output matches input. processInPlace picks the amplitude
 * modifier routine by sample width and maps a failed call to this node's codec error. Gains of
 * exactly 1, negative gains (including the initial -1) and NaN pass buffers through unchanged.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioAmplitudeModifier;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AmplitudeModifyProcessor extends AbstractProcessorInPlace
        implements AmplitudeModifierConfig {

    public static class AmplitudeModifyProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public AmplitudeModifyProcessorInputPin(@NonNull AmplitudeModifyProcessor processor,
                                                int pinIndex) {
            super(processor, pinIndex);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // No sample-rate or channel constraint is applied here; only the major format, sub
            // format and sample width are checked.
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if (mediaFormat.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT
                    && mediaFormat.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                MLog.error("AmplitudeModifyProcessor", "no support bitPerSample = " + mediaFormat.getAudioFormat().getBitPerSample().toString());
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }
            return super.acceptFormat(mediaFormat);
        }
    }

    public static class AmplitudeModifyProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {

        public final AmplitudeModifyProcessor processor;

        public AmplitudeModifyProcessorOutputPin(@NonNull AmplitudeModifyProcessor processor,
                                                 int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // No format is offered until the input pin is connected.
            if (!processor.getInputPin().isConnected()) {
                return null;
            }

            MAudioFormat inputAudioFormat = processor.getInputPin().getNegotiatedFormat().getAudioFormat();
            // The copied format is wrapped in a new media format, so downstream gets its own
            // instance with the input's audio parameters.
            MAudioFormat copy = new MAudioFormat();
            MAudioFormat.copyFrom(copy, inputAudioFormat);
            MMediaFormat mediaFormat = new MMediaFormat(
                    MMediaFormat.MajorFormat.AUDIO,
                    MMediaFormat.SubFormat.PCM_DATA,
                    copy);
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(mediaFormat);
            return formats;
        }
    }

    public final AudioAmplitudeModifier amplitudeModifier;
    /**
     * Volatile because setAmplitudeScale may run on another thread than processInPlace. The value
     * -1 marks a gain that was never set.
     */
    public volatile float gain;

    public AmplitudeModifyProcessor(@NonNull String name) {
        super(name, AllocateRule.UP_STREAM);
        amplitudeModifier = new AudioAmplitudeModifier();
        gain = -1f;
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new AmplitudeModifyProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new AmplitudeModifyProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(@NonNull MediaPackage mediaPackage) {
        ByteBuffer buffer = mediaPackage.getBuffer();
        // Rewound so the modifier reads from the start of the buffer.
        buffer.rewind();
        // A unit or unset (negative) gain leaves the samples untouched
        if (gain == 1f || !(gain >= 0)) {
            // NaN also fails the gain >= 0 test, so it is handled like an unset gain.
            return PipelineErrorCode.SUCCESS;
        }

        // Stays false for any sample width without a case, which turns into a codec error.
        // acceptFormat already rejects such widths.
        boolean result = false;
        switch (mediaPackage.getMediaFormat().getAudioFormat().getBitPerSample()) {
            case PCM_FLOAT:
                // The package size is in bytes and bounds how much of the buffer is scaled.
                result = amplitudeModifier.modifyFloatByteBuffer(buffer, gain, mediaPackage.getSize());
                break;
            case PCM_16_BIT:
                result = amplitudeModifier.modifyInt16ByteBuffer(buffer, gain, mediaPackage.getSize());
                break;
        }

        if (!result) {
            return NodeErrorCode.getCodecError();
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void setAmplitudeScale(float scale) {
        // Not validated. For example, 0.5 is applied on the next package, while -2 turns scaling
        // off.
        gain = scale;
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Single shared instance carrying this node's id from NodeIDProvider and sub-id 1.
         */
        public final static NodeErrorCode codecError
                = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 1);

        public NodeErrorCode(PipelineErrorCode code, short id) {
            super(code, NodeIDProvider.getInstance()
                    .getId(AmplitudeModifyProcessor.class.getName()), id);
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }
    }
}
