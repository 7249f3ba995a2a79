/*
 * Base for audio effects that either pass packages straight through or run them through a ring
 * buffer, chosen on each call by isBufferRequired. In buffered mode each incoming package's bytes
 * are appended to ringBuffer, processBuffered fills the package, and the bytes it used are then
 * skipped. In pass-through mode any bytes still in the ring are first drained into new packages
 * from the output allocator. timeModifier restamps packages built from buffered data, and its
 * offset is moved by pass-through packages and seeks. stopRequested is set by doStop and cleared
 * by doPrepare, and it ends the drain and end-of-stream loops early.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.RingBuffer;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

public abstract class AbstractAudioEffectProcessor extends AbstractProcessorWithSharedAllocator {
    /**
     * Holds audio bytes across calls: they are written in processPackage and stay until skipped
     * after processBuffered, read out by flushBufferedOutput, or dropped by deliverFlush.
     */
    public final RingBuffer ringBuffer;
    /**
     * Checked on every pass of the drain and end-of-stream loops; volatile so that a write from
     * another thread is seen by a running loop.
     */
    public volatile boolean stopRequested;
    public final AudioMediaPackageTimeModifier timeModifier;
    /**
     * Reused scratch value holding the end time of the last pass-through package.
     */
    public final Time timestamp;

    public AbstractAudioEffectProcessor(String name, AllocateRule allocateRule) {
        super(name, allocateRule);
        this.ringBuffer = new RingBuffer();
        this.stopRequested = false;
        this.timeModifier = new AudioMediaPackageTimeModifier();
        this.timestamp = Time.fromNanos(0);
    }

    @Override
    public final ErrorCode processPackage(MediaPackage packet) {
        if (isBufferRequired()) {
            // The new bytes go in before processBuffered runs, so it sees them after any bytes
            // left over from earlier calls.
            this.ringBuffer.write(packet.getBuffer(), packet.getSize());
            ErrorCode result = processBuffered(packet, false);
            if (result.isSuccess()) {
                // SKIPPED carries SUCCESS, so it passes isSuccess and must be tested inside this
                // branch; the package is released and its bytes stay in the ring.
                if (result == NodeErrorCode.SKIPPED) {
                    packet.release();
                    return PipelineErrorCode.SUCCESS;
                }
                // After restamping, as many ring bytes are dropped as the subclass put in the
                // package. For example, 4096 bytes written and a size of 2048 set leaves 2048
                // bytes for the next call.
                this.timeModifier.process(packet);
                this.ringBuffer.skip(packet.getSize());
                return getOutputPin().deliverPackage(packet);
            }
            packet.release();
            return result;
        }
        // Leftover buffered audio must go out before this pass-through package to keep the order;
        // on failure the incoming package is released and not sent.
        ErrorCode flushResult = flushBufferedOutput();
        if (!flushResult.isSuccess()) {
            packet.release();
            return flushResult;
        }
        // Offset equals this package's start plus its duration, e.g. 1000 ms + 20 ms gives 1020
        // ms, so later buffered output is stamped from where this package ended.
        this.timestamp.set(packet.getTimestamp());
        this.timestamp.addAssign(packet.getDuration());
        this.timeModifier.setTimeOffset(this.timestamp);
        return getOutputPin().deliverPackage(packet);
    }

    public final ErrorCode flushBufferedOutput() {
        while (this.ringBuffer.getSize() > 0) {
            if (this.stopRequested) {
                return PipelineErrorCode.SUCCESS;
            }
            PackageAllocator allocator = getOutputPin().getAllocator();
            // A null result is handled below rather than treated as an error straight away.
            MediaPackage packet = allocator.get(-1);
            if (packet != null) {
                // The count returned by read becomes the package size.
                packet.setSize(this.ringBuffer.read(packet.getBuffer(), packet.getFlags()));
                this.timeModifier.process(packet);
                ErrorCode result = getOutputPin().deliverPackage(packet);
                // A failed delivery stops the drain, and the unread bytes stay in the ring.
                if (!result.isSuccess()) {
                    return result;
                }
            } else if (allocator.isRunning()) {
                return PipelineErrorCode.SUCCESS;
            } else {
                return NodeErrorCode.allocatorError();
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    public RingBuffer getRingBuffer() {
        return this.ringBuffer;
    }

    public abstract boolean isBufferRequired();

    public abstract ErrorCode processBuffered(MediaPackage packet, boolean endOfStream);

    public final void setFormat(MAudioFormat format) {
        this.timeModifier.setFormat(format);
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        // Clearing the stop flag and the time state before super runs lets a restarted node drain
        // and restamp from a clean state.
        this.stopRequested = false;
        this.timeModifier.reset();
        return super.doPrepare();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch finishLatch) {
        // Set before super runs so that drain and end-of-stream loops still in progress return at
        // their next check.
        this.stopRequested = true;
        return super.doStop(finishLatch);
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        // Keeps asking processBuffered for tail output until it returns SKIPPED or fails, no
        // package is available, or stop is requested; after a stop it returns true without passing
        // end-of-stream on.
        while (!this.stopRequested) {
            if (isBufferRequired()) {
                MediaPackage packet = getOutputPin().getAllocator().get(-1);
                if (packet == null) {
                    return super.deliverEndOfStream(pinIndex);
                }
                // No new input comes with end-of-stream, so the package starts empty.
                packet.setSize(0);
                ErrorCode result = processBuffered(packet, true);
                if (!result.isSuccess()) {
                    packet.release();
                    // A failure returns false, and end-of-stream is not passed on.
                    return false;
                } else if (result == NodeErrorCode.SKIPPED) {
                    packet.release();
                    return super.deliverEndOfStream(pinIndex);
                } else {
                    this.ringBuffer.skip(packet.getSize());
                    this.timeModifier.process(packet);
                    // The delivery result is ignored, and the loop goes on for more tail output.
                    getOutputPin().deliverPackage(packet);
                }
            } else {
                // In pass-through mode the ring is drained once and end-of-stream is then
                // forwarded whatever the drain returned.
                flushBufferedOutput();
                return super.deliverEndOfStream(pinIndex);
            }
        }
        return true;
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        // Buffered bytes are discarded before the flush is forwarded downstream.
        this.ringBuffer.clear();
        return super.deliverFlush(pinIndex);
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time time) {
        // Seek moves the stamp offset so buffered output continues from the new position.
        this.timeModifier.setTimeOffset(time);
        return super.deliverSeek(pinIndex, time);
    }

    public static abstract class AbstractAudioEffectProcessorInputPin extends AbstractProcessorWithSharedAllocatorInputPin {
        public AbstractAudioEffectProcessorInputPin(@NonNull AbstractAudioEffectProcessor processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public static abstract class AbstractAudioEffectProcessorOutputPin extends AbstractProcessorWithSharedAllocatorOutputPin {
        public final AbstractAudioEffectProcessor effectProcessor;

        public AbstractAudioEffectProcessorOutputPin(@NonNull AbstractAudioEffectProcessor processor, int pinIndex) {
            super(processor, pinIndex);
            this.effectProcessor = processor;
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat finalFormat) {
            // The negotiated audio format reaches timeModifier before the connection is completed
            // by super.
            AbstractAudioEffectProcessor.applyFormat(this.effectProcessor, finalFormat.getAudioFormat());
            return super.applyConnection(allocator, finalFormat);
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Class indexes 1 and 2 tell these codes apart under the same node ID, which
         * NodeIDProvider gives for this class name.
         */
        public static final NodeErrorCode ALLOCATOR_ERROR_CODE = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
        /**
         * Wraps SUCCESS, so callers must compare by identity to tell it apart from a plain
         * success.
         */
        public static final NodeErrorCode SKIPPED = new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 2);

        public NodeErrorCode(PipelineErrorCode successErrorCode, short classIndex) {
            super(successErrorCode, NodeIDProvider.getInstance().getId(AbstractAudioEffectProcessor.class.getName()), classIndex);
        }

        public static NodeErrorCode allocatorError() {
            return ALLOCATOR_ERROR_CODE;
        }
    }

    public static void applyFormat(AbstractAudioEffectProcessor p, MAudioFormat audioFormat) {
        p.setFormat(audioFormat);
    }
}
