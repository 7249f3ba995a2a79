/*
 * Drops whole incoming packages until a set period of media has passed, then lets every later
 * package through unchanged. Each dropped package's duration is taken off truncateTime, so with a
 * 100 ms period and 40 ms packages the first three are released (100, 60, then 20 left, ending at
 * -20) and the fourth passes.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.Time;

public class StreamPeriodTruncateProcessor extends AbstractProcessorInPlace implements StreamPeriodTruncation{

    public static class StreamPeriodTruncateProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public StreamPeriodTruncateProcessorInputPin(@NonNull StreamPeriodTruncateProcessor owner,
                                              int index) {
            super(owner, index);
        }
    }

    public static class StreamPeriodTruncateProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {

        public StreamPeriodTruncateProcessorOutputPin(@NonNull StreamPeriodTruncateProcessor owner,
                                              int index) {
            super(owner, index);
        }
    }

    /**
     * Time still to drop, changed in place; a zero or negative value means truncation is over.
     */
    public final Time truncateTime;

    public StreamPeriodTruncateProcessor(String name, AllocateRule allocatorPoolAttr) {
        super(name, allocatorPoolAttr);
        truncateTime = Time.fromNanos(0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new StreamPeriodTruncateProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new StreamPeriodTruncateProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // The package that takes the counter to zero or below is still dropped, so truncation
        // rounds up to whole packages.
        if(!(truncateTime.isZero() || truncateTime.isNegative())) {
            this.truncateTime.subtractAssign(mediaPackage.getDuration());
            return  ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        } else {
            return PipelineErrorCode.SUCCESS;
        }
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Preparing clears any pending period, so a period set before prepare is lost and must be
        // set again afterwards.
        this.truncateTime.setZero();
        return super.doPrepare();
    }

    @Override
    public void setTruncationPeriod(Time truncateTime) {
        // Copies the value into the existing final field rather than keeping the caller's object.
        this.truncateTime.set(truncateTime);
    }
}
