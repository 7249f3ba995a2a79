/*
 * Collects callers until threshold of them have arrived, then posts the wrapped action once to a
 * MediaThread and keeps every caller blocked until it ends. The wrapper's finally calls wakeAll,
 * which resets the count and bumps a generation counter so all waiters leave and copy the action's
 * result. cancel marks the gate inactive: it releases current waiters, and later callers are
 * dropped through onDropped until reset.
 */
package com.evmevik.core.engine.pipeline.base.action;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;

public class WaitForAction<T, K extends Action<T>> implements Action<T>, _Core_ {

    public final Object lock = new Object();
    public final ExecuteActionWrapper<T, K> wrapper;
    public final MediaThread thread;
    public final int threshold;
    public final String name;

    public T result;
    /**
     * Counts callers in the current batch and goes back to zero on wake or reset, so the next
     * batch starts afresh.
     */
    public int arrivedCount;
    public boolean active = true;
    /**
     * Generation counter, bumped by wakeAll and cancel, that waiters compare against.
     */
    private int wakeCount;


    public WaitForAction(String name, MediaThread thread, K executeAction, int waitThreshold) {
        this.name = name;
        this.thread = thread;
        this.threshold = waitThreshold;
        wrapper = new ExecuteActionWrapper<>(this, executeAction);
    }

    public K getAction() {
        return wrapper.getAction();
    }

    public static void releaseAction(WaitForAction action) {
        action.wakeAll();
    }

    /**
     * Does nothing once cancelled.
     */
    public final void wakeAll() {
        synchronized (lock) {
            if (!active) {
                return;
            }
            arrivedCount = 0;
            wakeCount++;
            lock.notifyAll();
        }
    }

    public void cancel() {
        synchronized (lock) {
            if (!active) {
                return;
            }
            active = false;
            wakeCount++;
            lock.notifyAll();
        }
    }

    /**
     * Does not bump wakeCount, so callers already waiting stay blocked.
     */
    public void reset() {
        synchronized (lock) {
            active = true;
            arrivedCount = 0;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public T getResult() {
        return result;
    }

    /**
     * With threshold 2, the first caller makes the count 1 and waits. The second makes it 2, posts
     * the wrapper and waits. The wrapper's wakeAll then releases both. A third caller arriving
     * before that wake makes the count 3, which matches nothing, so it just waits in the same
     * generation.
     */
    @Override
    public void run() {
        synchronized (lock) {
            if (!active) {
                MLog.warn("WaitForAction", "Drop action: " + wrapper.getAction().getName());
                onDropped(wrapper.getAction());
                return;
            }
            arrivedCount++;
            if (arrivedCount == threshold) {
                thread.postWithDefaultDelay(wrapper);
            }
            // Waits until wakeAll or cancel, so a spurious wakeup does not return early. An
            // interrupt (MediaThread.stopBlocking) ends the wait and is kept for the caller.
            int wake = wakeCount;
            while (wake == wakeCount) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Every released caller, including one released by cancel, copies whatever result the
        // wrapped action holds.
        result = wrapper.getResult();
    }

    public void onDropped(K action) {
    }

    /**
     * Calls releaseAction in finally, so waiters are released even when the action throws.
     */
    public static class ExecuteActionWrapper<T, K extends Action<T>>
            implements Action<T>, _Core_ {

        public final K action;
        public final WaitForAction<T, K> owner;

        private ExecuteActionWrapper(WaitForAction<T, K> owner, K action) {
            this.owner = owner;
            this.action = action;
        }

        public K getAction() {
            return action;
        }

        @Override
        public String getName() {
            return action.getName() + "Wrapper";
        }

        @Override
        public T getResult() {
            return action.getResult();
        }

        @Override
        public void run() {
            try {
                action.run();
            } finally {
                releaseAction(owner);
            }
        }
    }
}
