/*
 * Pools RecyclableAction objects made by a factory. obtain reuses the most recently recycled
 * action, or creates a new one, then attaches it to the queue and marks it active. When the action
 * runs it either executes or, if it was cancelled first, calls onStart, and in both cases returns
 * itself to the pool. actions keeps every action ever created, so cancelAll reaches pooled actions
 * as well.
 */
package app.task2;

import java.util.ArrayList;
import java.util.List;

import pipeline.Task;

public class ActionQueue {

    public interface ActionFactory<R> {
        RecyclableAction create();
    }

    public final ActionFactory<?> factory;
    public final List<RecyclableAction> actions = new ArrayList<>();
    public final List<RecyclableAction> recycledActions = new ArrayList<>();

    public ActionQueue(ActionFactory<?> factory) {
        this.factory = factory;
    }

    public final Object lock = new Object();

    public void cancelAll() {
        synchronized (lock) {
            for (int i = 0; i < actions.size(); i++) {
                actions.get(i).cancel();
            }
        }
    }

    public void clearAll() {
        synchronized (lock) {
            actions.clear();
            recycledActions.clear();
        }
    }

    /**
     * Reuse is last-in first-out, and attach runs outside the lock; the cast is unchecked, so a
     * wrong type E fails only at the caller's use.
     */
    public <E> E obtain() {
        RecyclableAction action;
        synchronized (lock) {
            if (recycledActions.isEmpty()) {
                action = factory.create();
                actions.add(action);
            } else {
                action = recycledActions.remove(recycledActions.size() - 1);
            }
        }
        action.attach(this);
        return (E) action;
    }

    public void recycle(RecyclableAction action) {
        // Recycling the same action twice without an obtain in between throws.
        if (recycledActions.contains(action)) {
            throw new RuntimeException("The action has been recycled: " + action.getName());
        }
        synchronized (lock) {
            recycledActions.add(action);
        }

    }

    public static abstract class RecyclableAction implements Task {
        public ActionQueue owner;
        public final Object lock = new Object();

        // true until the action has run or been cancelled
        public volatile boolean active = true;

        public final void cancel() {
            synchronized (lock) {
                this.active = false;
            }
        }

        public void onStart() {

        }

        public void onReuse() {

        }

        /**
         * Resets active to true, so an action cancelled in an earlier use can execute again.
         */
        public void attach(ActionQueue owner) {
            this.owner = owner;
            this.active = true;
            onReuse();
        }

        public final void release() {
            owner.recycle(this);
        }

        public abstract void execute();

        @Override
        public Object getResult() {
            return null;
        }

        /**
         * Reading and clearing active under the lock makes execute happen at most once per attach;
         * a cancel that comes after this block no longer stops execute.
         */
        @Override
        public final void run() {
            boolean notify = false;
            synchronized (lock) {
                if (active) {
                    notify = true;
                    active = false;
                }
            }

            if (notify) {
                execute();
            } else {
                onStart();
            }
            // Released on both paths, so the action goes back to the pool after each run and must
            // not be run again until it is obtained.
            this.release();
        }
    }

}
