/*
 * Counts timer ticks in which fewer audio samples arrived than expected. Producers report counts
 * with addSamples. A Timer on its own HandlerThread calls run once per second, and run drains the
 * pending count under the lock, adds any surplus carried from the previous tick, and compares the
 * sum with frameSize. The constructor starts the thread, but ticks are scheduled only by start or
 * restart. stop cancels pending ticks and turns addSamples and run into no-ops until the next
 * start. stuckCount and runCount are written only in run.
 */
package com.evmevik.core.engine.media.audio.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.evmevik.core.base._Core_;

import java.util.concurrent.TimeUnit;

public class AudioDataStuckCalculator implements Runnable, _Core_ {
    /**
     * Fixed-rate scheduler: each tick is posted at the previous target time plus the period on the
     * uptimeMillis clock, so time spent in the task does not shift later ticks.
     */
    public static class Timer implements Runnable, _Core_ {

        public final HandlerThread thread;
        public Handler handler;
        public Runnable task;

        public long periodMs = 0;
        public long lastTime = 0, nextTime = 0;
        /**
         * Volatile so cancel or quit from another thread is seen by run on the timer thread.
         */
        public volatile boolean active = true;

        public Timer() {
            this.thread = new HandlerThread("AudioDataStuckCalculatorTimer");
        }

        /**
         * After quit, startThread finds the handler already set and does not start the thread
         * again.
         */
        public void quit() {
            this.active = false;
            this.thread.quit();
        }

        /**
         * startThread must have run first, since this posts through handler.
         */
        public void schedule(long periodSeconds, Runnable task) {
            this.task = task;
            // Converts seconds to milliseconds: 1 becomes 1000.
            this.periodMs = TimeUnit.MILLISECONDS.convert(periodSeconds, TimeUnit.SECONDS);
            lastTime = SystemClock.uptimeMillis();
            nextTime = lastTime + this.periodMs;
            active = true;
            // postAtTime expects an uptimeMillis time, which matches the clock read above.
            this.handler.postAtTime(this, TimeUnit.MILLISECONDS.convert(nextTime, TimeUnit.MILLISECONDS));
            // The first target becomes the base, so run posts the next tick one period after it.
            lastTime = nextTime;
        }

        public void startThread() {
            // Starts the thread only once; repeated calls keep the same handler.
            if (this.handler == null) {
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper());
            }
        }

        public void cancel() {
            this.active = false;
            if (this.handler != null) {
                // Removes every queued post, including the pending tick. Clearing active also
                // stops a tick already dequeued.
                this.handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void run() {
            if (!active) {
                return;
            }
            // The next tick is posted before the task runs, so a slow task does not delay the
            // schedule.
            if (lastTime != 0) {
                nextTime = lastTime + this.periodMs;
                this.handler.postAtTime(this, TimeUnit.MILLISECONDS.convert(nextTime, TimeUnit.MILLISECONDS));
                this.task.run();
            }
            lastTime = nextTime;
        }
    }

    /**
     * Guards pendingSamples between producer threads and the timer thread.
     */
    public final Object lock = new Object();

    public volatile long pendingSamples = 0;

    /**
     * Samples expected per tick; start and restart schedule ticks one second apart.
     */
    public int frameSize;

    public long stuckCount = 0;

    public long runCount = 0;

    /**
     * Surplus from the last tick, added to the next. It is cleared on a short tick, so only
     * surplus carries forward.
     */
    public long carry = 0;

    public volatile boolean stop = false;

    public final Timer timer = new Timer();

    public void addSamples(int samples) {
        // Checked outside the lock. start zeroes pendingSamples, so counts added while stopped do
        // not leak into the next run.
        if (stop)
            return;
        synchronized (lock) {
            pendingSamples += samples;
        }
    }

    public long getStuckCount() {
        return stuckCount;
    }

    public long getRunCount() {
        return runCount;
    }

    public void stop() {
        timer.cancel();
        stop = true;
    }

    public void quitTimer() {
        timer.quit();
    }

    /**
     * The timer thread runs from construction; start only resets the counts and schedules.
     */
    public void start() {
        // Unlike restart, this does not cancel ticks already posted. stuckCount and runCount are
        // not reset here.
        pendingSamples = 0;
        carry = 0;
        stop = false;
        timer.schedule(1, this);
    }

    public void setFrameSize(int size) {
        this.frameSize = size;
    }

    /**
     * Starts the timer thread right away; nothing is scheduled until start or restart.
     */
    public AudioDataStuckCalculator(String threadTag) {
        timer.startThread();
    }

    /**
     * Cancels any pending tick before rescheduling, so only one chain of ticks is active.
     */
    public void restart() {
        timer.startThread();
        timer.cancel();
        pendingSamples = 0;
        carry = 0;
        stop = false;
        timer.schedule(1, this);
    }

    public void cancelTimer() {
        timer.cancel();
    }

    @Override
    public void run() {
        if (stop)
            return;
        long samples;
        synchronized (lock) {
            samples = pendingSamples;
            pendingSamples = 0;
        }
        // For example, with frameSize 48000, a tick with 50000 samples leaves carry 2000. The next
        // tick's 46500 becomes 48500, which leaves carry 500.
        samples += carry;
        carry = 0;
        if (samples < frameSize) {
            // a shortfall of more than 5% of the expected frame counts as a stall
            double q = Math.abs(samples - frameSize) * 1.0 / frameSize;
            // With frameSize 48000: 45000 samples is a 6.25% shortfall and counts as stuck; 46000
            // is about 4.2% and does not. The 1e-8 margin keeps an exact 5% from counting.
            if (q - 0.05 > 1e-8) {
                stuckCount += 1;
            }
        } else {
            carry = samples - frameSize;
        }
        // Counted on every tick that is not stopped, whether or not it stalled.
        runCount += 1;
    }
}
