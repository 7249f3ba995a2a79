/*
 * Passes media packages through untouched, or, while truncation is on, answers each one with
 * RELEASE_ON_RETURN instead of SUCCESS. setTruncationEnabled flips the shared flag, processInPlace
 * reads it for every package, and doPrepare clears it so each prepared run starts with truncation
 * off.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamTruncation;

import java.util.concurrent.atomic.AtomicBoolean;

public class StreamTruncationProcessor extends AbstractProcessorInPlace implements StreamTruncation{

    public static class StreamTruncationInputPin extends AbstractProcessorInPlaceInputPin {

        public StreamTruncationInputPin(@NonNull AbstractProcessorInPlace target, int pinIndex) {
            super(target, pinIndex);
        }
    }

    public static class StreamTruncationOutputPin extends AbstractProcessorInPlaceOutputPin {

        public StreamTruncationOutputPin(@NonNull AbstractProcessorInPlace target, int pinIndex) {
            super(target, pinIndex);
        }
    }

    /**
     * AtomicBoolean makes a value set by setTruncationEnabled on one thread visible to
     * processInPlace on another without locking.
     */
    public AtomicBoolean truncating = new AtomicBoolean(false);

    protected StreamTruncationProcessor() {
        super(null, null);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new StreamTruncationInputPin(this,0);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new StreamTruncationOutputPin(this,0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage target) {
        // The flag is read once per package, so a change takes effect from the next package that
        // arrives.
        if(truncating.get()){
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void setTruncationEnabled(boolean enable) {
        this.truncating.set(enable);
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Clearing before the base prepare means a truncation left on from an earlier run cannot
        // drop data in the new one.
        truncating.set(false);
        return super.doPrepare();
    }
}
