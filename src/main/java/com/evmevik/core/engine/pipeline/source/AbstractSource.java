/*
 * Base for pipeline nodes that only produce data: starting walks every pin and calls deallocate on
 * the allocator of each unconnected one, stopping calls reset on those allocators instead, and
 * both then count this node down on the supplied latch and report success.
 */
package com.evmevik.core.engine.pipeline.source;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNode;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

public abstract class AbstractSource extends AbstractNode {
    public AbstractSource(@NonNull String name) {
        super(name);
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch traceCountDownLatch) {
        allocatePins();
        // Counting down only after the pin loop means whoever waits on the latch sees these
        // allocators already handled.
        traceCountDownLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch traceCountDownLatch) {
        freePins();
        traceCountDownLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    public void freePins() {
        // Connected pins are skipped, so only allocators of pins with no downstream link are
        // touched.
        for (int i = 0; i < getPinCount(); i++) {
            Pin pin = getPin(i);
            if (!pin.isConnected()) {
                PackageAllocator allocator = pin.getAllocator();
                allocator.reset();
            }
        }
    }

    public void allocatePins() {
        for (int i = 0; i < getPinCount(); i++) {
            Pin pin = getPin(i);
            if (!pin.isConnected()) {
                PackageAllocator allocator = pin.getAllocator();
                allocator.deallocate();
            }
        }
    }
}
