/*
 * Audio renderer that holds each package until a render progress callback reports a time at or
 * past that package's timestamp. renderData stores the timestamp in syncTime and blocks on
 * monitor. onRenderProcess records renderTime and wakes the waiter once renderTime reaches
 * syncTime. Pause, stop, seek and flush wake the waiter, and their flags keep shouldWait false.
 * doPrepare resets all flags and times before a new run.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnRenderProcessListener;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimestampSynchronizedAudioRenderer extends BlockingStartAudioRenderer implements OnRenderProcessListener {
    public TimestampSynchronizedAudioRenderer(@NonNull String name) {
        super(name);
    }

    @Override
    public boolean handleFlush() {
        // Setting renderTime back to -1 ns makes the next package wait again. Waking any current
        // waiter lets it drop through before the flush proceeds.
        resetRenderTime();
        notifyWaiters();
        return super.handleFlush();
    }

    @Override
    public boolean handleNewSegment(Time startTime) {
        // Clears the flag that seek set, so packages of the new segment wait for sync again.
        audioPending.set(false);
        return super.handleNewSegment(startTime);
    }

    public final void waitForSync() {
        // The check and the wait happen under monitor, and onRenderProcess updates renderTime
        // under the same lock. A callback therefore cannot land between the check and the wait.
        // The wait runs once rather than in a loop, so any wakeup ends it. Exceptions thrown while
        // waiting, including interruption, are ignored.
        synchronized(monitor) {
            if (shouldWait()) {
                try {
                    monitor.wait(Long.MAX_VALUE);
                }catch(Exception ex) {
                }

            }
        }
    }

    public final boolean shouldWait() {
        // For example, with syncTime at 40 ms and renderTime at 30 ms, the call waits unless
        // paused, seeking or stopping. Once renderTime is 40 ms or more it returns false.
        if (renderTime.isGreaterOrEqual(syncTime)) {
            return false;
        }
        return !paused.get() && !audioPending.get() && !stopping.get();
    }

    public final void resetRenderTime() {
        renderTime.set(Time.fromNanos(-1L));
    }

    public void notifyWaiters() {
        synchronized(monitor) {
            // notify wakes at most one thread waiting on monitor.
            monitor.notify();
        }
    }

    public final Object monitor = new Object();
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean audioPending = new AtomicBoolean(false);
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    /**
     * Starts at -1 ns, below any timestamp of 0 or more, so the first package waits until progress
     * is reported.
     */
    public final Time renderTime = Time.fromNanos(-1L);
    public final Time syncTime = Time.fromNanos(0L);


    @Override
    public ErrorCode doPause() {
        // The flag is set before waking, so a woken waiter does not wait again on re-entry, and
        // later packages skip waiting while paused.
        paused.set(true);
        notifyWaiters();
        return super.doPause();
    }


    @NonNull
    @Override
    public ErrorCode doPrepare() {
        stopping.set(false);
        audioPending.set(false);
        paused.set(false);
        resetRenderTime();
        // syncTime returns to zero along with the other state, so nothing from a previous run
        // carries over.
        syncTime.setZero();
        return super.doPrepare();
    }

    @Override
    public ErrorCode doResume() {
        paused.set(false);
        return super.doResume();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // As with pause, the flag keeps later packages from blocking and the notify frees one
        // already waiting.
        stopping.set(true);
        notifyWaiters();
        return super.doStop(latch);
    }

    @Override
    public void onRenderProcess(Time time) {
        boolean isRender = false;
        synchronized(monitor) {
            renderTime.set(time);
            // The comparison is done under monitor with the update, so only progress that reaches
            // the stored syncTime triggers a wakeup.
            isRender = !renderTime.isLess(syncTime);
        }
        if (isRender) {
            notifyWaiters();
        }
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time seekTime) {
        // While a seek is pending, packages do not wait for sync; handleNewSegment clears this
        // flag.
        audioPending.set(true);
        notifyWaiters();
        return super.seek(seekTime);
    }

    @Override
    public ErrorCode renderData(@NonNull MediaPackage mediaPackage) {
        // syncTime is set before waiting, so onRenderProcess compares against this package's
        // timestamp.
        syncTime.set(mediaPackage.getTimestamp());
        waitForSync();
        return super.renderData(mediaPackage);
    }
}
