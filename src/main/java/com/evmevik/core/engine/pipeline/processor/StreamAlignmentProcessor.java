/*
 * Drops packages whose timestamp is earlier than the latest seek time and passes the rest through
 * unchanged. seek writes the new time straight into the shared seekTime and returns the single
 * reused SeekAction, whose execute only resets its result to true. processInPlace reads that same
 * Time to decide each drop.
 */
package com.evmevik.core.engine.pipeline.processor;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

/**
 * 音视频帧对齐, 移除时间戳早于Seek时间的旧数据
 */
public class StreamAlignmentProcessor extends AbstractProcessorInPlace implements MediaSeeking {
    /**
     * One instance per processor, handed out on every seek; nothing in this class sets its result
     * to anything but TRUE.
     */
    public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean> {
        public final StreamAlignmentProcessor processor;
        public Boolean result = Boolean.TRUE;

        private SeekAction(StreamAlignmentProcessor processor) {
            this.processor = processor;
        }

        @Override
        public String getName() {
            return "SeekAction";
        }

        @Override
        public void execute() {
            result = Boolean.TRUE;
        }

        public void setSeekTime(Time time) {
            // Writes through to the processor's seekTime, so the new cutoff applies to packages
            // processed after this call, even before the action executes.
            getSeekTime(processor).set(time);
        }

        @Override
        public Boolean getResult() {
            return result;
        }
    }

    public final SeekAction seekAction;
    public final Time seekTime;

    public static class StreamAlignmentProcessorInputPin extends AbstractProcessorInPlaceInputPin {
        public StreamAlignmentProcessorInputPin(StreamAlignmentProcessor owner, int index) {
            super(owner, index);

        }
    }

    public static class StreamAlignmentProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public StreamAlignmentProcessorOutputPin(StreamAlignmentProcessor owner, int index) {
            super(owner, index);
        }
    }

    public StreamAlignmentProcessor(String name) {
        super(name, AllocateRule.DOWN_STREAM);
        seekAction = new SeekAction(this);
        // A zero cutoff drops only packages with negative timestamps until the first seek.
        seekTime = Time.fromNanos(0L);
    }

    public static Time getSeekTime(StreamAlignmentProcessor processor) {
        return processor.seekTime;
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new StreamAlignmentProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new StreamAlignmentProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // Strictly earlier only: with a seek at 5 s, a package at 5 s is kept and one at 4.99 s is
        // released.
        if (mediaPackage.getTimestamp().isLess(seekTime)) {
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        }

        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time time) {
        seekAction.setSeekTime(time);
        return seekAction;
    }

    @Override
    public void flush() {

    }
}
