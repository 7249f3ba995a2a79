/*
 * Runnable that repeats on a MediaThread. Each run calls execute, then, while the thread is
 * running, posts itself again after delay, or with the thread's default delay when delay is not
 * positive. cancel stops the next run, and reset clears both delay and the cancel flag for reuse.
 */
package app.task2;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import app.pipeline.MediaThread;
import timing.Timestamp;

public abstract class TimedAction implements Runnable {
    /**
     * Final; the constructor and reset copy values into it through set.
     */
    public final Timestamp delay = Timestamp.of(0L);
    public final MediaThread thread;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public TimedAction(@NonNull MediaThread thread, @NonNull Timestamp delay) {
        this.thread = thread;
        this.delay.set(delay);
    }

    public void cancel() {
        cancelled.set(true);
    }

    public void reset() {
        this.delay.set(Timestamp.of(0L));
        this.cancelled.set(false);
    }

    public abstract void execute();

    @Override
    public final void run() {
        if (cancelled.get()) {
            return;
        }

        try {
            execute();
        } finally {
            if (thread.isRunning()) {
                if (delay.isPositive()) {
                    thread.postWithDelay(this, delay);
                } else {
                    thread.postWithDefaultDelay(this);
                }
            }
        }
    }
}
