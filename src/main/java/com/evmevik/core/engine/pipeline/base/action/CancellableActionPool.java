/*
 * Reuses CancellableAction objects. obtain takes an idle one or has the creator build a new one,
 * and attach re-enables it. After running, each action returns itself to the idle list.
 * activeActions keeps every instance ever created, so cancelAll reaches those in flight. A single
 * lock guards both lists.
 */
package com.evmevik.core.engine.pipeline.base.action;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Action;

import java.util.ArrayList;
import java.util.List;

public class CancellableActionPool<R> implements _Core_ {
    /**
     * Nothing but clear removes entries, so idle instances stay listed as well.
     */
    public final List<CancellableAction<R>> activeActions = new ArrayList<>();
    public final List<CancellableAction<R>> recycledActions = new ArrayList<>();
    public final Object lock = new Object();
    public final CancellableActionCreator<R> creator;

    public CancellableActionPool(CancellableActionCreator<R> creator) {
        this.creator = creator;
    }

    public void cancelAll() {
        synchronized (lock) {
            for (int i = 0; i < activeActions.size(); i++) {
                activeActions.get(i).cancel();
            }
        }
    }

    public void clear() {
        synchronized (lock) {
            activeActions.clear();
            recycledActions.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public <E> E obtain() {
        CancellableAction<R> action;
        synchronized (lock) {
            if (recycledActions.isEmpty()) {
                action = creator.create();
                activeActions.add(action);
            } else {
                action = recycledActions.remove(recycledActions.size() - 1);
            }
        }
        action.attach(this);
        return (E) action;
    }

    /**
     * Throws if the same instance is recycled again without an obtain in between.
     */
    public void recycle(CancellableAction<R> action) {
        if (recycledActions.contains(action)) {
            throw new RuntimeException("The action has been recycled: " + action.getName());
        }
        synchronized (lock) {
            recycledActions.add(action);
        }
    }

    public interface CancellableActionCreator<R> {
        CancellableAction<R> create();
    }

    public abstract static class CancellableAction<R> implements Action<R>, _Core_ {
        public final Object lock = new Object();
        public volatile boolean enabled = true;
        public CancellableActionPool<R> pool;

        @Override
        public R getResult() {
            return null;
        }

        public final void cancel() {
            synchronized (lock) {
                enabled = false;
            }
        }

        public void attach(CancellableActionPool<R> p) {
            pool = p;
            enabled = true;
            onAttached();
        }

        public void onAttached() {}

        public void onCancelled() {}

        public final void returnToPool() {
            pool.recycle(this);
        }

        public abstract void execute();

        /**
         * Reading and clearing enabled under the lock lets each attach allow at most one execute.
         * A cancel before run leads to onCancelled, and a cancel after it has no effect. Either
         * way the action goes back to the pool.
         */
        @Override
        public final void run() {
            boolean shouldExecute;
            synchronized (lock) {
                shouldExecute = enabled;
                enabled = false;
            }
            if (shouldExecute) {
                execute();
            } else {
                onCancelled();
            }
            returnToPool();
        }
    }
}
