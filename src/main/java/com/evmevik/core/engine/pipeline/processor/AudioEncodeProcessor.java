/*
 * Encodes PCM audio packages with the encoder and sends the results downstream. Each input package
 * reaches processPackage through the input pin, which takes an empty package from the output pin's
 * allocator and fills it by encoding. encodeBuffer then sets the size, timestamp and external data
 * and writes the package to the next node. Allocator and codec failures are stored in errorCode,
 * so every later package fails at once with the same error until doPrepare resets it. The encoder
 * is configured while the input format is accepted, and end of stream drains the encoder before
 * the event is passed on.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.encoder.AudioEncoder;
import com.evmevik.core.engine.media.audio.encoder.FdkAudioEncoder;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.util.Vector;

public class AudioEncodeProcessor extends AbstractProcessor {
    /**
     * Both pins are built with index 0, while getPin maps index 0 to the input and index 1 to the
     * output.
     */
    public final AudioEncodeProcessorInputPin inputPin = new AudioEncodeProcessorInputPin(this, 0);
    public final AudioEncodeProcessorOutputPin outputPin = new AudioEncodeProcessorOutputPin(this, 0);

    public final AudioEncoder encoder = new FdkAudioEncoder();
    /**
     * Holds the error that stops processing; it stays null until doPrepare runs, and
     * processPackage reads it without a null check, so prepare must come before any package.
     */
    public ErrorCode errorCode;

    /**
     * Takes ownership of the input package and releases it on every path, including early returns
     * and exceptions, so the caller must not touch it afterwards.
     */
    public final ErrorCode processPackage(@NonNull MediaPackage mediaPackage){
        try{
            if(!errorCode.isSuccess()){
                return errorCode;
            }

            // If no output package can be had, the allocator error is stored and every later call
            // returns it too.
            MediaPackage outPackage = outputPin.getAllocator().get(-1);
            if(outPackage == null){
                errorCode = NodeErrorCode.getAllocatorError();
                return errorCode;
            }

            ((Buffer) mediaPackage.getBuffer()).rewind();
            // The input buffer is rewound first so the encoder reads it from position 0. The
            // encoder writes into the output buffer and returns a byte count, which encodeBuffer
            // interprets.
            return encodeBuffer(outPackage,encoder.encode(mediaPackage.getBuffer(),mediaPackage.getSize(),outPackage.getBuffer()));
        }finally {
            mediaPackage.release();
        }
    }

    /**
     * A size of 0 means no output yet: the package goes back and the current errorCode is
     * returned, for example SUCCESS if nothing failed earlier. A negative size stores the codec
     * error. In both cases the package is released here.
     */
    public final ErrorCode encodeBuffer(MediaPackage mediaPackage,int encodedSize){
        if(encodedSize == 0){
            mediaPackage.release();
            return errorCode;
        } else if(encodedSize < 0) {
            errorCode = NodeErrorCode.getCodecError();
            mediaPackage.release();
            return errorCode;
        }

        ((Buffer) mediaPackage.getBuffer()).rewind();
        ((Buffer) mediaPackage.getBuffer()).limit(encodedSize);
        // After the rewind and limit, only bytes 0 to encodedSize are readable; for example, an
        // encodedSize of 371 gives position 0 and limit 371.
        mediaPackage.setSize(encodedSize);
        mediaPackage.setTimestamp(encoder.getEncodedTime());
        mediaPackage.copyFrom(encoder.getExternalData());

        // Ownership passes downstream, and the receiver's result is returned without being stored
        // in errorCode.
        return outputPin.writeToNext(mediaPackage);
    }

    public AudioEncodeProcessor(@NonNull String nodeName) {
        super(nodeName);
    }

    /**
     * Any non-zero result from prepare rejects the connection.
     */
    public NodeConnectedResult configureEncoder(@NonNull MAudioFormat audioFormat){
        if(encoder.prepare(audioFormat) != 0){
            return NodeConnectedResult.CONNECTED_FAILED;
        }

        return NodeConnectedResult.CONNECTED_SUCCESS;
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Clears any error stored during an earlier run so packages are processed again.
        errorCode = PipelineErrorCode.SUCCESS;
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        encoder.release();
        return super.doRelease();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> ret = new Vector<>();

        ret.add(inputPin);

        return ret;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> ret = new Vector<>();

        ret.add(outputPin);

        return ret;
    }

    @Override
    public boolean deliverEndOfStream(int upstreamPinIndex) {
        int encodeRet;
        do{
            MediaPackage outPackage = outputPin.getAllocator().get(-1);
            if(outPackage == null){
                errorCode = NodeErrorCode.getAllocatorError();
                return false;
            }

            encodeRet = encoder.drain(outPackage.getBuffer());
            if(!encodeBuffer(outPackage,encodeRet).isSuccess()){
                return false;
            }
        }while(encodeRet != 0);

        return super.deliverEndOfStream(upstreamPinIndex);
    }

    @Override
    public boolean deliverFlush(int upstreamPinIndex) {
        // Because of short-circuit evaluation, downstream nodes are not flushed if the encoder's
        // flush returns non-zero.
        return encoder.flush() == 0 && super.deliverFlush(upstreamPinIndex);
    }

    @Override
    public boolean deliverSeek(int upstreamPinIndex, Time seekTime) {
        // The encoder's input time is set to the seek position before the seek is passed on.
        encoder.setInputTime(seekTime);
        return super.deliverSeek(upstreamPinIndex, seekTime);
    }

    @Override
    public Pin getPin(int pinIndex) {
        if(pinIndex == 0){
            return inputPin;
        }else if(pinIndex == 1){
            return outputPin;
        }else{
            return null;
        }
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    /**
     * Two shared error instances, sub-codes 1 and 2 under the pipeline's allocator and codec
     * errors, each tagged with the id that NodeIDProvider returns for this class name.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode allocatorError;
        public static final NodeErrorCode codecError;

        static {
            allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR,(short) 1);
            codecError = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR,(short) 2);
        }

        public NodeErrorCode(@NonNull PipelineErrorCode parent, short sub) {
            super(parent, NodeIDProvider.getInstance().getId(AudioEncodeProcessor.class.getName()), sub);
        }

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public static NodeErrorCode getCodecError() {
            return codecError;
        }
    }

    public static class AudioEncodeProcessorOutputPin extends AbstractProcessorOutputPin {
        public final AudioEncodeProcessor processor;

        public AudioEncodeProcessorOutputPin(@NonNull AudioEncodeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // No formats are offered until the input is connected; after that, a single format
            // that keeps the negotiated input audio format but is marked as binary data.
            if(!processor.inputPin.isConnected()) return null;

            MAudioFormat audioFormat = processor.inputPin.getNegotiatedFormat().getAudioFormat();

            MMediaFormat mMediaFormat = new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.BINARY_DATA,audioFormat);
            Vector<MMediaFormat> ret = new Vector<>();
            ret.add(mMediaFormat);

            return ret;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compareAny(format,getSupportedFormats()));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            if(!processor.inputPin.isConnected()) return 0;

            return processor.inputPin.getAllocator().getBufferCount();
        }

        @Override
        public int getBufferCount() {
            // The output side asks for 2 buffers.
            return 2;
        }

        public ErrorCode writeToNext(MediaPackage mediaPackage) {
            // The package is handed straight to the receiver of the connected input pin.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }
    }

    public static class AudioEncodeProcessorInputPin extends AbstractProcessorInputPin {
        public final AudioEncodeProcessor processor;

        public AudioEncodeProcessorInputPin(@NonNull AudioEncodeProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.processor = processor;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // The input accepts only audio PCM that has an audio format. The encoder is prepared
            // during this check, so its result decides whether the connection succeeds.
            if(format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if(format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if(format.getAudioFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }

            return processor.configureEncoder(format.getAudioFormat());
        }

        @Override
        public int getBufferCount() {
            // The input side asks for 4 buffers.
            return 4;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            return processor.processPackage(mediaPackage);
        }
    }
}
