package com.evmevik.core.engine.pipeline.base.action;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Repeats doWork on a MediaThread by reposting itself after each pass. A positive interval uses a
 * delayed post, and otherwise it appends with zero delay. reset restores a zero interval and
 * clears cancellation.
 */
public abstract class LoopRunnable implements Runnable, _Core_ {

    public final Time interval = Time.fromNanos(0L);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final MediaThread thread;

    public LoopRunnable(@NonNull MediaThread thread, @NonNull Time interval) {
        this.thread = thread;
        this.interval.set( interval);
    }

    public void cancel() {
        cancelled.set(true);
    }

    public void reset() {
        interval.set(Time.fromNanos(0L));
        cancelled.set(false);
    }

    public abstract void doWork();

    @Override
    public final void run() {
        // Cancelling takes effect at the next scheduled run, which returns without reposting.
        if (cancelled.get()) {
            return;
        }
        try {
            doWork();
        } finally {
            // Runs in finally, so a throwing doWork still reschedules. It also stops rescheduling
            // while the thread is PAUSING, STOPPING or STOPPED.
            if (thread.isRunning()) {
                if (interval.isPositive()) {
                    thread.postDelayed(this, interval);
                } else {
                    thread.postWithDefaultDelay(this);
                }
            }
        }
    }
}
