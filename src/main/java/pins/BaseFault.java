/*
 * Output side of a connection between two nodes: peer is the input pin downstream, and allocator
 * supplies the sample buffers. Both are public fields set from outside, so isConnected and
 * getPeerNode always follow whatever peer currently holds.
 */
package pins;

import zalnerix.live.core.engine.pipeline.Pin;

import pipeline.MediaTrackSet;
import pipeline.PinSource;
import pipeline.SampleProcessor;

/**
 * Output pin of a node: its allocator gives the samples it sends, and it hands them to the
 * receiver of the input pin it is connected to.
 */
public abstract class BaseFault extends Pin.OutputPin {
    public PinBase peer;
    public MediaTrackSet allocator;

    public BaseFault(PinSource source) {
        super();
    }

    public PinBase getPeer() {
        return peer;
    }

    @Override
    public SampleProcessor getPeerNode() {
        // Goes through the peer's getReceiver, which for PinBase is the pin itself; null while the
        // pin is unconnected.
        return peer == null ? null : peer.getReceiver();
    }

    @Override
    public MediaTrackSet getAllocator() {
        return allocator;
    }

    @Override
    public boolean isConnected() {
        return peer != null;
    }

    /**
     * A disabled pin is left out when the node starts, stops and releases its allocators.
     */
    public boolean isDisabled() {
        return false;
    }

    /**
     * Whether the receiver downstream has reached the end of its stream.
     */
    @Override
    public boolean isReady() {
        SampleProcessor receiver = getPeerNode();
        // False while the pin is unconnected, so an output pin with no peer never reports ready.
        return receiver != null && receiver.isReady();
    }
}
