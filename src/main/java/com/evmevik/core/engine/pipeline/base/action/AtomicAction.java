/*
 * Runs a group of sub-actions as one step and folds their outcomes into one result. run snapshots
 * the list, gives every sub-action one shared latch sized to the group, starts them in order,
 * waits until each has counted down, and then calls computeResult. A synchronous sub-action counts
 * down right after its work on the calling thread. An asynchronous one posts its CountDownAction
 * target to a MediaThread, which counts down when the target finishes there.
 */
package com.evmevik.core.engine.pipeline.base.action;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Do something composite, it can make a list of actions (such as some general checks) and get a result.
 */
public abstract class AtomicAction<T, K extends AtomicAction.SubAction<T>>
        implements Action<T>, _Core_ {

    /**
     * A Vector, so adding sub-actions from another thread is synchronised with the copy taken in
     * run.
     */
    public final Vector<K> subActions = new Vector<>();
    public final String name;
    public T result;

    public AtomicAction(String name) {
        this.name = name;
    }

    public void addSubAction(K action) {
        subActions.add(action);
    }

    public void clearSubActions() {
        subActions.clear();
    }

    public abstract T computeResult();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public T getResult() {
        return result;
    }

    /**
     * Every latch is set before any sub-action starts, so an async target that finishes quickly
     * already has one. With three sub-actions the latch starts at 3, and await returns after the
     * third countDown. An empty list returns at once and leaves result unchanged. An interrupt is
     * swallowed, and computeResult still runs.
     */
    @Override
    public synchronized void run() {
        List<K> actions = new ArrayList<>(subActions);
        if (actions.isEmpty()) {
            return;
        }
        TraceCountDownLatch latch = new TraceCountDownLatch(name, actions.size());
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setLatch(latch);
        }
        for (int i = 0; i < actions.size(); i++) {
            K action = actions.get(i);
            action.run();
        }
        try {
            latch.await();
        } catch (Exception e) {
        }
        result = computeResult();
    }

    public abstract static class SubAction<T> implements Action<T>, _Core_ {
        public TraceCountDownLatch latch;

        public TraceCountDownLatch getLatch() {
            return latch;
        }

        public final void setLatch(TraceCountDownLatch l) {
            latch = l;
        }
    }

    /**
     * run passes its latch to the target and posts the target at the tail of the thread's queue.
     * setTarget must come before run.
     */
    public static final class AsyncSubAction<R, T extends CountDownAction<R>>
            extends SubAction<R> {
        public final MediaThread thread;
        public T target;

        public AsyncSubAction(@NonNull MediaThread thread) {
            this.thread = thread;
        }

        public T getTarget() {
            return target;
        }

        public void setTarget(@NonNull T action) {
            target = action;
        }

        @Override
        public String getName() {
            return target == null ? "" : target.getName();
        }

        @Override
        public R getResult() {
            return target == null ? null : target.getResult();
        }

        @Override
        public void run() {
            target.setLatch(getLatch());
            thread.postWithDefaultDelay(target);
        }
    }

    /**
     * Runs execute on the caller's thread, then counts down the shared latch.
     */
    public abstract static class SynchronizedSubAction<T> extends SubAction<T> {
        @Override
        public final void run() {
            execute();
            getLatch().countDown(this);
        }

        public abstract void execute();
    }
}
