/*
 * Pipeline node base whose start and stop complete immediately: each counts the shared latch down
 * for this node and returns success, so subclasses that override them decide when the latch is
 * released.
 */
package app.render;

import app.pipeline.AbstractPipelineNode;
import sync.ActionLatch;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;

public abstract class BaseRenderer extends AbstractPipelineNode {

    public BaseRenderer() {

    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        latch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        latch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }
}
