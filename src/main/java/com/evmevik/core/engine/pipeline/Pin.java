/*
 * Declares the pin side of the node graph, where an output pin links to at most one input pin. The
 * graph first asks canConnect, then calls connect, during which the output pin offers formats to
 * the input pin's checkConnection and ends with completeConnection. The input pin also takes the
 * negotiated format and the allocator through its setters, and its receiver takes the pushed
 * packages. AbstractInputPin and AbstractOutputPin fix the direction, so a concrete pin never
 * reports it itself.
 */
package com.evmevik.core.engine.pipeline;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

import java.util.Vector;

/**
 * A connection point of a node: output pins push packages to the one input pin they are linked
 * to, after both sides agreed on a format and an allocator.
 */
public interface Pin {

    PinType getPinType();

    Node getNode();

    /**
     * canConnect refuses a link while either side reports true here.
     */
    boolean isConnected();

    /**
     * An optional pin may stay unconnected while its node runs.
     */
    boolean isOptional();

    MMediaFormat getNegotiatedFormat();

    PackageAllocator getAllocator();

    enum PinType {
        PIN_DIRECTION_INPUT,
        PIN_DIRECTION_OUTPUT
    }

    /**
     * Holds the node that owns the pin.
     */
    abstract class AbstractPin implements Pin, _Core_ {
        /**
         * Set once at construction and returned by getNode.
         */
        public final Node node;

        public AbstractPin(Node node) {
            this.node = node;
        }

        @Override
        public Node getNode() {
            return node;
        }

        /**
         * Formats the pin can take (input) or give (output), in order of preference; null when it
         * has none to name.
         */
        public abstract Vector<MMediaFormat> getSupportedFormats();
    }

    abstract class AbstractInputPin extends AbstractPin {

        public AbstractInputPin(Node node) {
            super(node);
        }

        /**
         * Final, so every input pin reports INPUT whatever its subclass.
         */
        @Override
        public final PinType getPinType() {
            return PinType.PIN_DIRECTION_INPUT;
        }

        public abstract AbstractOutputPin getConnectedOutputPin();

        /**
         * Asked by the output pin for each format it offers.
         */
        public abstract NodeConnectedResult checkConnection(AbstractOutputPin pin, MMediaFormat mediaFormat);

        /**
         * Called by the output pin once negotiation is over; connected tells whether it succeeded.
         */
        public abstract boolean completeConnection(boolean connected, AbstractOutputPin pin);

        public abstract boolean unlink();

        public abstract void setNegotiatedFormat(@NonNull MMediaFormat mediaFormat);

        public abstract boolean acceptAllocator(@NonNull PackageAllocator allocator);

        public abstract void setAllocator(@NonNull PackageAllocator allocator);

        public abstract void resetAllocator();

        /**
         * Where the packages pushed by the linked output pin arrive.
         */
        public abstract PackageReceiver getReceiver();
    }

    abstract class AbstractOutputPin extends AbstractPin {

        public AbstractOutputPin(Node node) {
            super(node);
        }

        /**
         * Final, so every output pin reports OUTPUT whatever its subclass.
         */
        @Override
        public final PinType getPinType() {
            return PinType.PIN_DIRECTION_OUTPUT;
        }

        /**
         * Called after canConnect succeeded; the format negotiation with the input pin happens
         * here.
         */
        public abstract NodeConnectedResult connect(@NonNull AbstractInputPin pin);

        public abstract boolean disconnect();

        public abstract AbstractInputPin getConnectedInputPin();

        /**
         * Checked by the graph before connect: the pin must be free and the input pin must take
         * input.
         */
        public NodeConnectedResult canConnect(@NonNull AbstractInputPin inputPin) {
            // A link on either side is reported before the direction is looked at.
            if (isConnected() || inputPin.isConnected()) {
                return NodeConnectedResult.PIN_ALREADY_CONNECTED;
            }
            if (inputPin.getPinType() != PinType.PIN_DIRECTION_INPUT) {
                return NodeConnectedResult.PIN_TYPE_NOT_MATCHED;
            }
            // Success here only clears the way; connect may still fail.
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }
    }
}
