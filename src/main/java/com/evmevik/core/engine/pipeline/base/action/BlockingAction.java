/*
 * Runs an action on a MediaThread while the calling thread waits for it to finish. run posts a
 * RunnableWrapper and waits on a lock shared with that wrapper. The wrapper runs the action on the
 * media thread and then notifies the lock. Because run holds the lock from before the post until
 * wait releases it, the wrapper cannot notify before the caller is waiting. getResult reads the
 * wrapped action after run returns.
 */
package com.evmevik.core.engine.pipeline.base.action;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;

public class BlockingAction<T, K extends Action<T>> implements Action<T>, _Core_ {

    public final RunnableWrapper<T, K> wrapper;
    public final MediaThread thread;
    public final Object lock = new Object();
    /**
     * True posts the wrapper at the front of the queue, and false appends it with zero delay.
     */
    public final boolean frontOfQueue;
    public final String name;

    public BlockingAction(@NonNull String name, @NonNull MediaThread thread, @NonNull K action) {
        this(name, thread, action, false);
    }

    public BlockingAction(
            @NonNull String name, @NonNull MediaThread thread, @NonNull K action, boolean frontOfQueue) {
        this.name = name;
        this.thread = thread;
        this.wrapper = new RunnableWrapper<>(action, lock);
        this.frontOfQueue = frontOfQueue;
    }

    public K getAction() {
        return wrapper.getAction();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public T getResult() {
        return wrapper.getAction().getResult();
    }

    /**
     * Throws on the media thread, which would wait on itself. If the thread is stopping or
     * stopped, the post was dropped or will not run, so the method logs and returns without
     * waiting. An interrupt ends the wait silently.
     */
    @Override
    public void run() {
        synchronized (lock) {
            if (Thread.currentThread().getId() == thread.getId()) {
                throw new RuntimeException("the same thread in block action");
            }
            if (frontOfQueue) {
                thread.post(wrapper);
            } else {
                thread.postWithDefaultDelay(wrapper);
            }
            if (thread.isStopping() || thread.isStopped()) {
                MLog.error("BlockingAction",
                        " thread = "
                        + thread.getName()
                        + " is stopping = "
                        + thread.isStopping()
                        + " is stopped = "
                        + thread.isStopped()
                        + " executing action = "
                        + getAction().getClass().getName()
                        + " "
                        + getAction().getName()
                        + " is lost");
                return;
            }
            try {
                lock.wait();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The notify sits in finally, so the waiting caller wakes even when the action throws.
     */
    public static class RunnableWrapper<T, K extends Action<T>> implements Runnable, _Core_ {
        public final K action;
        public final Object lock;

        public RunnableWrapper(K action, Object lock) {
            this.action = action;
            this.lock = lock;
        }

        public K getAction() {
            return action;
        }

        @Override
        public void run() {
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
