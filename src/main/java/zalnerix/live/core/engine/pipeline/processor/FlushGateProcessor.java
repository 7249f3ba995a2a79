/*
 * Tracks end of stream with the atomic flushed flag. receiveEndOfStream sets it, and flushPin
 * flushes the FlushTarget, clears the flag, then delegates. doPrepare resets both the flag and
 * flushResult to success, so each preparation starts with no end of stream and no error.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import app.buffer2.FlushTarget;
import pipeline.ResultStatus;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlushGateProcessor extends PinnedProcessor {

    public FlushTarget flusher;

    /**
     * Atomic, so the end-of-stream mark can be set and cleared from different calling threads
     * without extra locking.
     */
    public AtomicBoolean flushed;
    public ResultStatus flushResult;

    @Override
    public boolean receiveEndOfStream(int index) {
        flushed.set(true);
        throw null;
    }

    @Override
    public boolean flushPin(int index) {
        // The target is flushed before the flag is cleared, and only then does the superclass
        // flush run; its result is returned.
        flusher.flush();
        flushed.set(false);
        return super.flushPin(index);
    }

    @Override
    public boolean receiveData(int index, Timestamp c) {
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        throw null;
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
        // A new preparation forgets any earlier flush failure or end-of-stream mark.
        flushResult = PipelineErrorCode.SUCCESS;
        flushed.set(false);
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> pins = new Vector<>();
        pins.add(null);
        return pins;
    }
}
