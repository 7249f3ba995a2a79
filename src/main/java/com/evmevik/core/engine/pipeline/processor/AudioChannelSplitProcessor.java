/*
 * Splits interleaved multi-channel PCM audio arriving on one input pin into separate packages, one
 * per output pin, with one pin for each input channel. When the input pin completes its
 * connection, it creates the output pins from the negotiated channel count. Each output pin then
 * offers the input format with its channel count set to 1, unless multiChannelOutput is set. For
 * each incoming package, processPackage takes a package from every output pin's allocator and lets
 * the channel convertor write the split data into their buffers. It then copies size, timestamp
 * and duration to each package and sends them in pin order, and releases the input package at the
 * end of every call whatever the outcome.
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
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Vector;

/**
 * AudioChannelSplitProcessor support splitting packet from N channels to N piece of packet to N pins.
 */
public class AudioChannelSplitProcessor extends AbstractProcessor {
    /**
     * In getPin this pin is position 0 and the output pins follow at positions 1 to
     * outputPins.size(), although each output pin is constructed with its own index starting at 0.
     */
    public final AudioChannelSplitProcessorInputPin inputPin = new AudioChannelSplitProcessorInputPin(this, 0);
    /**
     * Filled only by createOutputPins when the input connects. It is cleared there first, so
     * connecting again replaces the previous set of pins.
     */
    public final ArrayList<AudioChannelSplitProcessorOutputPin> outputPins = new ArrayList<>();
    public final AudioChannelConvertor channelConvertor = new AudioChannelConvertor();
    /**
     * Scratch lists for one processPackage call, holding one package and its buffer per output pin
     * in pin order; the finally block empties both so the next call starts empty.
     */
    public final ArrayList<MediaPackage> sourcePackages = new ArrayList<>();
    public final ArrayList<ByteBuffer> sourceBuffers = new ArrayList<>();
    /**
     * When false, output pins advertise a single channel; when true, they keep the input's channel
     * count.
     */
    public final boolean multiChannelOutput;

    public AudioChannelSplitProcessor(@NonNull String name, boolean multiChannelOutput) {
        super(name);
        this.multiChannelOutput = multiChannelOutput;
    }

    @Override
    public int getPinCount() {
        // One input pin plus however many output pins the last connection created, so 1 before any
        // connection.
        return outputPins.size() + 1;
    }

    @Override
    public Pin getPin(int position) {
        if (position == 0) {
            return inputPin;
        } else {
            // Position n above 0 maps to outputPins entry n - 1, so with 2 output pins positions 1
            // and 2 are valid and 3 returns null.
            if (position > outputPins.size()) {
                return null;
            } else {
                return outputPins.get(position - 1);
            }
        }
    }

    /**
     * Replaces the output pins with count pins indexed from 0 and always reports success.
     */
    public final boolean createOutputPins(int count) {
        outputPins.clear();
        for (int i = 0; i < count; ++i) {
            outputPins.add(new AudioChannelSplitProcessorOutputPin(this, i));
        }
        return true;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> pins = new Vector<>();
        pins.add(inputPin);
        return pins;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        return new Vector<>(outputPins);
    }

    /**
     * Returns SUCCESS when every output package is sent, the first failing send result otherwise,
     * or an allocator outcome when an output package cannot be had. The input package is released
     * in the finally block on every path, so callers must not use it after this returns.
     */
    public final ErrorCode processPackage(@NonNull MediaPackage mediaPackage) {
        try {
            // get package from all allocators
            for (int i = 0; i < outputPins.size(); ++i) {
                PackageAllocator allocator = outputPins.get(i).getAllocator();
                // A null package from any one allocator aborts the whole split for this input
                // package.
                MediaPackage settingPackage = allocator.get(-1);
                if (null == settingPackage) {
                    for (int j = 0; j < sourcePackages.size(); ++j) {
                        sourcePackages.get(j).release();
                    }
                    // The packages already taken are released first. A null package from an
                    // allocator that is no longer running is reported as SUCCESS, so the input is
                    // dropped without an error; a running allocator gives the allocator error.
                    return allocator.isRunning()
                            ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
                }
                sourcePackages.add(settingPackage);
            }

            // get buffers from all package.
            int outputFlags = Integer.MAX_VALUE;
            for (int i = 0; i < sourcePackages.size(); ++i) {
                MediaPackage settingPackage = sourcePackages.get(i);
                sourceBuffers.add(settingPackage.getBuffer());
                if (outputFlags > settingPackage.getFlags()) {
                    outputFlags = settingPackage.getFlags();
                }
            }

            MAudioFormat.BitPerSample bitPerSample = mediaPackage.getMediaFormat().getAudioFormat().getBitPerSample();
            int channels = mediaPackage.getMediaFormat().getAudioFormat().getChannels();
            // The sample count across all channels, e.g. a 4096-byte input with 2-byte samples
            // gives 2048. splitChannel writes into sourceBuffers in pin order. Its returned count
            // times the sample width becomes each output package's byte size, e.g. 1024 returned
            // with 2-byte samples gives 2048 bytes.
            int dataSizeInChannel = mediaPackage.getSize() / bitPerSample.getBytes();
            int outputSize = channelConvertor.splitChannel(
                    mediaPackage.getBuffer(), bitPerSample,
                    channels, dataSizeInChannel, sourceBuffers)
                    * bitPerSample.getBytes();

            for (int i = 0; i < sourcePackages.size(); ++i) {
                MediaPackage settingPackage = sourcePackages.get(i);
                // Every output package gets the same size and the input's timestamp and duration,
                // since all channels cover the same time span.
                settingPackage.setSize(outputSize);
                settingPackage.setTimestamp(mediaPackage.getTimestamp());
                settingPackage.setDuration(mediaPackage.getDuration());
                ErrorCode result = this.outputPins.get(i).sendPackage(settingPackage);
                // The first failed send stops the loop. Packages not yet sent are released here.
                if (!result.isSuccess()) {
                    for (int j = i + 1; j < sourcePackages.size(); ++j) {
                        sourcePackages.get(j).release();
                    }
                    return result;
                }
            }

            return PipelineErrorCode.SUCCESS;

        } finally {
            sourceBuffers.clear();
            sourcePackages.clear();
            mediaPackage.release();
        }
    }

    public static class AudioChannelSplitProcessorInputPin
            extends AbstractProcessorInputPin {
        public AudioChannelSplitProcessor processor;

        public AudioChannelSplitProcessorInputPin(@NonNull
                                                   AudioChannelSplitProcessor processor,
                                           int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public boolean completeConnection(
                boolean upstreamPackageAllocatorAllowed,
                Pin.AbstractOutputPin callee) {
            // Output pins are only rebuilt when the upstream allocator is allowed; otherwise the
            // pins from an earlier connection stay as they are.
            if (upstreamPackageAllocatorAllowed) {
                MAudioFormat audioFormat = getNegotiatedFormat().getAudioFormat();
                int channels = audioFormat.getChannels();
                if (!processor.createOutputPins(channels)) {
                    return false;
                }
            }

            return super.completeConnection(upstreamPackageAllocatorAllowed, callee);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            // Mono input is refused: at least two channels are required.
            if (mediaFormat.getAudioFormat().getChannels() <= 1) {
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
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

        @Override
        public ErrorCode processPackage(MediaPackage settingPackage) {
            return processor.processPackage(settingPackage);
        }
    }

    public static class AudioChannelSplitProcessorOutputPin
            extends AbstractProcessorOutputPin {
        public final AudioChannelSplitProcessor processor;

        public AudioChannelSplitProcessorOutputPin(@NonNull AudioChannelSplitProcessor processor,
                                                   int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compareAny(mediaFormat, getSupportedFormats()));
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // With no connected input there is no format to derive, so null is offered and
            // checkFormat compares against null.
            if (!processor.inputPin.isConnected()) {
                return null;
            } else {
                MMediaFormat mediaFormat = processor.inputPin.getNegotiatedFormat();
                // Built from the input's negotiated format; only the channel count may be changed
                // below.
                MMediaFormat targetFormat = new MMediaFormat(mediaFormat);
                if (!processor.multiChannelOutput) {
                    targetFormat.getAudioFormat().setChannels(1);
                }
                Vector<MMediaFormat> array = new Vector<>();
                array.add(targetFormat);
                return array;
            }
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            if (!processor.inputPin.isConnected()) {
                return 0;
            } else {
                MAudioFormat srcAudioFormat = processor.inputPin.getNegotiatedFormat().getAudioFormat();
                MAudioFormat targetAudioFormat = format.getAudioFormat();
                // Scales the input allocator's buffer count by output channels over input
                // channels. The multiplication comes first, so a count of 2 with 1 output and 2
                // input channels gives 2 * 1 / 2 = 1 rather than 2 * 0.
                return processor.inputPin.getAllocator().getBufferCount()
                        * targetAudioFormat.getChannels() / srcAudioFormat.getChannels();
            }
        }

        public final ErrorCode sendPackage(MediaPackage mediaPackage) {
            // Hands the package straight to the receiver of the connected downstream input pin and
            // returns that receiver's result.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Sub-code 1 under ALLOCATOR_ERROR; the node id comes from NodeIDProvider keyed by this
         * class's name.
         */
        public static final NodeErrorCode allocatorError = new NodeErrorCode(
                PipelineErrorCode.ALLOCATOR_ERROR, (short)1);

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public NodeErrorCode(PipelineErrorCode errorCode, short subErrorCode) {
            super(errorCode, NodeIDProvider.getInstance().getId(
                    AudioChannelSplitProcessor.class.getName()), subErrorCode);
        }
    }
}
