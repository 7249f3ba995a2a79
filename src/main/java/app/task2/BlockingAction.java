/*
 * Runs a Task on a MediaThread and blocks the calling thread until the task finishes. run posts a
 * NotifyRunnable that wraps the task, to the front of the thread's queue when blocking is true and
 * with the default delay otherwise, and then waits on the shared lock. The wrapper notifies that
 * lock after the task returns or throws, and the result is read from the wrapped task.
 */
package app.task2;

import androidx.annotation.NonNull;

import log.Logger;
import app.pipeline.MediaThread;
import pipeline.Task;

public class BlockingAction implements Task {
    public final Object lock = new Object();

    public final NotifyRunnable innerAction;
    public final MediaThread thread;
    public final String name;
    public final boolean blocking;

    public BlockingAction(@NonNull String name, @NonNull MediaThread thread, @NonNull Task<Object> action) {
        this(name, thread, action, false);
    }

    public BlockingAction(@NonNull String name, @NonNull MediaThread thread, @NonNull Task<Object> action, boolean blocking) {
        this.name = name;
        this.thread = thread;
        this.innerAction = new NotifyRunnable(action, lock);
        this.blocking = blocking;
    }

    public Task<Object> getAction() {
        return innerAction.getAction();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getResult() {
        return innerAction.getAction().getResult();
    }

    @Override
    public void run() {
        // Holding the lock from before posting until wait releases it means the wrapper's notify
        // cannot run before the wait starts, so the wake-up is not missed.
        synchronized (lock) {
            // Waiting on the media thread itself would block the very thread that has to run the
            // task.
            if (Thread.currentThread().getId() == thread.getId()) {
                throw new RuntimeException("the same thread in block action");
            }
            if (blocking) {
                thread.postToFront(innerAction);
            } else {
                thread.postWithDefaultDelay(innerAction);
            }

            // A stopping or stopped thread may never run the task, so the call returns instead of
            // waiting.
            if (thread.isStopping() || thread.isStopped()) {
                Logger.warn("BlockingAction", " thread = " + thread.getName() + " is stopping = " + thread.isStopping()
                        + " is stopped = "
                        + thread.isStopped() + " executing action = " + getAction().getClass().getName() + " " + getAction().getName() + " is lost");
                return;
            }
            // A single wait; any exception it throws, including interruption, ends the wait and is
            // ignored.
            try {
                lock.wait();
            } catch (Exception e) {

            }
        }
    }

    public static class NotifyRunnable implements Runnable {
        public final Task<Object> action;
        public final Object lock;

        public NotifyRunnable(Task<Object> runnable, Object lock) {
            this.action = runnable;
            this.lock = lock;
        }

        public Task<Object> getAction() {
            return action;
        }

        @Override
        public void run() {
            // Notifies after the action returns or throws, so the caller does not keep waiting.
            try {
                action.run();
            } finally {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }
    }
}
