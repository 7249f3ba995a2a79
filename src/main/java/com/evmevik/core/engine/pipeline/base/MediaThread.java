/*
 * Runs pipeline tasks one at a time on its own Android Looper and tracks a lifecycle status that
 * moves from INITIALIZATION to RUNNING, then through PAUSING, STOPPING and STOPPED. start() must
 * come first, because it creates the Handler that every post and remove method needs. pause()
 * parks the looper inside a PauseAction until resumeThread() or stopBlocking() releases it.
 * waitUntilFinished() blocks the caller until the looper reaches a marker queued behind earlier
 * tasks. stopBlocking() quits the looper and joins the thread. Uncaught exceptions are logged and
 * then passed to the process default handler.
 */
package com.evmevik.core.engine.pipeline.base;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.util.Time;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;

/**
 * Pipeline's executor thread.
 */
public class MediaThread extends HandlerThread
        implements Thread.UncaughtExceptionHandler, _Core_ {

    /**
     * Each status carries a number (0 to 4 in declaration order) that getValue exposes.
     */
    public enum ThreadStatus {
        INITIALIZATION(0), RUNNING(1), PAUSING(2), STOPPING(3), STOPPED(4);

        private final int mStatus;

        ThreadStatus(int status) {
            mStatus = status;
        }

        public int getValue() {
            return mStatus;
        }
    }

    /**
     * Volatile so that threads posting tasks see the status written by start, pause, resumeThread
     * and stopBlocking.
     */
    public volatile ThreadStatus status = ThreadStatus.INITIALIZATION;
    /**
     * Stays null until start(), so every post or remove before then throws NullPointerException.
     */
    public volatile Handler handler = null;
    /**
     * Holds the latest PauseAction posted by pause(), so resumeThread and stopBlocking can release
     * the parked looper.
     */
    public PauseAction pauseAction;
    /**
     * Wraps an action whose run does nothing and queues it at the tail, so running it returns only
     * after the looper has reached it.
     */
    public final BlockingAction<Boolean, WaitingFinishAction> waitingFinishAction
            = new BlockingAction<>("WaitingFinishAction", this, new WaitingFinishAction());
    /**
     * Serialises pause and resumeThread so status and pauseAction change together.
     */
    public final Object lock = new Object();
    /**
     * Zero delay, so postWithDefaultDelay appends at the queue tail in time order, whereas post
     * jumps to the front.
     */
    public final Time defaultDelay = Time.fromNanos(0L);

    /**
     * The thread name gets the prefix "M_", so "Decoder" becomes "M_Decoder".
     */
    public MediaThread(String name) {
        super("M_" + name);
        setUncaughtExceptionHandler(this);
    }

    public MediaThread(String name, int priority) {
        super("M_" + name, priority);
        setUncaughtExceptionHandler(this);
    }

    /**
     * Returns false when already RUNNING, which makes start a no-op. It throws for any status
     * other than INITIALIZATION, including PAUSING.
     */
    public boolean canStart() {
        if (status == ThreadStatus.RUNNING) {
            return false;
        }
        if (status != ThreadStatus.INITIALIZATION) {
            throw new RuntimeException("STOPPING or STOPPED can not to start");
        }
        return true;
    }

    /**
     * Throws on a null task, on a missing handler or when STOPPED. It returns false only while
     * STOPPING, so tasks posted during shutdown are dropped quietly.
     */
    public final boolean isTaskAcceptable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(getName() + ": Task is null");
        }
        if (handler == null) {
            throw new NullPointerException(getName() + ": Task handler is null");
        }
        if (status == ThreadStatus.STOPPED) {
            throw new RuntimeException(getName() + ": Thread is stopped");
        }
        return status != ThreadStatus.STOPPING;
    }

    public final boolean isPausing() {
        return status == ThreadStatus.PAUSING;
    }

    public final boolean isRunning() {
        return status == ThreadStatus.RUNNING;
    }

    public final boolean isStopped() {
        return status == ThreadStatus.STOPPED;
    }

    public final boolean isStopping() {
        return status == ThreadStatus.STOPPING;
    }

    /**
     * Blocks until the looper has actually entered the PauseAction, so when pause returns no
     * queued task is running. Calling it on the media thread itself would wait forever, because
     * the PauseAction could never start there.
     */
    public void pause() {
        synchronized (lock) {
            if (isPausing()) {
                return;
            }

            CountDownLatch startedLatch = new CountDownLatch(1);
            pauseAction = new PauseAction(startedLatch);
            //high priority to response
            handler.postAtFrontOfQueue(pauseAction);
            try {
                startedLatch.await();
            } catch (Exception e) {
            }
            status = ThreadStatus.PAUSING;
        }
    }

    /**
     * Posts at the front, so the task runs before tasks already queued: two posts in a row run in
     * reverse order. It throws if the Handler refuses the message.
     */
    public boolean post(@NonNull Runnable runnable) {
        if (!isTaskAcceptable(runnable)) {
            return false;
        }
        boolean ok = handler.postAtFrontOfQueue(runnable);
        if (!ok) {
            throw new RuntimeException("can not running task");
        }
        return true;
    }

    public boolean postWithDefaultDelay(@NonNull Runnable runnable) {
        return postDelayed(runnable, defaultDelay);
    }

    /**
     * The delay is converted to milliseconds for the Handler. The return value and failures behave
     * as in post.
     */
    public boolean postDelayed(@NonNull Runnable runnable, Time delay) {
        if (!isTaskAcceptable(runnable)) {
            return false;
        }
        boolean ok = handler.postDelayed(runnable, delay.toMillis());
        if (!ok) {
            throw new RuntimeException("can not running task");
        }
        return true;
    }

    /**
     * Steps run in this order. STOPPING comes first, so new posts return false. Releasing the
     * pause keeps the looper from staying parked. quitSafely lets already-due messages finish.
     * interrupt wakes blocking waits. join waits for the thread to end before status becomes
     * STOPPED. It throws on its own thread because join would wait on itself.
     */
    public synchronized void stopBlocking() {
        if (Thread.currentThread() == this) {
            throw new RuntimeException("blocking to stop\uff0ccan not running on current thread");
        }
        status = ThreadStatus.STOPPING;
        //unlock thread
        PauseAction pauseAction = this.pauseAction;
        if (pauseAction != null) {
            pauseAction.release();
        }
        quitSafely();
        //if os sleep
        interrupt();
        try {
            join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        status = ThreadStatus.STOPPED;
    }

    /**
     * A null token makes the Handler drop every pending callback and message. During STOPPING the
     * method only logs.
     */
    public void removeAllTasks() {
        if (handler == null) {
            throw new NullPointerException(getName() + ": Task handler is null");
        }
        if (status == ThreadStatus.STOPPED) {
            throw new RuntimeException(getName() + ": Thread is stopped");
        }
        if (status == ThreadStatus.STOPPING) {
            MLog.error("MediaThread", getName() + ": task can not be remove");
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes only pending posts of this runnable. A run already in progress continues.
     */
    public void removeTask(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(getName() + ": Task is null");
        }
        if (handler == null) {
            throw new NullPointerException(getName() + ": Task handler is null");
        }
        if (status == ThreadStatus.STOPPED) {
            throw new RuntimeException(getName() + ": Thread is stopped");
        }
        if (status == ThreadStatus.STOPPING) {
            MLog.error("MediaThread", getName() + ": task can not be remove");
            return;
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Counting down the resume latch lets PauseAction.run return, so the looper goes on with its
     * queue.
     */
    public void resumeThread() {
        synchronized (lock) {
            if (!isPausing()) {
                return;
            }
            pauseAction.release();
            status = ThreadStatus.RUNNING;
        }
    }

    /**
     * Runs the blocking marker on the caller's thread. It throws on the media thread, where the
     * marker could never be reached while the caller waits.
     */
    public void waitUntilFinished() {
        if (Thread.currentThread() == this) {
            throw new RuntimeException("can not waiting on current thread");
        }
        waitingFinishAction.run();
    }

    /**
     * getLooper blocks until the started thread has prepared its Looper, so the Handler is created
     * only after super.start().
     */
    @Override
    public void start() {
        if (!canStart()) {
            return;
        }
        super.start();
        handler = new Handler(getLooper());
        status = ThreadStatus.RUNNING;
    }

    /**
     * Writes the stack trace into a string for MLog, prints it, and forwards it to the default
     * handler if there is one, so process-wide handling still runs.
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        MLog.error("MediaThread", "found uncaught exception: " + writer.getBuffer().toString());
        e.printStackTrace();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(t, e);
        }
    }

    /**
     * Uses two latches: the looper counts down startedLatch when it enters run, and release()
     * counts down resumeLatch to let it leave.
     */
    public static class PauseAction implements Action<Void>, _Core_ {
        public final CountDownLatch startedLatch;
        public final CountDownLatch resumeLatch;

        public PauseAction(CountDownLatch started) {
            startedLatch = started;
            resumeLatch = new CountDownLatch(1);
        }

        public void release() {
            resumeLatch.countDown();
        }

        /**
         * Runs on the looper thread. It signals the waiting pause() caller, then holds the looper
         * until release. An interrupt also ends the wait.
         */
        @Override
        public void run() {
            startedLatch.countDown();
            try {
                resumeLatch.await();
            } catch (Exception e) {
            }
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "PauseAction";
        }
    }

    /**
     * Does nothing and always reports true. It serves only as a queue marker for
     * waitUntilFinished.
     */
    public static class WaitingFinishAction implements Action<Boolean>, _Core_ {
        private WaitingFinishAction() {
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        @Override
        public void run() {

        }

        @Override
        public String getName() {
            return "WaitingThreadFinishAction";
        }
    }
}
