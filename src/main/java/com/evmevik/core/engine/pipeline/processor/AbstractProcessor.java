/*
 * Base node for processors: each input pin is paired with the output pin of the same index, and
 * stream control signals are relayed between them. An end-of-stream, flush or seek arriving on an
 * input pin through canReceive, isEndOfStream or canReceiveAt goes to deliverEndOfStream,
 * deliverFlush or deliverSeek. Each of these finds the matching output pin, which calls the same
 * callback on the downstream receiver, so the signal travels down the chain. Start and preview
 * call deallocate on every required output pin's allocator, stop calls reset on them, and start
 * and stop count down the given latch afterwards.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNode;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class AbstractProcessor extends AbstractNode {
    public abstract Vector<AbstractProcessorInputPin> getInputPins();

    public abstract Vector<AbstractProcessorOutputPin> getOutputPins();

    public AbstractProcessor(String name) {
        super(name);
    }

    /**
     * Optional output pins are skipped; every required pin must already have an allocator.
     */
    public void releaseAllocators() {
        List<AbstractProcessorOutputPin> outputPins = getOutputPins();
        for (int i = 0; i < outputPins.size(); i++) {
            AbstractProcessorOutputPin pin = outputPins.get(i);
            if (!pin.isOptional()) {
                pin.getAllocator().deallocate();
            }
        }
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch startLatch) {
        releaseAllocators();
        // The latch is counted down only after the allocators are handled, so anything waiting on
        // it sees that step done.
        startLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStartPreview() {
        // Same allocator step as doStart, but no latch is involved.
        releaseAllocators();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch stopLatch) {
        commitAllocators();
        stopLatch.countDown(this);
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Linear search by index: if the only output pin has index 1, a call with 0 finds nothing and
     * returns false.
     */
    public boolean deliverEndOfStream(int pinIndex) {
        for (AbstractProcessorOutputPin outputPin : getOutputPins()) {
            if (outputPin.getPinIndex() == pinIndex) {
                return outputPin.sendEndOfStream();
            }
        }
        return false;
    }

    /**
     * Same lookup as deliverEndOfStream, relaying a flush.
     */
    public boolean deliverFlush(int pinIndex) {
        for (AbstractProcessorOutputPin outputPin : getOutputPins()) {
            if (outputPin.getPinIndex() == pinIndex) {
                return outputPin.sendFlush();
            }
        }
        return false;
    }

    /**
     * Same lookup, relaying a seek to the given time.
     */
    public boolean deliverSeek(int pinIndex, Time time) {
        for (AbstractProcessorOutputPin outputPin : getOutputPins()) {
            if (outputPin.getPinIndex() == pinIndex) {
                return outputPin.sendSeek(time);
            }
        }
        return false;
    }

    /**
     * Required output pins only, as in releaseAllocators.
     */
    public void commitAllocators() {
        List<AbstractProcessorOutputPin> outputPins = getOutputPins();
        for (int i = 0; i < outputPins.size(); i++) {
            AbstractProcessorOutputPin pin = outputPins.get(i);
            if (!pin.isOptional()) {
                pin.getAllocator().reset();
            }
        }
    }

    public static abstract class AbstractProcessorInputPin extends PushModeInputPin {
        public final AbstractProcessor process;
        public final int pinIndex;

        public int getPinIndex() {
            return this.pinIndex;
        }

        public AbstractProcessorInputPin(@NonNull AbstractProcessor process, int index) {
            super(process);
            this.process = process;
            this.pinIndex = index;
        }

        /**
         * canReceive serves as the end-of-stream callback here: it logs at error level and returns
         * whatever the relay downstream returns.
         */
        @Override
        public boolean canReceive() {
            MLog.e("AbstractProcessor", process.getRawName() + "_pin" + pinIndex + " receiveEndOfStream");
            return process.deliverEndOfStream(pinIndex);
        }

        @Override
        public boolean isEndOfStream() {
            // isEndOfStream carries the flush signal, not end-of-stream.
            return process.deliverFlush(pinIndex);
        }

        @Override
        public boolean canReceiveAt(Time time) {
            // canReceiveAt carries the seek signal.
            return process.deliverSeek(pinIndex, time);
        }
    }

    public static abstract class AbstractProcessorOutputPin extends OutputPin {
        public final AbstractProcessor processor;
        public final int pinIndex;

        public AbstractProcessorOutputPin(@NonNull AbstractProcessor process, int index) {
            super(process);
            this.processor = process;
            this.pinIndex = index;
        }

        /**
         * Returns false when the pin is unconnected or the peer has no receiver; otherwise it
         * returns the result of the downstream canReceive, which is the next processor's
         * end-of-stream handling.
         */
        public boolean sendEndOfStream() {
            if (!isConnected()) {
                return false;
            }
            PackageReceiver receiver = getConnectedInputPin().getReceiver();
            if (receiver == null) {
                return false;
            }
            return receiver.canReceive();
        }

        public boolean sendFlush() {
            if (!isConnected()) {
                return false;
            }
            PackageReceiver receiver = getConnectedInputPin().getReceiver();
            if (receiver == null) {
                return false;
            }
            // Calls the downstream isEndOfStream, which acts as its flush entry point.
            return receiver.isEndOfStream();
        }

        public boolean sendSeek(Time position) {
            if (!isConnected()) {
                return false;
            }
            PackageReceiver receiver = getConnectedInputPin().getReceiver();
            if (receiver == null) {
                return false;
            }
            // Calls the downstream canReceiveAt, which acts as its seek entry point.
            return receiver.canReceiveAt(position);
        }

        /*
         * 判断所有的输入Pin都连接
         */
        @Override
        public NodeConnectedResult canConnect(@NonNull Pin.AbstractInputPin inputPin) {
            Iterator<AbstractProcessorInputPin> it = processor.getInputPins().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AbstractProcessorInputPin pin = it.next();
                // Optional input pins are ignored, and the first unconnected required pin ends the
                // check.
                if (!pin.isOptional() && !pin.isConnected()) {
                    return NodeConnectedResult.UPSTREAM_INPUT_PIN_NOT_CONNECTED;
                }
            }
            // The base checks run only when every required input is connected, so a chain has to
            // be linked from upstream to downstream.
            return super.canConnect(inputPin);
        }

        public int getPinIndex() {
            return this.pinIndex;
        }
    }

}
