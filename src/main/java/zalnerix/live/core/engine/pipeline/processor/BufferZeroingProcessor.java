/*
 * Produces samples on end of stream. It repeatedly takes a buffer from the first allocator pin,
 * clears it with ByteBufferHelper.zeroBuffer, stamps it with a running timestamp and hands it to
 * the connected peer's receiver. The loop ends when doStop clears loopRunning or the allocator
 * returns no sample. Setting pauseRequested parks the loop on pauseLock, and doStop notifies
 * pauseLock to wake a parked loop.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.utils.ByteBufferHelper;
import zalnerix.live.core.engine.pipeline.Pin;

import pipeline.MediaSample;
import pipeline.ResultStatus;
import sync.ActionLatch;
import timing.Timestamp;
import timing.TimestampHelper;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class BufferZeroingProcessor extends AllocatorProcessor {

    public Timestamp context;
    public AtomicBoolean loopRunning;
    public AtomicBoolean pauseRequested;
    public Object pauseLock;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // The running timestamp restarts from Timestamp.of(0L) on every prepare.
        context.set(Timestamp.of(0L));
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        // Both flags are cleared before the notify, so a woken loop re-checks its condition, finds
        // loopRunning false and leaves instead of waiting again.
        loopRunning.set(false);
        pauseRequested.set(false);
        synchronized (pauseLock) {
            pauseLock.notify();
        }
        return super.doStop(actionLatch);
    }

    @Override
    public boolean receiveEndOfStream(int pinIndex) {
        // Marks the loop active; doStop sets this false to end it.
        loopRunning.set(true);

        while (loopRunning.get()) {
            if (pauseRequested.get()) {
                synchronized (pauseLock) {
                    try {
                        // Re-checked under the lock, so a stop that lands between the outer check
                        // and taking the lock is seen here, and the thread does not wait for a
                        // notify that has already happened.
                        if (pauseRequested.get() && loopRunning.get()) {
                            pauseLock.wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                // After waking, the loop goes back to its condition rather than producing a
                // sample.
                continue;
            }
            ConnectedAllocatorPin pin = getAllocatorPins().get(0);
            MediaSample sample = pin.getAllocator().get(-1);

            // No sample ends the loop. The result is true only if the allocator is no longer
            // running, and false if it is still running.
            if (sample == null) {
                return !pin.getAllocator().isRunning();
            }
            final ByteBuffer buffer = sample.getBuffer();
            // After rewind the position is 0, and the limit is reset to capacity, so the zeroing
            // covers the whole buffer from 0 to capacity whatever a previous user left there.
            buffer.rewind();
            buffer.limit(buffer.capacity());
            ByteBufferHelper.zeroBuffer(buffer, buffer.position(), buffer.capacity());
            sample.setSequenceNumber(buffer.capacity());
            if (context.isValid()) {
                // Only a valid timestamp is advanced, by the buffer's byte count under the shared
                // pin's audio format. An invalid one is stamped on the sample unchanged.
                TimestampHelper.advance(buffer.capacity(), getSharedAllocatorPins().get(0).getMediaType().getAudioFormat(), context);
            }
            sample.getTimestamp().set(context);
            sample.setTimestamp(context);
            pin.getPeer().getReceiver().process(sample);
        }
        return true;
    }
}
