/*
 * Base output pin that drives a one-to-one link to an input pin. connect negotiates a format, then
 * obtains an allocator, reusing the input pin's one when it fits. It hands that allocator to the
 * input pin, allocates buffers, and completes the link on both sides. On success this pin keeps
 * its own format instance and the allocator; disconnect unlinks the peer and releases the
 * allocator. Subclasses supply the format check and the buffer count and size.
 */
package com.evmevik.core.engine.pipeline.base.pin;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;

import java.util.Vector;

/**
 * 从上层约束定义,一个output pin只支持一条线
 */
public abstract class OutputPin extends Pin.AbstractOutputPin {
    /**
     * Set by applyConnection and null while the pin is unconnected.
     */
    public MMediaFormat mediaFormat;
    public PackageAllocator allocator;

    /**
     * Non-null exactly when the pin is connected.
     */
    public Pin.AbstractInputPin inputPin;


    public OutputPin(@NonNull Node node) {
        super(node);
    }

    /**
     * The peer is unlinked first. If the peer refuses, this side keeps its link, format and
     * allocator untouched.
     */
    @Override
    public boolean disconnect() {
        if (!isStateAllowed()) { // 状态错误
            return false;
        }
        if (!isConnected()) {
            return false;
        }
        if (!inputPin.unlink()) {
            return false;
        }
        inputPin = null;
        mediaFormat = null;
        // Releases the allocator this pin shared with the peer; the peer's unlink has already
        // dropped its own reference.
        allocator.release();
        allocator = null;
        return true;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return inputPin != null;
    }

    @Override
    public NodeConnectedResult connect(@NonNull Pin.AbstractInputPin pin) {
        // Wrong-direction links are rejected before any negotiation starts. A second link is
        // refused because a pin holds only one.
        if (pin.getPinType() == Pin.PinType.PIN_DIRECTION_OUTPUT) {
            return NodeConnectedResult.PIN_TYPE_NOT_MATCHED;
        }
        if (getPinType() == Pin.PinType.PIN_DIRECTION_INPUT) {
            return NodeConnectedResult.PIN_TYPE_NOT_MATCHED;
        }
        if (isConnected()) {
            return NodeConnectedResult.PIN_ALREADY_CONNECTED;
        }
        // If any step fails before buffers are allocated, completeConnection(false, null) tells
        // the input pin to drop what negotiation set on it.
        final NegotiateMediaFormatResult pinResult = negotiateFormat(pin);
        if (pinResult.getResult() != NodeConnectedResult.CONNECTED_SUCCESS) {
            pin.completeConnection(false, null);
            return pinResult.getResult();
        }
        final PackageAllocator allocator = obtainAllocator(pin, pinResult.getFormat());
        if (allocator == null) {
            pin.completeConnection(false, null);
            return NodeConnectedResult.ALLOCATOR_NOT_CREATED;
        }
        // The input pin receives the allocator before allocate runs, so both sides refer to the
        // same buffers.
        pin.setAllocator(allocator);
        if (!allocator.allocate()) {
            return NodeConnectedResult.CONNECTED_FAILED;
        }
        // This side records the link only after the input pin confirms it. applyConnection then
        // keeps the format and the allocator.
        final boolean connected = pin.completeConnection(true, this);
        if (connected) {
            inputPin = pin;
            if (!applyConnection(allocator, pinResult.getFormat())) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
        } else {
            // If the input pin refused, inputPin was never set, so disconnect stops at its
            // isConnected check.
            disconnect();
        }
        return connected ? NodeConnectedResult.CONNECTED_SUCCESS : NodeConnectedResult.CONNECTED_FAILED;
    }


    @Override
    public Pin.AbstractInputPin getConnectedInputPin() {
        return inputPin;
    }

    /**
     * Returns true if the node could enter any one of the listed states. For example, a node that
     * may move only to STATE_STOP still passes.
     */
    public final boolean isStateAllowed() {
        State.StateValue[] allowedStateValues = {
                State.StateValue.STATE_NONE,
                State.StateValue.STATE_PREPARED,
                State.StateValue.STATE_STOP,
                State.StateValue.STATE_STOP_PREVIEW,
                State.StateValue.STATE_ERROR
        };
        for (State.StateValue stateValue : allowedStateValues) {
            if (getNode().canEnterState(stateValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The subclass's veto on a candidate format; only CONNECTED_SUCCESS lets that format be
     * chosen.
     */
    public abstract NodeConnectedResult checkFormat(final MMediaFormat mediaFormat);

    public abstract int getBufferCount();

    public abstract int getBufferSize(@NonNull MMediaFormat mediaFormat);

    /**
     * Supplies the allocator when the input pin has none that fits. An override that returns null
     * makes connect fail with ALLOCATOR_NOT_CREATED.
     */
    public PackageAllocator createAllocator() {
        return new CommonAllocator();
    }

    /**
     * Accepts any allocator by default. An override can reject the input pin's allocator so that a
     * new one is built.
     */
    public boolean isAllocatorCompatible(PackageAllocator allocator) {
        return true;
    }

    /**
     * Negotiation has already set the pin's format, so pin.getAllocator may build InputPin's
     * default allocator here. That allocator is reused if it is compatible and accepts this pin's
     * count and size; otherwise the pin forgets it and it is released. A new allocator must then
     * configure, accept the count and size, and pass acceptAllocator, and any refusal returns
     * null.
     */
    public final PackageAllocator obtainAllocator(Pin.AbstractInputPin pin, final MMediaFormat mediaFormat) {
        PackageAllocator allocator = pin.getAllocator();
        if (allocator != null) {
            if (isAllocatorCompatible(allocator)
                    && allocator.setBufferCount(getBufferCount())
                    && allocator.setBufferSize( getBufferSize(mediaFormat))) {
                return allocator;
            } else {
                pin.resetAllocator();
                allocator.release();
            }
        }
        allocator = createAllocator();
        if (allocator == null) {
            return null;
        }
        if (!allocator.configure(mediaFormat)) {
            return null;
        }
        if (!allocator.setBufferCount(getBufferCount())) {
            return null;
        }
        if (!allocator.setBufferSize(getBufferSize(mediaFormat))) {
            return null;
        }
        if (!pin.acceptAllocator(allocator)) {
            return null;
        }
        return allocator;
    }

    /**
     * There are two passes. First this pin's formats are tried in order, each needing the input
     * pin's checkConnection and then checkFormat; after that the input pin's formats are tried,
     * with checkFormat first. For example, if this pin offers A and B and only B passes both
     * checks, B is set on the input pin and returned. A null list skips its pass.
     */
    public final NegotiateMediaFormatResult negotiateFormat(Pin.AbstractInputPin pin) {
        Vector<MMediaFormat> formats = getSupportedFormats();
        // Stays CONNECTED_FAILED if both lists are null or empty.
        NodeConnectedResult pinResult = NodeConnectedResult.CONNECTED_FAILED;
        if (formats != null) {
            int index = 0;
            for (; index < formats.size(); index++) {
                pinResult = pin.checkConnection(this, formats.get(index));
                if (pinResult == NodeConnectedResult.CONNECTED_SUCCESS) {
                    pinResult = checkFormat(formats.get(index));
                    if (pinResult == NodeConnectedResult.CONNECTED_SUCCESS) {
                        break;
                    }
                }
            }
            // The index reaches the list size only when the loop ended without a break, so any
            // smaller index points at the matching format.
            if (index != formats.size()) {
                pin.setNegotiatedFormat(formats.get(index));
                return new NegotiateMediaFormatResult(pinResult, formats.get(index));
            }
        }
        formats = pin.getSupportedFormats();
        if (formats != null) {
            // The result is reset so that a failure code left over from the first pass is not
            // reported for the second.
            pinResult = NodeConnectedResult.CONNECTED_FAILED;
            for (final MMediaFormat format : formats) {
                if ((pinResult = checkFormat(format)) == NodeConnectedResult.CONNECTED_SUCCESS) {
                    if ((pinResult = pin.checkConnection(this, format)) == NodeConnectedResult.CONNECTED_SUCCESS) {
                        pin.setNegotiatedFormat(format);
                        return new NegotiateMediaFormatResult(pinResult, format);
                    }
                }
            }
            return new NegotiateMediaFormatResult(pinResult, null);
        }
        return new NegotiateMediaFormatResult(pinResult, null);
    }

    /**
     * Stores a new MMediaFormat built from the negotiated one, a different object from the one
     * given to the input pin. Returning false makes connect report CONNECTED_FAILED.
     */
    public  boolean applyConnection(PackageAllocator packageAllocator, MMediaFormat mediaFormat) {
        this.mediaFormat = new MMediaFormat(mediaFormat);
        allocator = packageAllocator;
        return true;
    }

    /**
     * 找下游讨论format
     */
    public static class NegotiateMediaFormatResult implements _Core_ {
        /**
         * The format is non-null only when the result is CONNECTED_SUCCESS; a failure carries the
         * last failing code.
         */
        public final NodeConnectedResult result;
        public final MMediaFormat format;

        public NegotiateMediaFormatResult(NodeConnectedResult result, MMediaFormat mediaFormat) {
            this.result = result;
            this.format = mediaFormat;
        }

        public NodeConnectedResult getResult() {
            return result;
        }

        public MMediaFormat getFormat() {
            return format;
        }
    }

    @Override
    public MMediaFormat getNegotiatedFormat() {
        return mediaFormat;
    }

    /**
     * Returns null until applyConnection runs, and again after disconnect.
     */
    @Override
    public final PackageAllocator getAllocator() {
        return allocator;
    }
}
