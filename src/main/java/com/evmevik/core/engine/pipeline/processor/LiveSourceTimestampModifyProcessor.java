/*
 * Rewrites each package's timestamp in place from a running stream clock, so output timestamps are
 * contiguous. Each package is stamped with the current clock value, and the clock then advances by
 * that package's duration. setStreamTime moves the clock to a given time, and doPrepare resets it
 * to zero.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

public class LiveSourceTimestampModifyProcessor extends AbstractProcessorInPlace implements StreamTimeConfig {
    public static class LiveSourceTimestampModifyProcessorInputPin extends AbstractProcessorInPlaceInputPin {
        public LiveSourceTimestampModifyProcessorInputPin(@NonNull AbstractProcessorInPlace owner, int index) {
            super(owner, index);
        }
    }

    public static class LiveSourceTimestampModifyProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public LiveSourceTimestampModifyProcessorOutputPin(@NonNull AbstractProcessorInPlace owner, int index) {
            super(owner, index);
        }
    }

    public LiveSourceTimestampModifyProcessor(String name) {
        super(name, AllocateRule.UP_STREAM);
    }

    /**
     * The single mutable clock instance; all three methods update it in place instead of replacing
     * it.
     */
    public final Time timestamp = Time.fromNanos(0L);

    @Override
    public void setStreamTime(Time time) {
        timestamp.set(time);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new LiveSourceTimestampModifyProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new LiveSourceTimestampModifyProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // Stamp first, then advance: with the clock at 0 and 20 ms packages, the packages get 0,
        // 20 ms and 40 ms.
        mediaPackage.setTimestamp(timestamp);
        timestamp.addAssign(mediaPackage.getDuration());
        return PipelineErrorCode.SUCCESS;
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Zeroed before the base prepare so a re-prepared pipeline starts its timestamps from zero
        // again.
        timestamp.setZero();
        return super.doPrepare();
    }
}
