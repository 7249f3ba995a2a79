/*
 * Converts PCM audio packages from the input pin's negotiated sample width to a target width fixed
 * at construction, in a node with one input and one output pin. Each package on the input pin goes
 * to convertPackage. That method takes an empty package from the output allocator, copies or
 * converts the samples into it, carries over timing and hands it downstream. The output pin offers
 * the input's negotiated format with only the bit width replaced. It accepts a downstream format
 * only when the sample rate and channel count match the input.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioSampleConvertor;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AudioSampleConvertProcessor extends AbstractProcessor {

    public final AudioSampleConvertor convertor = new AudioSampleConvertor(); //音频采样数据转换器
    public final AudioSampleConvertProcessorInputPin inputPin = new AudioSampleConvertProcessorInputPin(this, 0); //输入pin
    public final AudioSampleConvertProcessorOutputPin outputPin = new AudioSampleConvertProcessorOutputPin(this, 0); //输出pin
    public final MAudioFormat.BitPerSample targetBitPerSample; //输出音频的采样位数

    public AudioSampleConvertProcessor(@NonNull String nodeName, @NonNull MAudioFormat.BitPerSample bitPerSample) {
        super(nodeName);
        targetBitPerSample = bitPerSample;
    }

    public static ErrorCode convertInputPackage(AudioSampleConvertProcessor audioSampleConvertProcessor, MediaPackage mediaPackage) {
        return audioSampleConvertProcessor.convertPackage(mediaPackage); //执行音频采用值转换
    }

    public static AudioSampleConvertProcessorInputPin getInputPin(AudioSampleConvertProcessor audioSampleConvertProcessor) {
        return audioSampleConvertProcessor.inputPin;
    }

    public static MAudioFormat.BitPerSample getTargetBitPerSample(AudioSampleConvertProcessor audioSampleConvertProcessor) {
        return audioSampleConvertProcessor.targetBitPerSample;
    }

    @Override
    public int getPinCount() {
        return 2; //一个输入、一个输出
    }

    @Override
    public Pin getPin(int i) {
        // Index 0 is the input pin and 1 the output pin; any other index gives null.
        if (i == 0) {
            return inputPin;
        }
        if (i == 1) {
            return outputPin;
        }
        return null;
    }

    //仅同格式拷贝及16位与float互转会写入数据，其余组合不写入数据，返回false
    public final boolean convertSamples(ByteBuffer inBuffer, MAudioFormat inAudioFormat, ByteBuffer outBuffer,
                                        MAudioFormat outAudioFormat, int sampleCount) {
        if (inAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_8_BIT) { //如果输入音频的采样位数为8位
            if (outAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_8_BIT) { //如果输出音频的采样位数为8位，同一个类型可以直接赋值
                // ByteBuffer.put copies every remaining byte of the source. sampleCount is not
                // used on same-width paths, and the target must have room for all of them.
                outBuffer.put(inBuffer);
                return true;
            }
            return false;
        }
        if (inAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_16_BIT) { //如果输入音频的采样位数为16位
            if (outAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_16_BIT) { //输出与输入类型一致
                outBuffer.put(inBuffer);
                return true;
            }
            if (outAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return false;
            }
            // Only the 16-bit to float path, and its reverse below, reads sampleCount; the
            // converter handles that many samples.
            convertor.int16ToFloat(inBuffer, outBuffer, sampleCount);
            return true;
        }
        if (inAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_24_BIT) {
            if (outAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_24_BIT) {
                outBuffer.put(inBuffer);
                return true;
            }
            return false;
        }
        if (inAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_32_BIT) {
            if (outAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_32_BIT) {
                outBuffer.put(inBuffer);
                return true;
            }
            return false;
        }
        // Reached only for widths other than 8, 16, 24 and 32 bits. Anything that is neither
        // 64-bit nor float is rejected, and float may go to 16-bit or float.
        if (inAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_64_BIT) {
            if (inAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return false;
            }
            if (outAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_16_BIT) {
                convertor.floatToInt16(inBuffer, outBuffer, sampleCount);
                return true;
            }
            if (outAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                return false;
            }
            //直接写入目标音频数据空间中
            outBuffer.put(inBuffer);
            return true;
        }
        // A 64-bit input only passes through unchanged to a 64-bit output.
        if (outAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_64_BIT) {
            return false;
        }
        outBuffer.put(inBuffer);
        return true;

    }

    public final ErrorCode convertPackage(MediaPackage inMediaPackage) {
        try {
            PackageAllocator allocator = outputPin.getAllocator();
            // Takes the empty output package from the output pin's allocator, passing -1 to get.
            MediaPackage outMediaPackage = allocator.get(-1);
            if (outMediaPackage == null) {
                // A null package is an allocator error only while the allocator is still running.
                // Once it has stopped, the dropped input counts as success.
                return allocator.isRunning() ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
            }
            // Here inBuffer holds the output package's buffer and outBuffer the input package's.
            // The convertSamples call passes outBuffer as its source and inBuffer as its
            // destination, so data still flows from input to output.
            ByteBuffer inBuffer = outMediaPackage.getBuffer();
            inBuffer.rewind();
            ByteBuffer outBuffer = inMediaPackage.getBuffer();
            outBuffer.rewind();
            MAudioFormat inAudioFormat = inMediaPackage.getMediaFormat().getAudioFormat();
            // The sample count comes from the input width. For example, 1024 bytes of 16-bit input
            // give 512 samples.
            int sampleCount = inMediaPackage.getSize() / inAudioFormat.getBitPerSample().getBytes(); //输入音频的采样数
            if (!convertSamples(outBuffer, inAudioFormat/*input audio format*/, inBuffer, outMediaPackage.getMediaFormat().getAudioFormat(), sampleCount)) {
                return NodeErrorCode.getCodecError();
            }
            outMediaPackage.setDuration(inMediaPackage.getDuration());
            outMediaPackage.setTimestamp(inMediaPackage.getTimestamp());
            // The output size is the same sample count times the output width. The 512 samples
            // above become 2048 bytes as float.
            outMediaPackage.setSize(sampleCount * outMediaPackage.getMediaFormat().getAudioFormat().getBitPerSample().getBytes());
            return outputPin.deliverPackage(outMediaPackage);
        } finally {
            // The input package is released on every path, including early returns and exceptions.
            // Callers must not use it after this method returns.
            inMediaPackage.release();
        }

    }

    @Override
    public ErrorCode doRelease() {
        // The allocator may be null, for example if no output connection exists, so it is released
        // only when present. The converter is released before the base class's own release.
        if (outputPin.getAllocator() != null) {
            outputPin.getAllocator().release();
        }
        this.convertor.release();
        return super.doRelease();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> v = new Vector<>();
        v.add(inputPin);
        return v;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> v = new Vector<>();
        v.add(outputPin);
        return v;
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1); //分配器错误
        public static final NodeErrorCode codecError = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 2); //格式转换错误

        public NodeErrorCode(PipelineErrorCode baseErrorCode, short subErrorCode) {
            super(baseErrorCode, NodeIDProvider.getInstance().getId(AudioSampleConvertProcessor.class.getName()), subErrorCode);
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }

    }

    public static class AudioSampleConvertProcessorInputPin extends AbstractProcessorInputPin {

        public final AudioSampleConvertProcessor processor;

        public AudioSampleConvertProcessorInputPin(@NonNull AudioSampleConvertProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage inMediaPackage) {
            // Ownership of the package passes to convertPackage, which always releases it.
            return AudioSampleConvertProcessor.convertInputPackage(processor, inMediaPackage); //执行音频采用值转换
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // This pin lists no formats and reports a buffer size of 0.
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

    public static class AudioSampleConvertProcessorOutputPin extends AbstractProcessorOutputPin {

        public final AudioSampleConvertProcessor processor;

        public AudioSampleConvertProcessorOutputPin(@NonNull AudioSampleConvertProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Nothing is offered until the input is connected, because the output format is built
            // from the input's negotiated format.
            if (!getInputPin(processor).isConnected()) { //如果输入pin没有连接
                return null;
            }
            MMediaFormat inputMediaFormat = getInputPin(processor).getNegotiatedFormat();
            // The input format is copied first so that setting the target bit width does not
            // change the input pin's negotiated format.
            MMediaFormat outputMediaFormat = new MMediaFormat(inputMediaFormat);
            outputMediaFormat.getAudioFormat().setBitPerSample(getTargetBitPerSample(processor));

            Vector<MMediaFormat> mediaFormatVector = new Vector<>();
            mediaFormatVector.add(outputMediaFormat);
            return mediaFormatVector;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            MAudioFormat inputAudioFormat = getInputPin(processor).getNegotiatedFormat().getAudioFormat();
            MAudioFormat audioFormat = mediaFormat.getAudioFormat();
            if (audioFormat.getSampleRate() != inputAudioFormat.getSampleRate()) { //采样率不匹配
                return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
            }
            if (audioFormat.getChannels() != inputAudioFormat.getChannels()) { //通道数量不匹配
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
            if (!processor.getInputPins().get(0).isConnected()) { //如果输入pin没有连接
                return 0;
            }
            MMediaFormat outMediaFormat = processor.getInputPins().get(0).getNegotiatedFormat(); //输入格式
            // The scale is the candidate format's bytes per sample over the input's. For float
            // over 16-bit that is 4 / 2 = 2.0.
            float scale = (float) mediaFormat.getAudioFormat().getBitPerSample().getBytes() / outMediaFormat.getAudioFormat().getBitPerSample().getBytes(); //计算输入、输出采样位数的比例，从而计算输出缓冲区大小
            // The scale multiplies the input allocator's buffer count and the product is truncated
            // to int. With a count of 2 and a scale of 2.0 the result is 4.
            return (int) (processor.getInputPins().get(0).getAllocator().getBufferCount() * scale);
        }

        public ErrorCode deliverPackage(MediaPackage mediaPackage) { //负责输出音频采样数据转换format后的音频数据
            // Hands the package to the receiver of the connected downstream pin and returns that
            // receiver's result unchanged.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }

    }

}
