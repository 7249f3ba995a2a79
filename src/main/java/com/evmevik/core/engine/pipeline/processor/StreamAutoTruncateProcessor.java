/*
 * Gates a stream by engine state: packages pass through only while the processor is in the state
 * values given at construction, and are released otherwise. The truncated flag starts true and is
 * forced true again in doPrepare. It is then recomputed from isInStates on the prepared, started,
 * paused, stopped and preview callbacks, so the data path only reads an atomic flag.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StreamAutoTruncateProcessor extends AbstractProcessorInPlace implements Engine.EngineStateChangedListener {
    public static class StreamTruncationInputPin extends AbstractProcessorInPlaceInputPin {
        public StreamTruncationInputPin(@NonNull AbstractProcessorInPlace owner, int index) {
            super(owner, index);
        }
    }

    public static class StreamTruncationOutputPin extends AbstractProcessorInPlaceOutputPin {
        public StreamTruncationOutputPin(@NonNull AbstractProcessorInPlace owner, int index) {
            super(owner, index);
        }
    }

    /**
     * Atomic so writes from the state callbacks are visible to reads in processInPlace.
     */
    public final AtomicBoolean truncated;
    /**
     * A private copy of the allowed states, so later changes to the caller's list have no effect.
     */
    public final List<State.StateValue> stateValues;

    public StreamAutoTruncateProcessor(String name, AllocateRule allocateRule, List<State.StateValue> enableStateValues) {
        super(name, allocateRule);
        truncated = new AtomicBoolean(true);
        stateValues = new ArrayList<>();

        // A null or empty list is rejected with IllegalArgumentException, after both fields have
        // already been created.
        if (enableStateValues == null || enableStateValues.isEmpty()) {
            throw new IllegalArgumentException("enableStateValues is illegal");
        }

        stateValues.addAll(enableStateValues);
    }

    @Override
    public void onPrepared2() {
        updateTruncation();
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new StreamTruncationInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new StreamTruncationOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        // 不处于启用状态时丢弃数据
        if (truncated.get()) {
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        }
        return PipelineErrorCode.SUCCESS;
    }

    public final void updateTruncation() {
        // The flag is the negation of isInStates; for example, if only the started state is
        // allowed, onPaused2 sets it true and packages are dropped.
        truncated.set(!isInStates(stateValues));
    }

    @Override
    public void onStarted() {
        updateTruncation();
    }

    @Override
    public void onPaused2() {
        updateTruncation();
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Forced true before the base prepare, so nothing passes until onPrepared2 or a later
        // callback recomputes it.
        truncated.set(true);
        return super.doPrepare();
    }

    @Override
    public void onStopped() {
        updateTruncation();
    }

    @Override
    public void onPreviewStopped2() {
        updateTruncation();
    }

    @Override
    public void onPreviewStarted2() {
        updateTruncation();
    }

    @Override
    public void onReleased() {

    }
}
