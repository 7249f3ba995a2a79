/*
 * Base pipeline node that links a processor to its pins. Start and stop walk getAllocatorPins,
 * start or stop the allocator of each enabled pin, and then count the action latch down. A
 * ProcessorPin turns readiness, flush and duration queries into calls on its owner's per-channel
 * methods. A ConnectedAllocatorPin forwards the same queries to the receiver of its connected
 * peer. The owner's default per-channel methods find the allocator pin whose index equals the
 * channel and ask it, so a query that enters one node through a ProcessorPin can continue through
 * a matching ConnectedAllocatorPin to the next receiver.
 */
package zalnerix.live.core.engine.pipeline.processor;

import app.pipeline.AbstractPipelineNode;

import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import log.Logger;
import pipeline.ResultStatus;
import pipeline.SampleProcessor;
import pins.BaseFault;
import pins.PinBase;
import sync.ActionLatch;
import timing.Timestamp;

import java.util.List;
import java.util.Vector;

public abstract class PinnedProcessor extends AbstractPipelineNode {
    @Override
    public ResultStatus doStart(ActionLatch actionLatch) {
        acquireAllocators();
        // The latch is counted down only after every start call has returned.
        actionLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        releaseAllocators();
        // The latch is counted down only after every stop call has returned.
        actionLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    public boolean receiveEndOfStream(int channelIndex) {
        Vector<ConnectedAllocatorPin> pins = getAllocatorPins();
        for (ConnectedAllocatorPin p : pins) {
            // The first pin whose index equals the channel decides, and a channel with no match
            // gives false. Unlike the allocator loops, this lookup does not skip null entries, so
            // it needs a list without them.
            if (p.getPinIndex() == channelIndex) {
                return p.isReady();
            }
        }
        return false;
    }

    public boolean flushPin(int channelIndex) {
        Vector<ConnectedAllocatorPin> pins = getAllocatorPins();
        for (ConnectedAllocatorPin p : pins) {
            if (p.getPinIndex() == channelIndex) {
                return p.isFinished();
            }
        }
        return false;
    }

    public boolean receiveData(int channelIndex, Timestamp context) {
        Vector<ConnectedAllocatorPin> pins = getAllocatorPins();
        for (ConnectedAllocatorPin pin : pins) {
            if (pin.getPinIndex() == channelIndex) {
                return pin.isWithinDuration(context);
            }
        }
        return false;
    }

    /**
     * The list may hold null entries, which the start and stop loops below skip.
     */
    public abstract Vector<ConnectedAllocatorPin> getAllocatorPins();

    /**
     * Stops the allocator of each non-null, enabled pin, in list order.
     */
    public void releaseAllocators() {
        List<ConnectedAllocatorPin> pins = getAllocatorPins();
        for (int i = 0; i < pins.size(); ++i) {
            ConnectedAllocatorPin pin = pins.get(i);
            if (pin == null || pin.isDisabled()) {
                continue;
            }
            pin.getAllocator().stop();
        }
    }

    /**
     * Starts the allocator of each non-null, enabled pin, in list order.
     */
    public void acquireAllocators() {
        List<ConnectedAllocatorPin> pins = getAllocatorPins();
        for (int i = 0; i < pins.size(); ++i) {
            ConnectedAllocatorPin pin = pins.get(i);
            if (pin == null || pin.isDisabled()) {
                continue;
            }
            pin.getAllocator().start();
        }
    }

    /**
     * Pin that answers each query by calling its owner with its own index, so owner and index must
     * be set before any query. isReady also logs every end-of-stream query with the owner's title
     * and the pin index.
     */
    public abstract static class ProcessorPin extends PinBase {

        public int getIndex() {
            return index;
        }

        public PinnedProcessor owner;
        public int index;

        @Override
        public boolean isWithinDuration(Timestamp context) {
            return owner.receiveData(index, context);
        }

        @Override
        public boolean isReady() {
            Logger.e("AbstractProcessor", owner.getTitle() + "_pin" + index + " receiveEndOfStream");
            return owner.receiveEndOfStream(index);
        }

        @Override
        public boolean isFinished() {
            return owner.flushPin(index);
        }
    }

    /**
     * Pin that forwards duration, readiness and flush queries to its connected peer's receiver. An
     * unconnected pin, or a peer with no receiver, answers false to all three.
     */
    public abstract static class ConnectedAllocatorPin extends BaseFault {

        public int getPinIndex() {
            return pinIndex;
        }

        /**
         * Starts at 0 until assigned, which is the index the owner's per-channel lookups compare
         * against.
         */
        public int pinIndex;

        public boolean isWithinDuration(Timestamp context) {
            if (!isConnected()) {
                return false;
            }

            SampleProcessor gp = getPeer().getReceiver();

            if (gp == null) {
                return false;
            }

            return gp.isWithinDuration(context);
        }

        public boolean isReady() {
            if (!isConnected()) {
                return false;
            }

            SampleProcessor gp = getPeer().getReceiver();

            if (gp == null) {
                return false;
            }

            return gp.isReady();
        }

        public boolean isFinished() {
            if (!isConnected()) {
                return false;
            }

            SampleProcessor gp = getPeer().getReceiver();

            if (gp == null) {
                return false;
            }

            return gp.isFinished();
        }

        /**
         * Passes null to the base constructor.
         */
        protected ConnectedAllocatorPin() {
            super(null);
        }
    }
}
