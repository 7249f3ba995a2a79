/*
 * Input side of a connection: peer points back at the upstream output pin, mirroring
 * BaseFault.peer, and the pin receives samples itself as a SampleProcessor. The two peer fields
 * are public and set separately, so connecting or disconnecting has to update both ends to keep
 * isConnected in agreement on each side.
 */
package pins;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

import pipeline.MediaTrackSet;
import pipeline.PinSource;
import pipeline.SampleProcessor;

/**
 * Input pin of a node: connected to one output pin upstream, it is itself the receiver of what
 * that pin hands on (samples, new segments, end of stream and flushes).
 */
public abstract class PinBase extends Pin.InputPin implements SampleProcessor {
    public BaseFault peer;
    public MMediaFormat mediaType;
    public MediaTrackSet allocator;

    public PinBase() {
        super(null);
    }

    public PinBase(PinSource source) {
        super(source);
    }

    @Override
    public Pin.OutputPin getPeerPin() {
        return peer;
    }

    public SampleProcessor getReceiver() {
        // Returns the pin itself, so a connected output pin delivers straight to this pin.
        return this;
    }

    /** The format agreed on the connection. */
    public MMediaFormat getMediaType() {
        return mediaType;
    }

    @Override
    public MediaTrackSet getAllocator() {
        return allocator;
    }

    @Override
    public boolean isConnected() {
        return peer != null;
    }
}
