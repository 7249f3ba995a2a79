/*
 * Holds at most one MediaSample in buffer. flushPin and doPrepare release that sample and null the
 * field, so it is released once and never reused afterwards.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.MediaSample;
import pipeline.ResultStatus;

import java.util.Vector;

public class SingleBufferProcessor extends PinnedProcessor {

    /**
     * The single held sample, or null when none is held.
     */
    public MediaSample buffer;

    @Override
    public boolean receiveEndOfStream(int index) {
        // End of stream reaches the superclass only when no sample is held.
        if (buffer != null) {
            throw null;
        }
        return super.receiveEndOfStream(index);
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    @Override
    public int getPinCount() {
        return 2;
    }


    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // Any sample left from a previous run is released before preparing again.
        if (buffer != null) {
            buffer.release();
            buffer = null;
        }

        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> pins = new Vector<>();
        pins.add(null);
        return pins;
    }


    @Override
    public boolean flushPin(int index) {
        // The sample is released and the field nulled before the superclass flush, so nothing
        // survives a flush.
        if (buffer != null) {
            buffer.release();
            buffer = null;
        }
        return super.flushPin(index);
    }

    @Override
    public boolean receiveData(int index, Timestamp c) {
        throw null;
    }
}
