/*
 * Gathers callers until a threshold is reached, then runs one wrapped task on a MediaThread and
 * releases them all together. Each run call increments count; the call that makes count equal
 * threshold posts the wrapper, and every caller waits until generation changes. The wrapper calls
 * release after its task returns or throws, which zeroes count, bumps generation and wakes all
 * waiters. close also wakes them and makes later calls drop the task.
 */
package app.task2;

import log.Logger;
import app.pipeline.MediaThread;
import pipeline.Task;

public class WaitForAction implements Task {

    public static class WaitForActionWrapper implements Task {
        public final WaitForAction owner;
        public final Task<Object> action;

        public WaitForActionWrapper(WaitForAction action, Task<Object> waitForAction) {
            this.owner = action;
            this.action = waitForAction;
        }

        public Task<Object> getAction() {
            return this.action;
        }

        @Override
        public String getName() {
            return action.getName() + "Wrapper";
        }

        @Override
        public Object getResult() {
            return this.action.getResult();
        }

        @Override
        public void run() {
            try {
                this.action.run();
            } finally {
                finishWrapped(owner);
            }
        }
    }

    public static void finishWrapped(WaitForAction action) {
        action.release();
    }

    public Task<Object> getAction() {
        return this.wrapper.getAction();
    }

    public final int threshold;
    public final MediaThread thread;
    public final WaitForActionWrapper wrapper;

    /**
     * Callers in the current round; guarded by lock.
     */
    public int count;
    /**
     * Waiters compare it with the value they saw on entry, so a spurious wake-up does not end the
     * wait; only release or close does.
     */
    private int generation;
    public final Object lock = new Object();
    public Object result;
    public final String name;
    public boolean open = true;

    public WaitForAction(String name, MediaThread thread, Task<Object> action,
                         int threshold) {
        this.name = name;
        this.thread = thread;
        this.threshold = threshold;
        this.wrapper = new WaitForActionWrapper(this, action);
    }

    /**
     * Does nothing once closed; close has already bumped generation and woken the waiters.
     */
    public final void release() {
        synchronized (lock) {
            if (open) {
                this.count = 0;
                generation++;
                lock.notifyAll();
            }
        }
    }

    public void close() {
        synchronized (lock) {
            if (open) {
                open = false;
                generation++;
                lock.notifyAll();
            }
        }
    }

    public void onDropped(Task<Object> action) {
    }

    /**
     * Reopens and resets count without bumping generation, so no waiter is woken.
     */
    public void open() {
        synchronized (lock) {
            open = true;
            count = 0;
        }
    }


    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Object getResult() {
        return this.result;
    }

    @Override
    public void run() {
        synchronized (lock) {
            if (!open) {
                Logger.error("WaitForAction", "Drop action: " + wrapper.getAction().getName());
                onDropped(wrapper.getAction());
                return;
            }

            this.count += 1;
            // With threshold 3, the first two callers wait, and the third posts the wrapper and
            // waits too; one release then wakes all three. A fourth caller arriving before the
            // wrapper finishes pushes count to 4, posts nothing, and is woken by the same release.
            if (this.count == threshold) {
                thread.postWithDefaultDelay(wrapper);
            }
            int gen = generation;
            while (gen == generation) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // MediaThread.stopAndJoin interrupts to end a blocking wait, so the wait
                    // ends here and the interrupt is kept for the caller.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Read after waiting and outside the lock; each caller copies the wrapper's result into
        // this shared field.
        this.result = wrapper.getResult();
    }
}
