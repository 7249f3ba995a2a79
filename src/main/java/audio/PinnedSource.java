/*
 * Base for sources whose pins are started and stopped with the node. doStart starts the allocator
 * of each pin that is not ready, doStop releases them, and both then count the latch down for this
 * node and return SUCCESS. Subclasses supply getPinCount and getPin, and getPin must return a
 * non-null pin for every index below the count, because isReady is called on it.
 */
package audio;

import app.pipeline.AbstractPipelineNode;

import sync.ActionLatch;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import pipeline.ResultStatus;

/**
 * 1.统一管理所有的pin
 * 2.统一管理start和stop时pin的处理
 */
public abstract class PinnedSource extends AbstractPipelineNode {

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        allocatePins();
        latch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        releasePins();
        latch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    public void releasePins() {
        for (int i = 0; i < this.getPinCount(); ++i) {
            Pin pin = this.getPin(i);
            // Only pins that are not ready have their allocator touched; ready pins are skipped on
            // both start and stop.
            if (!pin.isReady()) {
                pin.getAllocator().release();
            }
        }
    }

    public void allocatePins() {
        for (int i = 0; i < this.getPinCount(); ++i) {
            Pin pin = this.getPin(i);
            if (!pin.isReady()) {
                pin.getAllocator().start();
            }
        }
    }
}
