/*
 * Base input pin that holds at most one link to an output pin, plus the format and allocator
 * agreed for that link. OutputPin.connect drives the steps in order: checkConnection for each
 * candidate format, then setNegotiatedFormat, getAllocator or acceptAllocator, setAllocator, and
 * finally completeConnection. getAllocator builds a default allocator lazily once a format is set,
 * and unlink clears the link, format and allocator together. Subclasses supply the format test and
 * the buffer count and size.
 */
package com.evmevik.core.engine.pipeline.base.pin;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;

/**
 * 从上层约束定义,一个input pin只支持一条线
 */
public abstract class InputPin extends Pin.AbstractInputPin {
    /**
     * Stays null until a format is negotiated, and getAllocator returns null while it is null.
     */
    public MMediaFormat mediaFormat;
    public PackageAllocator allocator;

    /**
     * This is the single linked upstream pin, and it is non-null exactly when isConnected is true.
     */
    public Pin.AbstractOutputPin outputPin;

    public InputPin(@NonNull Node node) {
        super(node);
    }

    @Override
    public boolean isConnected() {
        return outputPin != null;
    }

    @Override
    public Pin.AbstractOutputPin getConnectedOutputPin() {
        return outputPin;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    /**
     * The node state is checked first, then that the peer is an output pin. Only after both pass
     * is the decision handed to acceptFormat, so a subclass sees formats only from a correctly
     * typed peer.
     */
    @Override
    public NodeConnectedResult checkConnection(final Pin.AbstractOutputPin pin, final MMediaFormat mediaFormat) {
        // 状态不允许
        if (getNode().isInState(State.StateValue.STATE_STOP)
                && getNode().isInState(State.StateValue.STATE_PREPARED)) {
            return NodeConnectedResult.NODE_STATE_NOT_MATCHED;
        }
        // pin type check
        if (pin.getPinType() != Pin.PinType.PIN_DIRECTION_OUTPUT) {
            return NodeConnectedResult.PIN_TYPE_NOT_MATCHED;
        }
        return acceptFormat(mediaFormat);
    }

    /**
     * 由子类判断是否接受该format
     */
    public abstract NodeConnectedResult acceptFormat(final MMediaFormat mediaFormat);

    /**
     * On failure, unlink also clears any format or allocator set during negotiation, so a failed
     * attempt leaves nothing half set. The return value simply echoes connected.
     */
    @Override
    public boolean completeConnection(boolean connected, final Pin.AbstractOutputPin pin) {
        if (connected) {
            outputPin = pin;
        } else {
            unlink();
        }
        return connected;
    }

    @Override
    public boolean unlink() {
        // 状态不允许
        if (getNode().isInState(State.StateValue.STATE_STOP)
                && getNode().isInState(State.StateValue.STATE_PREPARED)) {
            return false;
        }
        // All three are cleared together, so the next connection starts format and allocator
        // choice from scratch.
        outputPin = null;
        mediaFormat = null;
        allocator = null;
        return true;
    }

    @Override
    public void setNegotiatedFormat(@NonNull MMediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    /**
     * An offered allocator is taken only if none is held and it accepts this pin's count and size.
     * If the count is accepted but the size refused, the allocator keeps that count but is not
     * stored.
     */
    @Override
    public boolean acceptAllocator(@NonNull PackageAllocator allocator) {
        if (this.allocator != null) {
            return false;
        }
        if (!allocator.setBufferCount(getBufferCount())) {
            return false;
        }
        if (!allocator.setBufferSize(getBufferSize())) {
            return false;
        }
        this.allocator = allocator;
        return true;
    }

    @Override
    public void setAllocator(@NonNull PackageAllocator allocator) {
        this.allocator = allocator;
    }

    @Override
    public MMediaFormat getNegotiatedFormat() {
        return mediaFormat;
    }

    /**
     * On the first call after a format is set, this creates the default allocator and keeps it.
     * The allocator is stored whatever setBufferCount and setBufferSize return.
     */
    @Override
    public final PackageAllocator getAllocator() {
        if (mediaFormat == null) {
            return null;
        }
        if (allocator == null) {
            allocator = createAllocator(mediaFormat);
            if (allocator != null) {
                allocator.setBufferCount(getBufferCount());
                allocator.setBufferSize(getBufferSize());
            }
        }
        return allocator;
    }

    public abstract int getBufferCount();

    public abstract int getBufferSize();

    /**
     * Builds a CommonAllocator configured for the negotiated format. A subclass may override this
     * to supply another allocator type.
     */
    public PackageAllocator createAllocator(MMediaFormat mediaFormat) {
        PackageAllocator allocator = new CommonAllocator();
        allocator.configure(mediaFormat);
        return allocator;
    }

    /**
     * Drops the reference without releasing the allocator. OutputPin.obtainAllocator calls this
     * and then releases the allocator itself.
     */
    @Override
    public void resetAllocator() {
        allocator = null;
    }
}
