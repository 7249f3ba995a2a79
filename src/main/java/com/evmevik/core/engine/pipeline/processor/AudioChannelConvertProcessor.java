/*
 * Converts PCM audio between channel counts with an AudioChannelConvertor, through one input pin
 * at index 0 and one output pin at index 1, both built in the constructor. The output pin offers
 * the input's negotiated format with the channels replaced by the target count. It rejects a
 * proposed format whose sample rate or bit width differs from the input's. Applying a connection
 * stores that format's channel count as the new target. Each incoming package is converted into a
 * package from the output pin's allocator, which gets the input's timestamp and duration and a
 * size scaled to the target channels. That package is handed straight to the downstream receiver,
 * and the input package is released on every path.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioChannelConvertor;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class AudioChannelConvertProcessor extends AbstractProcessor {
    public final AudioChannelConvertorOutputPin outputPin;
    public final AudioChannelConvertorInputPin inputPin;
    /**
     * Target channel count. It starts as the constructor argument and is replaced by
     * applyChannelCount when the output connection is applied.
     */
    public int channelCount;

    /**
     * Set to null in doRelease, so no package may be converted after release.
     */
    public AudioChannelConvertor convertor = new AudioChannelConvertor();

    public AudioChannelConvertProcessor(@NonNull String name, int channelCount) {
        super(name);
        outputPin = new AudioChannelConvertorOutputPin(this, 0);
        inputPin = new AudioChannelConvertorInputPin(this, 0);
        this.channelCount = channelCount;
    }

    public static class AudioChannelConvertorInputPin extends AbstractProcessorInputPin {
        public final AudioChannelConvertProcessor processor;

        public AudioChannelConvertorInputPin(@NonNull AudioChannelConvertProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Checks run in order and the first mismatch is returned; a null format fails
            // outright.
            if (null == format)
                return NodeConnectedResult.CONNECTED_FAILED;
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;

            MAudioFormat audioFormat = format.getAudioFormat();
            if (audioFormat == null)
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;


            int channelCount = audioFormat.getChannels();
            // Any PCM sample rate and bit width is accepted here; only the input's channel count
            // is limited, to 1 or 2.
            if (channelCount != 1 && channelCount != 2)
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;


            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage pack) {
            // convertPackage releases the package, so the pin hands over ownership here.
            return processor.convertPackage(pack);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // The input pin offers no format list of its own.
            return null;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }
    }

    public static class AudioChannelConvertorOutputPin extends AbstractProcessorOutputPin {
        public final AudioChannelConvertProcessor processor;

        public AudioChannelConvertorOutputPin(@NonNull AudioChannelConvertProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // The offered format is derived from the input's, so nothing is offered until the
            // input pin is connected.
            if (!processor.inputPin.isConnected()) {
                return null;
            }

            // A new MMediaFormat is built from the input's negotiated format, and only its channel
            // count is set to the target.
            MMediaFormat inputFormat = processor.inputPin.getNegotiatedFormat();
            MMediaFormat format = new MMediaFormat(inputFormat);
            format.getAudioFormat().setChannels(processor.channelCount);
            Vector<MMediaFormat> list = new Vector<>();
            list.add(format);
            return list;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {

            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;

            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;

            if (format.getAudioFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }

            // The input pin must already be negotiated, since its format is dereferenced without a
            // null check.
            MAudioFormat inputFormat = processor.inputPin.getNegotiatedFormat().getAudioFormat();

            if (format.getAudioFormat().getSampleRate() != inputFormat.getSampleRate())
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;

            if (format.getAudioFormat().getBitPerSample() != inputFormat.getBitPerSample())
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;


            // The input's channel count is checked here, not the proposed one, so the offered
            // target channels are not limited by this method.
            int channelCount = inputFormat.getChannels();
            if (channelCount != 1 && channelCount != 2)
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            // Returns 0 when the input has no negotiated format or no audio format.
            MMediaFormat inputFormat = processor.getInputPins().get(0).getNegotiatedFormat();
            if (inputFormat == null) {
                return 0;
            }

            MAudioFormat audioFormat = inputFormat.getAudioFormat();
            if (audioFormat == null) {
                return 0;
            }

            // Scales the input allocator's buffer count by output over input channels with integer
            // division: 8 × 2 / 1 = 16 when going mono to stereo, and 8 × 1 / 2 = 4 the other way.
            return processor.getInputPins().get(0).getAllocator().getBufferCount() * format.getAudioFormat().getChannels() / audioFormat.getChannels();
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat format) {
            // The channel count of the format actually applied becomes the conversion target
            // before the base class records the connection.
            processor.applyChannelCount(format.getAudioFormat().getChannels());
            return super.applyConnection(allocator, format);
        }

        public ErrorCode deliver(@NonNull MediaPackage pack) {
            // Bypasses any queue and calls the connected pin's receiver directly, returning its
            // error code.
            return getConnectedInputPin().getReceiver().receive(pack);
        }
    }

    public final void applyChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    @Override
    public ErrorCode doRelease() {
        // The output allocator is released only if one was applied, then the convertor is released
        // and dropped.
        if (outputPin.getAllocator() != null) {
            outputPin.getAllocator().release();
        }

        convertor.release();

        convertor = null;
        return super.doRelease();
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 is the input pin and index 1 is the output pin; any other index gives null.
        if (index == 0) {
            return inputPin;
        } else if (index == 1) {
            return outputPin;
        }
        return null;
    }

    /**
     * get Processor input pins.
     *
     * @return pins
     */
    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> ret = new Vector<>();
        ret.add(inputPin);

        return ret;
    }

    /**
     * get processor out put pins.
     *
     * @return pins
     */
    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> ret = new Vector<>();
        ret.add(outputPin);

        return ret;
    }

    /**
     * get pin count.
     *
     * @return pin count
     */
    @Override
    public int getPinCount() {
        return 2;
    }

    public final ErrorCode convertPackage(@NonNull MediaPackage deliverPackage) {
        try {
            int size = deliverPackage.getSize();
            // An empty package produces no output and is still released by the finally block.
            if (size == 0)
                return PipelineErrorCode.SUCCESS;

            PackageAllocator allocator = outputPin.getAllocator();
            // With no package available, this counts as an error only while the allocator is
            // running; otherwise the input is dropped as success.
            MediaPackage outPack = allocator.get(-1);
            if (outPack == null) {
                return allocator.isRunning() ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
            }

            // Both buffers are rewound so the convertor reads and writes from their start.
            ByteBuffer inputBuffer = deliverPackage.getBuffer();
            ((Buffer) inputBuffer).rewind();
            ((Buffer) outPack.getBuffer()).rewind();

            MAudioFormat audioFormat = deliverPackage.getMediaFormat().getAudioFormat();

            // total samples over all input channels
            int sampleCount = size / audioFormat.getBitPerSample().getBytes();


            // A failed conversion returns a codec error, and the output package is not delivered.
            if (!convertor.convertChannel(inputBuffer, outPack.getBuffer(), audioFormat.getChannels(),
                    channelCount,
                    sampleCount, audioFormat.getBitPerSample())) {
                return NodeErrorCode.getCodecError();
            }

            // Changing channels does not change timing, so timestamp and duration are copied
            // unchanged.
            outPack.setTimestamp(deliverPackage.getTimestamp());
            outPack.setDuration(deliverPackage.getDuration());
            // Output bytes are the input bytes scaled by target over input channels; with 2-byte
            // samples, 4096 stereo bytes give 2048 samples, and 2048 × 1 × 2 / 2 = 2048 bytes in
            // mono.
            outPack.setSize(sampleCount * channelCount * audioFormat.getBitPerSample().getBytes() / audioFormat.getChannels());

            return outputPin.deliver(outPack);
        } finally {
            // The input package is released on every return and on exceptions, so callers must not
            // use it afterwards.
            deliverPackage.release();
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        /**
         * Issue ids 1 and 2 distinguish allocator and codec failures under this class's node id.
         */
        public static final NodeErrorCode allocatorError
                = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);

        public static final NodeErrorCode codecError
                = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 2);

        public NodeErrorCode(PipelineErrorCode parent, short nodeIDIssueId) {
            super(parent, NodeIDProvider.getInstance().
                            getId(AudioChannelConvertProcessor.class.getName()),
                    nodeIDIssueId);
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }
    }
}
