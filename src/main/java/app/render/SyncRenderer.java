/*
 * Holds incoming samples back until a source clock catches up. processInput records each sample's
 * timestamp as sinkTimestamp and waits on lock while sourceTimestamp is behind it, unless stopped,
 * flushing or pendingWrite is set. pushFrame advances sourceTimestamp and wakes the waiter once it
 * reaches the sink time, and doStop sets pendingWrite and wakes it so a blocked input can finish.
 * doPrepare clears the flags and resets both timestamps.
 */
package app.render;

import androidx.annotation.NonNull;

import app.filter.FrameSource;
import sync.ActionLatch;
import timing.Timestamp;
import pipeline.MediaSample;
import pipeline.ResultStatus;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncRenderer extends TimedRenderer implements FrameSource {
    public Object lock;
    public AtomicBoolean stopped;
    public AtomicBoolean flushing;
    public AtomicBoolean pendingWrite;

    public Timestamp sourceTimestamp;
    public Timestamp sinkTimestamp;

    private void resetTimestamps() {
        sourceTimestamp.set(Timestamp.of(-1L));
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        pendingWrite.set(false);
        flushing.set(false);
        stopped.set(false);
        resetTimestamps();
        sinkTimestamp.reset();
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStop(ActionLatch timestamp) {
        pendingWrite.set(true);
        wakeUp();
        return super.doStop(timestamp);
    }

    @Override
    public ResultStatus processInput(@NonNull MediaSample sample) {
        sinkTimestamp.set(sample.getTimestamp());
        waitIfBlocked();
        return super.processInput(sample);
    }

    // Blocks the sample path while the source timestamp is behind the sink one
    public final void waitIfBlocked() {
        synchronized (lock) {
            if (shouldWait()) {
                try {
                    // Waits once and does not re-check afterwards, so any notify resumes
                    // processing; exceptions, including interruption, are swallowed.
                    lock.wait(Long.MAX_VALUE);
                }
                catch (Exception ignore) {
                }
            }
        }
    }

    public final boolean shouldWait() {
        // Once the source has caught up, no wait happens whatever the flags say.
        if (sourceTimestamp.isAtOrAfter(sinkTimestamp)) {
            return false;
        }
        return !stopped.get()
                && !flushing.get()
                && !pendingWrite.get();
    }

    public void wakeUp() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void pushFrame(Timestamp timestamp) {
        synchronized (lock) {
            sourceTimestamp.set(timestamp);
            // A source still behind the sink returns without notifying, so the waiting input stays
            // blocked.
            if (sourceTimestamp.isBefore(sinkTimestamp)) {
                return;
            }
        }
        wakeUp();
    }
}
