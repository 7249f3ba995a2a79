/*
 * Decodes compressed audio packages into PCM with a FdkAudioDecoder and pushes the decoded frames
 * to a single output pin. The input pin configures the decoder while it accepts a binary audio
 * format that carries extra data. The output pin then offers PCM with the same sample rate,
 * channel count and sample width. Each input package is fed to the decoder, and decoded frames are
 * then pulled into packages from the output allocator, stamped by the time modifier and sent until
 * the decoder has none left. The status field carries the last result across calls: once it holds
 * an error, later packages are released and that error is returned until doPrepare resets it.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.decoder.AudioDecoder;
import com.evmevik.core.engine.media.audio.decoder.FdkAudioDecoder;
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
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioDecodeProcessor extends AbstractProcessor {
    public final AudioDecoderProcessorInputPin inputPin = new AudioDecoderProcessorInputPin(this, 0);
    public final AudioDecoderProcessorOutputPin outputPin = new AudioDecoderProcessorOutputPin(this, 0);
    public final AudioDecoder decoder = new FdkAudioDecoder();
    /**
     * Set by deliverEndOfStream and cleared by deliverFlush and doPrepare; while it is set,
     * readDecodedFrames answers an empty decoder by sending end of stream downstream instead of
     * just returning.
     */
    public final AtomicBoolean endOfStreamPending = new AtomicBoolean(false);
    /**
     * Stamps each decoded package before it is sent; it gets its format from applyConnection and
     * the seek time from deliverSeek.
     */
    public final AudioMediaPackageTimeModifier timeModifier = new AudioMediaPackageTimeModifier();
    /**
     * Last outcome of decoding, allocation or sending; processPackage returns it and refuses new
     * input while it is not a success.
     */
    public ErrorCode status = PipelineErrorCode.SUCCESS;

    public AudioDecodeProcessor(@NonNull String name) {
        super(name);
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 is the input pin and index 1 the output pin; any other index gives null.
        if (index == 0) {
            return inputPin;
        } else if (1 == index) {
            return outputPin;
        }
        return null;
    }

    public final void decodePackage(MediaPackage sample) {
        try {
            ByteBuffer buffer = sample.getBuffer();
            ((Buffer) buffer).rewind();
            // Rewound so the decoder reads from position 0, with the byte count passed separately
            // from sample.getSize(). A return of 0 counts as success and any other value as a
            // codec error.
            if (decoder.fillFrame(buffer, sample.getSize(), sample.getType()) == 0) {
                status = PipelineErrorCode.SUCCESS;
            } else {
                status = NodeErrorCode.getCodecError();
            }
        } finally {
            // The input package is released here on every path, including when fillFrame throws.
            sample.release();
        }
    }

    public final void applyFormat(MMediaFormat format) {
        timeModifier.setFormat(format.getAudioFormat());
    }

    public final ErrorCode processPackage(@NonNull MediaPackage settingPackage) {
        // A failure from an earlier call is sticky: the new package is released unprocessed and
        // the old error is returned.
        if (!status.isSuccess()) {
            settingPackage.release();
            return status;
        }
        decodePackage(settingPackage);
        if (status != PipelineErrorCode.SUCCESS) {
            return status;
        }
        // The boolean result is not used; the outcome is read back from status.
        readDecodedFrames();
        return status;
    }

    public final boolean configureDecoder(MMediaFormat mediaFormat) {
        return decoder.configure(mediaFormat);
    }

    public final boolean readDecodedFrames() {
        // Each pass takes one output package, so a null from the allocator stops the loop with an
        // allocator error.
        for (; ; ) {
            MediaPackage settingPackage = outputPin.getAllocator().get(-1);
            if (null == settingPackage) {
                status = NodeErrorCode.getAllocatorError();
                return false;
            }

            ByteBuffer buffer = settingPackage.getBuffer();
            ((Buffer) buffer).rewind();

            // A result of 0 means no decoded frame is available now, a negative value is treated
            // as a codec error, and a positive value is the byte count written into the buffer.
            int dataSize = decoder.readDecodedFrame(buffer);
            if (dataSize == 0) {
                if (endOfStreamPending.get()) {
                    settingPackage.release();
                    return outputPin.sendEndOfStream();
                } else {
                    settingPackage.release();
                    return true;
                }
            } else if (dataSize < 0) {
                status = NodeErrorCode.getCodecError();
                settingPackage.release();
                return false;
            }

            ((Buffer) buffer).rewind();
            // Rewound and limited to dataSize so the receiver sees exactly bytes 0 to dataSize -
            // 1, e.g. 4096 decoded bytes give position 0 and limit 4096.
            settingPackage.setSize(dataSize);
            ((Buffer) buffer).limit(settingPackage.getSize());

            timeModifier.process(settingPackage);
            // The send result becomes status, and the loop goes on to the next frame.
            status = outputPin.sendPackage(settingPackage);
        }
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Resets the sticky status, the pending end of stream and the time modifier so a restart
        // begins clean; the decoder is flushed only when an input is connected.
        status = PipelineErrorCode.SUCCESS;
        endOfStreamPending.set(false);
        timeModifier.reset();
        if (inputPin.isConnected()) {
            decoder.flush();
        }
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // Guarded because the output pin may have no allocator; it is released before the decoder.
        if (outputPin.getAllocator() != null) {
            outputPin.getAllocator().release();
        }
        decoder.release();
        return super.doRelease();
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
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
    public boolean deliverEndOfStream(int pinIndex) {
        // Set first so that end of stream stays pending until a flush or prepare clears it.
        endOfStreamPending.set(true);
        for (; ; ) {
            MediaPackage sample = outputPin.getAllocator().get(-1);
            if (null == sample) {
                status = NodeErrorCode.getAllocatorError();
                return false;
            }
            // Drains the decoder one package at a time. A result of 0 sends end of stream, a
            // negative result is a codec error, and each positive size is rewound, limited,
            // stamped and sent like a normal decoded frame.
            int size = decoder.drainDecodedData(sample.getBuffer());
            if (size == 0) {
                sample.release();
                return outputPin.sendEndOfStream();
            } else if (size < 0) {
                status = NodeErrorCode.getCodecError();
                sample.release();
                return false;
            }

            ((Buffer) sample.getBuffer()).rewind();
            sample.setSize(size);
            ((Buffer) sample.getBuffer()).limit(sample.getSize());

            timeModifier.process(sample);

            status = this.outputPin.sendPackage(sample);
        }
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        // Discards the decoder's buffered data and any pending end of stream before passing the
        // flush on.
        decoder.flush();
        endOfStreamPending.set(false);
        return super.deliverFlush(pinIndex);
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time time) {
        // Passes the seek time to the time modifier that stamps later decoded packages.
        timeModifier.setTimeOffset(time);
        return super.deliverSeek(pinIndex, time);
    }

    public static class AudioDecoderProcessorInputPin
            extends AbstractProcessor.AbstractProcessorInputPin {

        public final AudioDecodeProcessor processor;

        public AudioDecoderProcessorInputPin(@NonNull AudioDecodeProcessor processor,
                                             int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // Checks run in order and the first mismatch is returned; only an audio binary format
            // with extra MediaFormat data that the decoder accepts connects.
            if (null == mediaFormat) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.BINARY_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            MediaFormat mediaExtra = mediaFormat.getExtra();
            if (null == mediaExtra) {
                return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
            }
            // The decoder is configured here, during format acceptance, so a format it rejects
            // fails the connection as FORMAT_TYPE_NOT_MATCHED.
            if (!processor.configureDecoder(mediaFormat)) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_MATCHED;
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
        public ErrorCode processPackage(MediaPackage sample) {
            return processor.processPackage(sample);
        }
    }

    public static class AudioDecoderProcessorOutputPin extends AbstractProcessorOutputPin {
        public final AudioDecodeProcessor processor;

        public AudioDecoderProcessorOutputPin(@NonNull AudioDecodeProcessor processor,
                                       int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Derived from the input's negotiated format, so this is null until the input pin has
            // one.
            MMediaFormat mediaFormat = processor.getInputPins().get(0).getNegotiatedFormat();
            if (null == mediaFormat) {
                return null;
            }

            MAudioFormat audioFormat = mediaFormat.getAudioFormat();
            if (null == audioFormat) {
                return null;
            }

            // Output PCM keeps the input's sample rate, channel count and sample width; only the
            // major and sub formats are set here.
            MAudioFormat decodeTargetFormat = new MAudioFormat(
                    audioFormat.getSampleRate(),
                    audioFormat.getChannels(),
                    audioFormat.getBitPerSample());

            MMediaFormat decodeMediaFormat = new MMediaFormat(MMediaFormat.MajorFormat.AUDIO,
                    MMediaFormat.SubFormat.PCM_DATA,
                    decodeTargetFormat);

            Vector<MMediaFormat> array = new Vector<>();
            array.add(decodeMediaFormat);
            return array;
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compareAny(mediaFormat, getSupportedFormats()));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
            // Each output buffer is sized to the bytes that AudioInfoUnitConvertor gives for 50
            // microseconds of audio in the given format, cast to int.
            return (int) AudioInfoUnitConvertor.timeToBytes(Time.fromMicros(50L),
                    mediaFormat.getAudioFormat());
        }

        @Override
        public boolean applyConnection(PackageAllocator packageAllocator, MMediaFormat mediaFormat) {
            // The time modifier gets the negotiated output format before the base connection is
            // applied.
            processor.applyFormat(mediaFormat);
            return super.applyConnection(packageAllocator, mediaFormat);
        }

        public ErrorCode sendPackage(@NonNull MediaPackage settingPackage) {
            return getConnectedInputPin().getReceiver().receive(settingPackage);
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Sub-codes 1 and 2 tell allocator and codec failures apart; the node id comes from
         * NodeIDProvider keyed by this class's name.
         */
        public static final NodeErrorCode allocatorError = new NodeErrorCode(
                PipelineErrorCode.ALLOCATOR_ERROR, (short)1);
        public static final NodeErrorCode codecError = new NodeErrorCode(
                PipelineErrorCode.CODEC_ERROR, (short)2);

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }
        public static NodeErrorCode getCodecError() {
            return codecError;
        }

        public NodeErrorCode(PipelineErrorCode errorCode, short subErrorCode) {
            super(errorCode, NodeIDProvider.getInstance().getId(
                    AudioDecodeProcessor.class.getName()), subErrorCode);
        }
    }
}
