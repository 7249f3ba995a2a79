/*
 * Adds a volatile cancelled flag to the shared-allocator base. Prepare clears it, stop sets it,
 * and while it is set end of stream returns true at once. Otherwise end of stream consults the
 * subclass's isStopRequested, or stops audio and then defers to the base readiness check.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import pipeline.ResultStatus;
import sync.ActionLatch;
import timing.Timestamp;

public abstract class CancellableProcessor extends AbstractProcessorWithSharedAllocator {

    public volatile boolean cancelled;


    public abstract boolean isStopRequested();

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        cancelled = false;
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        cancelled = true;
        return super.doStop(latch);
    }

    @Override
    public boolean receiveEndOfStream(int channelIndex) {
        // Checked first, so after a stop, end of stream is answered without touching pins or
        // audio.
        if (cancelled) {
            return true;
        }
        if (isStopRequested()) {
            createAllocatorBuffer();
            throw null;
        }
        // Audio is stopped before the base method reports whether the matching pin is ready.
        stopAudio();
        return super.receiveEndOfStream(channelIndex);
    }

    @Override
    public boolean flushPin(int channelIndex) {
        throw null;
    }

    @Override
    public boolean receiveData(int channelIndex, Timestamp context) {
        throw null;
    }

    public final ResultStatus stopAudio() {
        throw null;
    }
}
