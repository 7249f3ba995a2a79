/*
 * Base renderer node whose start and stop steps do no work of their own: each counts down the
 * shared latch once for this node and reports success, so a subclass overriding them must still
 * count down exactly once.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.base.AbstractNode;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

public abstract class AbstractRenderer extends AbstractNode {


    public AbstractRenderer(@NonNull String name) {
        super(name);
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch countDownLatch) {
        countDownLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch countDownLatch) {
        countDownLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }
}
