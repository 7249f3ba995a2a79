/*
 * Decodes compressed audio packages to PCM through an asynchronous MediaCodec-based decoder. Input
 * packages are handed to the decoder and released at once. Decoded output arrives in
 * onOutputBuffer, where it is cut into packages from the output pin's allocator, retimed and sent
 * downstream. A status field keeps the first allocator or downstream error and then blocks both
 * input and output until doPrepare resets it. The decoder is configured on start-preview, and also
 * on start while the node is still in preview state. It is stopped on stop and stop-preview,
 * drained at end of stream, and flushed on pipeline flushes.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.decoder.AsyncAudioDecoder;
import com.evmevik.core.engine.media.audio.decoder.MediaCodecAsyncAudioDecoder;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncAudioDecodeProcessor extends AbstractProcessor
        implements AsyncAudioDecoder.DataCallback {

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        /**
         * Allocator failure gets sub-id 1 and codec failure gets sub-id 2. Both carry this node's
         * id.
         */
        public final static NodeErrorCode allocatorError
                = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);

        public final static NodeErrorCode codecError
                = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 2);

        public NodeErrorCode(PipelineErrorCode code, short id) {
            super(code, NodeIDProvider.getInstance()
                    .getId(AsyncAudioDecodeProcessor.class.getName()), id);
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }
    }

    public static class AudioDecoderProcessorInputPin extends AbstractProcessorInputPin {
        public final AsyncAudioDecodeProcessor processor;

        public AudioDecoderProcessorInputPin(@NonNull AsyncAudioDecodeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // The MediaFormat extra is required because startDecoder configures the decoder from
            // it.
            if (mediaFormat == null) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }

            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.BINARY_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            final MediaFormat format = mediaFormat.getExtra();
            if (format == null) {
                return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // The input pin offers no formats of its own and only judges what upstream proposes.
            return null;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // Routed through the static helper to the processor's decodeInput.
            return decodePackage(processor, mediaPackage);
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

    public static class AudioDecoderProcessorOutputPin extends AbstractProcessorOutputPin {
        public final AsyncAudioDecodeProcessor processor;

        public AudioDecoderProcessorOutputPin(@NonNull AsyncAudioDecodeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Output is PCM with the same sample rate, channel count and bit width as the
            // negotiated input audio format. It is null before negotiation.
            AbstractProcessorInputPin inputPin = processor.getInputPins().get(0);
            MMediaFormat format = inputPin.getNegotiatedFormat();
            if (format == null) {
                return null;
            }
            MAudioFormat audioFormat = format.getAudioFormat();
            if (audioFormat == null) {
                return null;
            }

            MAudioFormat newFormat = new MAudioFormat(
                    audioFormat.getSampleRate(),
                    audioFormat.getChannels(),
                    audioFormat.getBitPerSample()
            );

            MMediaFormat mediaFormat = new MMediaFormat(
                    MMediaFormat.MajorFormat.AUDIO,
                    MMediaFormat.SubFormat.PCM_DATA,
                    newFormat);
            Vector<MMediaFormat> mediaFormats = new Vector<>();
            mediaFormats.add(mediaFormat);
            return mediaFormats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compareAny(mediaFormat, getSupportedFormats()));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
            // Each output package is sized for 50 microseconds of audio in the negotiated format.
            return (int) AudioInfoUnitConvertor.timeToBytes(
                    Time.fromMicros(50L), mediaFormat.getAudioFormat());
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat mediaFormat) {
            // The time modifier gets the output format before the base class applies the
            // connection.
            applyOutputFormat(processor, mediaFormat);
            return super.applyConnection(allocator, mediaFormat);
        }

        public ErrorCode sendPackage(@NonNull MediaPackage mediaPackage) {
            // Returns the receiver's result, which onOutputBuffer stores as status.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }

        @Override
        public int getBufferCount() {
            return 2;
        }
    }

    public final AudioDecoderProcessorInputPin inputPin;
    public final AudioDecoderProcessorOutputPin outputPin;
    public final MediaCodecAsyncAudioDecoder decoder;
    /**
     * Set at end of stream. startDecoder then flushes the codec before reuse.
     */
    public final AtomicBoolean started;

    /**
     * Kept across calls. Once it is not a success, decodeInput returns it and onOutputBuffer drops
     * output.
     */
    public ErrorCode status;
    public final AudioMediaPackageTimeModifier timeModifier;

    public AsyncAudioDecodeProcessor(String name) {
        super(name);

        this.inputPin = new AudioDecoderProcessorInputPin(this, 0);
        this.outputPin = new AudioDecoderProcessorOutputPin(this, 0);
        this.decoder = new MediaCodecAsyncAudioDecoder();
        this.started = new AtomicBoolean(false);
        this.timeModifier = new AudioMediaPackageTimeModifier();
        this.status = PipelineErrorCode.SUCCESS;
    }

    public static ErrorCode decodePackage(AsyncAudioDecodeProcessor processor, MediaPackage mediaPackage) {
        return processor.decodeInput(mediaPackage);
    }

    public static void applyOutputFormat(AsyncAudioDecodeProcessor processor, MMediaFormat mediaFormat) {
        processor.updateTimeFormat(mediaFormat);
    }

    @Override
    public Pin getPin(int pinIndex) {
        // Index 0 is the input pin and 1 is the output pin, matching getPinCount of 2. Any other
        // index gives null.
        if (0 == pinIndex) {
            return inputPin;
        }
        if (1 == pinIndex) {
            return outputPin;
        }
        return null;
    }

    public final void updateTimeFormat(MMediaFormat mediaFormat) {
        timeModifier.setFormat(mediaFormat.getAudioFormat());
    }

    @Override
    public void onEndOfStream() {
        outputPin.sendEndOfStream();
    }

    public final ErrorCode decodeInput(@NonNull MediaPackage mediaPackage) {
        try {
            // Even when rejecting input for a failed status, the finally block still releases the
            // package.
            if (!status.isSuccess()) {
                return status;
            }
            // The buffer is rewound so the decoder reads from the start, and the package type is
            // mapped to a MediaCodec flag.
            mediaPackage.getBuffer().rewind();
            int flag = MediaPackageType.mediaFrameTypeConvertToAndroidFlag(mediaPackage.getType());
            decoder.decode(mediaPackage.getBuffer(), mediaPackage.getSize(), flag, mediaPackage.getTimestamp());
        } finally {
            mediaPackage.release();
        }
        // Reports success once the package has been handed to the decoder; decoder errors are not
        // reflected here.
        return PipelineErrorCode.SUCCESS;
    }

    public final ErrorCode startDecoder() {
        // Fails with the codec error if the negotiated extra MediaFormat cannot configure the
        // decoder.
        if (!decoder.configure((MediaFormat) inputPin.getNegotiatedFormat().getExtra())) {
            return NodeErrorCode.getCodecError();
        }

        if (started.get()) {
            decoder.flushCodec();
        }

        // Registering this processor as the callback lets decoded output reach onOutputBuffer.
        decoder.setDataCallback(this);
        return PipelineErrorCode.SUCCESS;
    }

    public final void stopDecoder() {
        // The callback is cleared before draining and stopping, so this processor is detached from
        // the decoder before it winds down.
        decoder.setDataCallback(null);
        decoder.requestDrain();
        decoder.stop();
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // Timestamps restart and any stored error is cleared for the new run.
        timeModifier.reset();
        status = PipelineErrorCode.SUCCESS;
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // The output allocator exists only once the output pin has been connected, so it is
        // checked before release.
        if (outputPin.getAllocator() != null) {
            outputPin.getAllocator().release();
        }
        decoder.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        // Starting from preview starts the decoder here, and its errors are propagated.
        // doStartPreview propagates the result of startDecoder as well.
        if (isInState(State.StateValue.STATE_PREVIEW)) {
            // A configure failure is returned before the base start runs.
            ErrorCode code = startDecoder();
            if (!code.isSuccess()) {
                return code;
            }
        }
        return super.doStart(latch);
    }

    @Override
    public ErrorCode doStartPreview() {
        // The decoder must be configured before the base class enters preview.
        ErrorCode code = startDecoder();
        if (!code.isSuccess()) {
            return code;
        }
        return super.doStartPreview();
    }

    @Override
    public void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        if (!status.isSuccess()) {
            return;
        }

        // Empty or missing output buffers are ignored.
        if (buffer == null || bufferInfo.size == 0) {
            return;
        }

        int offset = bufferInfo.offset;
        int end = offset + bufferInfo.size;
        // The limit is set to the end of the valid data, so copies cannot read past the decoded
        // bytes.
        buffer.limit(end);

        PackageAllocator allocator = outputPin.getAllocator();

        // Split the decoded output across as many packages as needed
        while (offset < end && status.isSuccess()) {
            MediaPackage mediaPackage = allocator.get(-1);
            if (mediaPackage == null) {
                // A null package while the allocator is still running is recorded as an allocator
                // error. If the allocator has stopped, output ends quietly with success.
                status = allocator.isRunning()
                        ? NodeErrorCode.getAllocatorError()
                        : PipelineErrorCode.SUCCESS;
                return;
            }

            buffer.position(offset);
            // Each chunk is the smaller of the bytes left and the package capacity. For example,
            // 4096 decoded bytes with 1920-byte packages go out as 1920, 1920 and 256.
            int bufferSize = Math.min(end - offset, mediaPackage.getBuffer().capacity());
            mediaPackage.getBuffer().rewind();
            ByteBufferHelper.copy(buffer, offset, mediaPackage.getBuffer(), 0, bufferSize);
            mediaPackage.setSize(bufferSize);

            // Each chunk is retimed by the time modifier before it is sent.
            timeModifier.process(mediaPackage);

            offset += bufferSize;
            // A failed send ends the loop and blocks later output until doPrepare.
            status = outputPin.sendPackage(mediaPackage);
        }
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        stopDecoder();
        return super.doStop(latch);
    }

    @Override
    public ErrorCode doStopPreview() {
        stopDecoder();
        return super.doStopPreview();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        // A new vector is built on every call.
        Vector<AbstractProcessorInputPin> inputPins = new Vector<>();
        inputPins.add(this.inputPin);
        return inputPins;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> outputPins = new Vector<>();
        outputPins.add(outputPin);
        return outputPins;
    }

    @Override
    public boolean deliverEndOfStream(int pinId) {
        // Remembered so the codec is flushed when it is started again
        started.set(true);
        decoder.drainToEnd();
        return true;
    }

    @Override
    public boolean deliverFlush(int flushType) {
        // The codec is flushed first, then the flush is passed on to the base class.
        decoder.flushCodec();
        return super.deliverFlush(flushType);
    }

    @Override
    public boolean deliverSeek(int pinId, Time offset) {
        // The seek offset goes to the time modifier, so output timestamps follow the new position.
        timeModifier.setTimeOffset(offset);
        return super.deliverSeek(pinId, offset);
    }

    @Override
    public int getPinCount() {
        return 2;
    }
}
