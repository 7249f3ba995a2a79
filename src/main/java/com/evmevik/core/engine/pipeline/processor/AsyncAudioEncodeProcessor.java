/*
 * Encodes PCM audio packages into AAC and passes the encoded data on to the next node. Input
 * packages reach enqueue through the input pin and wait in pendingPackages. The encoder pulls
 * their bytes through onFillInputBuffer and hands back encoded buffers through onOutputBuffer.
 * Encoded buffers are held in pendingData until deliverSeek sets started and startTime; then they
 * are copied into packages from the output pin's allocator and submitted. The encoder is set up by
 * configureEncoder while the input pin negotiates its format, and doPrepare must reset the shared
 * queue, fill state and times before each run.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.encoder.AsyncAudioEncoder;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.MediaFormatExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEncodeConfig;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;

public class AsyncAudioEncodeProcessor
        extends AbstractProcessor
        implements AsyncAudioEncoder.AudioEncoderCallback, AudioEncodeConfig {
    /**
     * Set by configureEncoder to the byte count AudioInfoUnitConvertor gives for 200 microseconds
     * of the negotiated input format; the output pin also reads it to size its buffers.
     */
    public int maxInputSize;
    public int bitrate;
    /**
     * Taken from the first package consumed after doPrepare and used to turn filled byte counts
     * into durations.
     */
    public MAudioFormat inputFormat;

    /**
     * A private copy of one encoded buffer that arrived before started, kept so it can be emitted
     * once the segment start time is known.
     */
    public static class EncodedData implements _Core_ {
        public ByteBuffer buffer;
        public MediaPackageType type;
        /**
         * Final and updated through set, so each instance keeps its own Time object.
         */
        public final Time time = Time.fromNanos(0L);
        public boolean last = false;
        public ByteBuffer getBuffer() {
            return buffer;
        }
        public MediaPackageType getType() {
            return type;
        }
        public Time getTime() {
            return time;
        }
        public boolean isLast() {
            return last;
        }
        /**
         * Allocates a direct buffer of exactly size bytes and copies the window [offset, offset +
         * size) of the source into it. For example, offset 4 and size 10 copy bytes 4 to 13 into a
         * buffer of capacity 10. The source's position and limit are left changed.
         */
        public void copyFrom(ByteBuffer buffer, int offset, int size) {
            this.buffer = ByteBuffer.allocateDirect(size);
            buffer.rewind();
            buffer.position(offset);
            buffer.limit(offset + size);
            this.buffer.rewind();
            this.buffer.put(buffer);
        }
        public void setLast(boolean last) {
            this.last = last;
        }
        public void setType(MediaPackageType type) {
            this.type = type;
        }
        public void setTime(Time time) {
            this.time.set(time);
        }

        private EncodedData() {}
    }

    /**
     * SUCCESS after doPrepare, then replaced by each submit result or by the codec error from
     * onError; while it is not a success, enqueue rejects new input.
     */
    public ErrorCode status;
    /**
     * Encoded buffers held before started, kept in arrival order.
     */
    public ArrayList<EncodedData> pendingData;

    // Copies at most size bytes from source into destination, bounded by both buffers' free space.
    public final int copyBuffer(ByteBuffer source, int size, ByteBuffer destination) {
        // Bounds use capacity, not limit. For example, a source at position 30 of capacity 100
        // with size 50, and a destination at position 10 of capacity 40, give min(70, 50) = 50 and
        // then min(50, 30) = 30. The source limit is narrowed so put moves exactly those 30 bytes,
        // then restored.
        int copy = Math.min(source.capacity() - source.position(), size);
        copy = Math.min(copy, destination.capacity() - destination.position());
        int limit = source.limit();
        source.limit(source.position() + copy);

        destination.put(source);

        source.limit(limit);
        return copy;
    }

    public final void emitEncoded(
            ByteBuffer buffer,
            MediaPackageType type,
            int offset,
            int size,
            Time time,
            boolean last) {
        // When the allocator returns no package, this encoded buffer is dropped.
        MediaPackage aPackage = outputPin.getAllocator().get(-1);

        if(aPackage == null) {
            return;
        }

        // Output larger than the package's getFlags() value is dropped, and the package is
        // released.
        if(size > aPackage.getFlags()) {
            aPackage.release();
            return;
        }

        // Narrows the source to the encoded bytes, so the caller's buffer position and limit
        // change.
        buffer.position(offset);
        buffer.limit(offset + size);

        ByteBuffer destBuffer = aPackage.getBuffer();
        destBuffer.rewind();

        destBuffer.put(buffer);
        aPackage.setSize(size);
        // The encoder's time is relative to the segment, so startTime is added: 20 ms of encoder
        // time with a start of 5 s gives 5.020 s.
        outputTime.set(time);
        outputTime.addAssign(startTime);
        aPackage.setTimestamp(outputTime);
        aPackage.setType(type);
        // Attaches the format last reported by onFormatChanged to each outgoing package.
        aPackage.copyFrom(externalData);

        // A failed submit is stored in status, so later enqueue calls refuse input.
        status = outputPin.submit(aPackage);

        // End of stream is sent only after the last buffer has been submitted.
        if(last) {
            outputPin.sendEndOfStream();
        }
    }

    public AsyncAudioEncoder encoder;
    /**
     * Set by doStop and checked inside the fill loop, so pulling input stops within the current
     * fill.
     */
    public volatile boolean stopRequested;
    public volatile boolean inputEnded;
    /**
     * Written by the input pin and drained by onFillInputBuffer.
     */
    public ArrayBlockingQueue<MediaPackage> pendingPackages;
    /**
     * A partly copied input package; the position of its buffer marks how many bytes were already
     * copied.
     */
    public MediaPackage currentPackage;
    /**
     * One shared result object; its ready flag and size carry over between fill calls.
     */
    public AsyncAudioEncoder.AudioEncoderCallback.FillBufferResult fillResult;
    public MediaFormatExternalData externalData;

    /**
     * Set only by deliverSeek; until then encoded output is buffered in pendingData.
     */
    public volatile boolean started;
    public Time startTime;
    /**
     * Scratch value that bytesToTime writes into.
     */
    public Time timestamp;

    public AsyncAudioEncodeProcessorInputPin inputPin;
    public AsyncAudioEncodeProcessorOutputPin outputPin;
    public Time outputTime;

    public static ErrorCode submitPackage(AsyncAudioEncodeProcessor processor, MediaPackage aPackage) {
        return processor.enqueue(aPackage);
    }

    public static AsyncAudioEncodeProcessorInputPin getInputPin(AsyncAudioEncodeProcessor processor) {
        return processor.inputPin;
    }

    public static int getMaxInputSize(AsyncAudioEncodeProcessor processor) {
        return processor.maxInputSize;
    }

    protected AsyncAudioEncodeProcessor() {
        super(null);
    }

    @Override
    public Pin getPin(int index) {
        if(index == 0)
            return inputPin;
        else if(index == 1)
            return outputPin;
        else
            return null;
    }

    /**
     * Called from the input pin's acceptFormat, so the encoder is initialized while the pins
     * connect. It requests AAC LC with the negotiated sample rate and channel count.
     */
    public NodeConnectedResult configureEncoder(@NonNull MAudioFormat format) {
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                format.getSampleRate(),
                format.getChannels());

        mediaFormat.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        maxInputSize = (int)AudioInfoUnitConvertor.timeToBytes(Time.fromMicros(200L), format);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);

        if(!encoder.initialize(mediaFormat)) {
            return NodeConnectedResult.CONNECTED_FAILED;
        }

        return NodeConnectedResult.CONNECTED_SUCCESS;
    }

    /**
     * When status holds an earlier failure, the package is released and that failure is returned
     * instead of queued.
     */
    public final ErrorCode enqueue(@NonNull MediaPackage aPackage) {
        if(!status.isSuccess()) {
            aPackage.release();
            return status;
        }

        pendingPackages.offer(aPackage);
        encoder.scheduleFill();

        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean deliverEndOfStream(int i) {
        // Setting the flag makes the next fill mark a partial buffer ready, and report end of
        // stream once all queued input is used.
        inputEnded = true;
        encoder.scheduleFill();
        return true;
    }

    @Override
    public boolean deliverFlush(int i) {
        return encoder.flush();
    }

    @Override
    public boolean deliverSeek(int i, Time time) {
        // Records the segment start that is added to every output timestamp and lets held output
        // flow.
        startTime.set(time);
        started = true;
        return encoder.newSegment(time);
    }

    @Override
    public boolean onFlushed() {
        return outputPin.sendFlush();
    }

    @Override
    public boolean onNewSegment(Time time) {
        return outputPin.sendSeek(time);
    }

    @Override
    public int getPinCount() {
        return 2;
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

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Releases the current and queued packages and clears fill state, times, held output and
        // status, so nothing carries over from an earlier run.
        stopRequested = false;
        inputEnded = false;
        if(currentPackage != null) {
            currentPackage.release();
        }
        currentPackage = null;
        MediaPackage queued;
        while((queued = pendingPackages.poll()) != null) {
            queued.release();
        }
        fillResult.setReady(false);
        fillResult.setSize(0);
        fillResult.getTimestamp().setZero();
        startTime.setZero();
        outputTime.setZero();
        inputFormat = null;
        pendingData.clear();
        started = false;
        status = PipelineErrorCode.SUCCESS;
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        encoder.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        // On a failed encoder start the latch is counted down here, so a waiter is not left
        // blocked, and the codec error code is returned.
        releaseAllocators();
        if(!encoder.start()) {
            latch.countDown(this);
            return NodeErrorCode.get();
        }
        return super.doStart(latch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Set before the encoder is stopped, so a fill in progress stops taking input.
        stopRequested = true;
        commitAllocators();
        encoder.stop(latch);
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Keeps every encoded buffer in order: held buffers are emitted first, then the current one.
     */
    @Override
    public void onOutputBuffer(
            ByteBuffer buffer,
            MediaPackageType type,
            int offset,
            int size,
            Time time,
            boolean isLast) {
        // Output is held back until the segment start time is known.
        if(!started) {
            EncodedData encodedData = new EncodedData();
            encodedData.copyFrom(buffer, offset, size);
            encodedData.setType(type);
            encodedData.setTime(time);
            encodedData.setLast(isLast);
            pendingData.add(encodedData);

            return;
        }

        while(!pendingData.isEmpty()) {
            EncodedData encodedData = pendingData.remove(0);
            // copyFrom sized each held buffer exactly, so offset 0 and capacity cover all of its
            // data.
            emitEncoded(
                    encodedData.getBuffer(),
                    encodedData.getType(),
                    0,
                    encodedData.getBuffer().capacity(),
                    encodedData.getTime(),
                    encodedData.isLast());
        }

        emitEncoded(
                buffer,
                type,
                offset,
                size,
                time,
                isLast);
    }

    @Override
    public void onFormatChanged(MediaFormat format) {
        // The stored format is copied into each later output package by emitEncoded.
        externalData.setMediaFormat(format);
    }

    @Override
    public void onError(int error) {
        // The encoder's error number is not kept; status gets the single codec error, which blocks
        // further enqueue calls.
        status = NodeErrorCode.get();
    }

    /**
     * Copies queued PCM bytes into the encoder's input buffer. fillResult reports the byte count,
     * whether the buffer is ready, its timestamp and whether input has ended.
     */
    @Override
    public AsyncAudioEncoder.AudioEncoderCallback.FillBufferResult onFillInputBuffer(ByteBuffer buffer) {
        // Advance the input timestamp by the duration of the previously submitted buffer.
        if(fillResult.getReady()) {
            // If a 4096-byte buffer converts to 23 ms, the timestamp moves from 0 to 23 ms and the
            // size returns to 0. When the last call was not ready, size is kept and this call adds
            // to it.
            AudioInfoUnitConvertor.bytesToTime(fillResult.getSize(), inputFormat, timestamp);
            fillResult.getTimestamp().addAssign(timestamp);
            fillResult.setSize(0);
            fillResult.setReady(false);

        }

        // Stops when the buffer is full, when stop is requested, or when no package is queued.
        while(fillResult.getSize() < buffer.capacity()) {
            if(stopRequested)
                break;

            if(currentPackage != null) {
                if(inputFormat == null) {
                    inputFormat = currentPackage.getMediaFormat().getAudioFormat();
                }

                // Remaining bytes are the package size minus the buffer position. A 3000-byte
                // package at position 1000 has 2000 left; if only 500 fit, the package is kept at
                // position 1500.
                int packageSize = currentPackage.getSize() - currentPackage.getBuffer().position();
                int copy = copyBuffer(currentPackage.getBuffer(), packageSize, buffer);
                fillResult.setSize(fillResult.getSize() + copy);

                if(copy == packageSize) {
                    currentPackage.release();
                    currentPackage = null;
                }
            }else {
                if(pendingPackages.isEmpty())
                    break;

                currentPackage = pendingPackages.poll();
                if(currentPackage != null) {
                    // Starts copying a newly taken package from its first byte.
                    currentPackage.getBuffer().rewind();
                }
            }
        }

        boolean ready = false;
        // After end of input a partly filled buffer is still marked ready; otherwise only a full
        // one is.
        if(inputEnded) {
            ready = true;
        }else if(fillResult.getSize() == buffer.capacity()) {
            ready = true;
        }

        fillResult.setReady(ready);
        // End of stream is reported only when no partly copied or queued package remains.
        fillResult.setEndOfStream(inputEnded && currentPackage == null && pendingPackages.isEmpty());
        return fillResult;
    }

    /**
     * A single codec error, sub-code 1, tied to this node's id; get returns the shared instance.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public NodeErrorCode(PipelineErrorCode code, short subClass) {
            super(code, NodeIDProvider.getInstance().getId(AsyncAudioEncodeProcessor.class.getName()),  subClass);
        }
        public static final NodeErrorCode INSTANCE = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 1);
        public static NodeErrorCode get() {
            return INSTANCE;
        }
    }

    /**
     * Offers one format, audio BINARY_DATA carrying the input pin's negotiated audio format, and
     * none while the input pin is not connected.
     */
    public static class AsyncAudioEncodeProcessorOutputPin extends AbstractProcessorOutputPin {
        public AsyncAudioEncodeProcessor processor;

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            if(!getInputPin(processor).isConnected()) {
                return null;
            }

            MAudioFormat format = getInputPin(processor).getNegotiatedFormat().getAudioFormat();
            MMediaFormat mediaFormat = new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.BINARY_DATA, format);

            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(mediaFormat);
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compareAny(format, getSupportedFormats()));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mFormat) {
            if(!getInputPin(processor).isConnected()) {
                return 0;
            }

            // Takes the larger of maxInputSize and the input allocator's buffer count; for
            // example, 1024 and 4 give 1024.
            return Math.max(getMaxInputSize(processor), getInputPin(processor).getAllocator().getBufferCount());
        }

        public ErrorCode submit(MediaPackage aPackage) {
            return getConnectedInputPin().getReceiver().receive(aPackage);
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        protected AsyncAudioEncodeProcessorOutputPin() {
            super(null, 0);
        }
    }

    /**
     * Accepts only audio PCM with an audio format given; its answer comes from configureEncoder.
     */
    public static class AsyncAudioEncodeProcessorInputPin extends AbstractProcessorInputPin {
        public AsyncAudioEncodeProcessor processor;

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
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
            return 4;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public ErrorCode processPackage(MediaPackage aPackage) {
            // Sends each received package to enqueue.
            return AsyncAudioEncodeProcessor.submitPackage(processor, aPackage);
        }

        protected AsyncAudioEncodeProcessorInputPin() {
            super(null, 0);
        }
    }
}
