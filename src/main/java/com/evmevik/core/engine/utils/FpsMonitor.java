/*
 * Counts frames reported through onFrame, which may come from other threads, and once per
 * SAMPLE_INTERVAL of one second hands the count to the listener as frames per second from a
 * runnable on the monitor's MediaThread. start launches the thread, clears the count and posts the
 * runnable after one interval; stop cancels it. A monitor built as disabled makes both calls
 * no-ops.
 */
package com.evmevik.core.engine.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.concurrent.atomic.AtomicInteger;

public class FpsMonitor implements _Core_ {
    public static interface Listener {
        void onFps(int fps);
    }

    public final MediaThread thread;
    public final AtomicInteger frameCount = new AtomicInteger(0);
    public static final Time SAMPLE_INTERVAL = Time.fromSeconds(1L);

    public TimeLoopRunnable loopRunnable;
    public Listener listener;
    public final boolean disabled;

    public FpsMonitor(String threadName, boolean disabled) {
        this(new MediaThread(threadName), disabled);
    }

    public FpsMonitor(MediaThread thread, boolean disabled) {
        this.thread = thread;
        this.disabled = disabled;
    }

    public void onFrame() {
        frameCount.incrementAndGet();
    }

    public final boolean isDisabled() {
        return disabled;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (isDisabled()) {
            return;
        }
        thread.start();
        // Drops frames counted before start so the first report covers one interval.
        frameCount.set(0);
        loopRunnable = new TimeLoopRunnable(this);
        thread.postDelayed(loopRunnable, SAMPLE_INTERVAL);
    }

    public void stop() {
        if (isDisabled()) {
            return;
        }
        LoopRunnable runnable = loopRunnable;
        if (runnable != null) {
            runnable.cancel();
        }
    }

    public static class TimeLoopRunnable extends LoopRunnable {
        public final FpsMonitor monitor;

        private TimeLoopRunnable(FpsMonitor monitor) {
            super(monitor.thread, SAMPLE_INTERVAL);
            this.monitor = monitor;
        }

        @Override
        public void doWork() {
            // Reading and clearing in one atomic step loses no frame counted in between; 58 frames
            // in the second report 58.
            int fps = monitor.frameCount.getAndSet(0);
            Listener listener = monitor.listener;
            if (listener != null) {
                listener.onFps(fps);
            }
        }
    }
}
