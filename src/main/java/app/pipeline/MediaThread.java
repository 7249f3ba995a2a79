/*
 * Android HandlerThread that allows task posting and removal only in the right ThreadStatus.
 * start() launches the thread, builds a Handler on its looper and moves INITIALIZATION to RUNNING.
 * Posting calls canPost first, which throws for a null task, a null handler or a STOPPED thread
 * and declines while STOPPING. stopAndJoin, called from another thread, goes through STOPPING to
 * STOPPED, after which starting or posting throws. Uncaught exceptions on the thread are logged
 * and passed on to the default handler.
 */
package app.pipeline;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import app.task2.BlockingAction;
import timing.Timestamp;
import log.Logger;
import pipeline.Task;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MediaThread extends HandlerThread implements Thread.UncaughtExceptionHandler {
    public final BlockingAction finishAction;
    /**
     * Null until start() runs; volatile so other threads that post after start see the Handler.
     */
    public volatile Handler handler;
    /**
     * Guards resumeFromPause's check-and-resume so two callers cannot both run the resume action.
     */
    public final Object lock;
    public final Timestamp mDefaultDelay;
    /**
     * Must be set before the status can be PAUSING, since resumeFromPause calls it without a null
     * check.
     */
    public ResumeAction resumeAction;
    /**
     * Written by calling threads without a shared lock; volatile so canPost and the is* checks
     * read the latest value.
     */
    public volatile ThreadStatus status;

    /**
     * Hook run by resumeFromPause; the default execute does nothing.
     */
    public abstract static class ResumeAction implements Task {
        public void execute() {
        }
    }

    /**
     * Placeholder task for finishAction: it does no work and always reports true.
     */
    public static class WaitingFinishAction implements Task {
        public WaitingFinishAction() {
        }

        @Override
        public Boolean getResult() {
            return Boolean.valueOf(true);
        }

        @Override
        public String getName() {
            return "WaitingThreadFinishAction";
        }

        @Override
        public void run() {
        }
    }

    /**
     * Prefixes the name with "M_" and installs this object as its own uncaught-exception handler,
     * so exceptions thrown on the thread reach uncaughtException.
     */
    public MediaThread(String str) {
        super("M_" + str);
        this.status = ThreadStatus.INITIALIZATION;
        this.handler = null;
        this.lock = new Object();
        this.finishAction = new BlockingAction("WaitingFinishAction", this, new WaitingFinishAction());
        this.mDefaultDelay = Timestamp.of(0);
        setUncaughtExceptionHandler(this);
    }

    /**
     * Same as the one-argument constructor, but passes i to HandlerThread as the thread priority.
     */
    public MediaThread(String str, int i) {
        super("M_" + str, i);
        this.status = ThreadStatus.INITIALIZATION;
        this.handler = null;
        this.lock = new Object();
        this.finishAction = new BlockingAction("WaitingFinishAction", this, new WaitingFinishAction());
        this.mDefaultDelay = Timestamp.of(0);
        setUncaughtExceptionHandler(this);
    }

    /**
     * Decides whether start() should launch the thread: RUNNING returns false so a second start is
     * a no-op, INITIALIZATION returns true, and PAUSING, STOPPING or STOPPED throw.
     */
    public boolean canStart() {
        if (this.status == ThreadStatus.RUNNING) {
            return false;
        }
        if (this.status == ThreadStatus.INITIALIZATION) {
            return true;
        }
        throw new RuntimeException("STOPPING or STOPPED can not to start");
    }

    /**
     * Before start() the handler is null, so posting throws even in INITIALIZATION; PAUSING still
     * accepts tasks and returns true.
     */
    public final boolean canPost(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(getName() + ": Task is null");
        } else if (this.handler == null) {
            throw new NullPointerException(getName() + ": Task handler is null");
        } else if (this.status == ThreadStatus.STOPPED) {
            throw new RuntimeException(getName() + ": Thread is stopped");
        } else {
            return this.status != ThreadStatus.STOPPING;
        }
    }

    public final boolean isPausing() {
        return this.status == ThreadStatus.PAUSING;
    }

    public final boolean isRunning() {
        return this.status == ThreadStatus.RUNNING;
    }

    public final boolean isStopped() {
        return this.status == ThreadStatus.STOPPED;
    }

    public final boolean isStopping() {
        return this.status == ThreadStatus.STOPPING;
    }

    public boolean postToFront(@NonNull Runnable runnable) {
        if (!canPost(runnable)) {
            return false;
        }
        // Handler returns false when its looper is quitting, and that refusal becomes an exception
        // rather than a false return.
        if (!this.handler.postAtFrontOfQueue(runnable)) {
            throw new RuntimeException("can not running task");
        }
        return true;
    }

    /**
     * The default delay is zero milliseconds, so the task joins the end of the queue rather than
     * the front.
     */
    public boolean postWithDefaultDelay(@NonNull Runnable runnable) {
        return postWithDelay(runnable, this.mDefaultDelay);
    }

    public boolean postWithDelay(@NonNull Runnable runnable, Timestamp timestamp) {
        if (!canPost(runnable)) {
            return false;
        }
        if (!this.handler.postDelayed(runnable, timestamp.toMillis())) {
            throw new RuntimeException("can not running task");
        }
        return true;
    }

    /**
     * Joining from the thread itself would wait forever, hence the guard. quitSafely lets messages
     * already due run before the looper exits, and interrupt wakes the thread if it is blocked. A
     * failed join is only printed, and the status becomes STOPPED either way; synchronized keeps
     * two stopping callers from interleaving.
     */
    public synchronized void stopAndJoin() {
        if (Thread.currentThread() == this) {
            throw new RuntimeException("blocking to stop，can not running on current thread");
        }
        this.status = ThreadStatus.STOPPING;
        quitSafely();
        interrupt();
        try {
            join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.status = ThreadStatus.STOPPED;
    }

    /**
     * Passing null to removeCallbacksAndMessages clears every pending callback and message; while
     * STOPPING the request is only logged.
     */
    public void removeAllTasks() {
        if (this.handler == null) {
            throw new NullPointerException(getName() + ": Task handler is null");
        } else if (this.status == ThreadStatus.STOPPED) {
            throw new RuntimeException(getName() + ": Thread is stopped");
        } else if (this.status == ThreadStatus.STOPPING) {
            Logger.log("MediaThread", getName() + ": task can not be remove");
        } else {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Removes every pending post of this exact Runnable; while STOPPING it only logs.
     */
    public void removeTask(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException(getName() + ": Task is null");
        } else if (this.handler == null) {
            throw new NullPointerException(getName() + ": Task handler is null");
        } else if (this.status == ThreadStatus.STOPPED) {
            throw new RuntimeException(getName() + ": Thread is stopped");
        } else if (this.status == ThreadStatus.STOPPING) {
            Logger.log("MediaThread", getName() + ": task can not be remove");
        } else {
            this.handler.removeCallbacks(runnable);
        }
    }

    /**
     * Acts only in PAUSING; the resume action runs under the lock before the status flips to
     * RUNNING.
     */
    public void resumeFromPause() {
        synchronized (this.lock) {
            if (isPausing()) {
                this.resumeAction.execute();
                this.status = ThreadStatus.RUNNING;
            }
        }
    }

    /**
     * Runs finishAction, the BlockingAction built with this thread and the no-op
     * WaitingFinishAction; calling it from this thread itself is rejected.
     */
    public void waitForFinish() {
        if (Thread.currentThread() == this) {
            throw new RuntimeException("can not waiting on current thread");
        }
        this.finishAction.run();
    }

    @Override
    public void start() {
        if (canStart()) {
            super.start();
            // getLooper waits until the started thread has created its looper, so the Handler is
            // bound to this thread; the status becomes RUNNING only after the handler is assigned.
            this.handler = new Handler(getLooper());
            this.status = ThreadStatus.RUNNING;
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        Logger.log("MediaThread", "found uncaught exception: " + stringWriter.getBuffer().toString());
        th.printStackTrace();
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }

    /**
     * getValue gives the numeric codes 0 to 4 in declaration order; allStatuses builds a new array
     * on each call.
     */
    public enum ThreadStatus {
        INITIALIZATION(0),
        RUNNING(1),
        PAUSING(2),
        STOPPING(3),
        STOPPED(4);
        
        private final int mStatus;

        public static ThreadStatus[] allStatuses() {
            return new ThreadStatus[]{INITIALIZATION, RUNNING, PAUSING, STOPPING, STOPPED};
        }

        private ThreadStatus(int i) {
            this.mStatus = i;
        }

        public int getValue() {
            return this.mStatus;
        }
    }
}
