/*
 * Runs tasks on one static foreground-priority MediaThread shared by every instance, while each
 * instance tracks the tasks it posted so that cancelAll can pull them from the queue. A ResultTask
 * stores its computed value and then removes itself from its owner's list; Task adapts a void
 * execute method to that shape. executeBlocking wraps a ResultTask in a BlockingTask, posts it and
 * parks the caller until the task finishes or is cancelled, then returns the stored result.
 */
package com.evmevik.sdk.utils;

import android.os.Process;

import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于模块垂直隔离的独立线程
 * 该线程为单例线程，提交的task将被管理起来，可统一取消
 */
public class IsolationThread {

    /**
     * 推荐使用 <Bold>BlockingTask<Bold/>，方便异步切换
     */ 
    public abstract static class Task extends ResultTask<Void> {

        public abstract void execute();

        /**
         * @hide
         */
        @Override
        public final Void compute() {
            execute();
            return null;
        }
    }

    public abstract static class ResultTask<T> implements Action<T> {
        public T result;

        public IsolationThread owner;

        /**
         * @hide
         */
        public void setOwner(IsolationThread thread) {
            owner = thread;
        }

        /**
         * @hide
         */
        @Override
        public T getResult() {
            return result;
        }

        @Override
        public final void run() {
            // The result is stored before the task leaves its owner's list. Removal takes the same
            // lock as posting and cancelAll, so it cannot interleave with them.
            result = compute();
            if (owner != null) {
                synchronized (owner.tasks) {
                    owner.tasks.remove(this);
                }
            }
        }

        public abstract T compute();

        @Override
        public String getName() {
            return "IsolationTask";
        }
    }

    /**
     * Wraps an Action so a caller thread can wait for it. The done flag and the lock together let
     * await return at once when the run has already finished.
     */
    public static class BlockingTask<T, K extends Action<T>> implements Runnable {
        public final Object lock = new Object();
        public final K task;
        public volatile boolean done = false;

        public BlockingTask(K task) {
            this.task = task;
        }

        public void await() {
            synchronized (lock) {
                // Checking done under the lock catches a run that finished before the caller
                // started waiting; that run's notify would otherwise be missed.
                if (done) {
                    return;
                }
                try {
                    // An interrupt ends the wait early and is swallowed, so await can return
                    // before the task has run.
                    lock.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }

        public K getTask() {
            return task;
        }

        public void reset() {
            synchronized (lock) {
                done = false;
            }
        }

        /**
         * Wakes waiters without setting done. cancelAll uses this so that a caller blocked on a
         * removed task is released.
         */
        public void signal() {
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                synchronized (lock) {
                    // done is set and notified in finally, so waiters are released even when the
                    // task throws.
                    done = true;
                    lock.notify();
                }
            }
        }
    }

    public final List<Runnable> tasks = new LinkedList<>();

    public static final MediaThread thread = new MediaThread("IsolationThread", Process.THREAD_PRIORITY_FOREGROUND);

    public IsolationThread() {
        synchronized (thread) {
            thread.start();
        }
    }

    public boolean isCurrentThread(){
        return Thread.currentThread() == thread;
    }

    public MediaThread getThread() {
        return thread;
    }

    public void postImmediately(Task task) {
        task.setOwner(this);
        // The task is listed before posting and under the lock, so its own removal at the end of
        // run cannot happen before the add. If the queue refuses the task, the entry is dropped
        // again.
        synchronized (tasks) {
            tasks.add(task);
            if (!thread.post(task)) {
                tasks.remove(task);
            }
        }
    }

    /**
     * Runs the task on the shared isolation thread ahead of the tasks already queued; no instance
     * owns it, so cancelAll does not drop it.
     */
    public static void runTaskImmediately(Task task) {
        thread.post(task);
    }

    public void post(Task task) {
        postDelayed(task, Time.ZERO);
    }

    public void postDelayed(Task task, Time delay) {
        task.setOwner(this);
        synchronized (tasks) {
            tasks.add(task);
            if (!thread.postDelayed(task, delay)) {
                tasks.remove(task);
            }
        }
    }

    public void cancelAll() {
        synchronized (tasks) {
            // Each tracked task is pulled from the thread queue. BlockingTasks are also signalled
            // so executeBlocking callers wake, and the list is emptied after the loop.
            for (int i = 0; i < tasks.size(); i++) {
                Runnable task = tasks.get(i);
                thread.removeTask(task);
                if (task instanceof BlockingTask) {
                    ((BlockingTask) task).signal();
                }
            }
            tasks.clear();
        }
    }

    public <T, K extends ResultTask<T>> T executeBlocking(BlockingTask<T, K> task) {
        // reset clears done from an earlier run so a reused BlockingTask waits again. The wrapper,
        // not the inner task, is listed, and the inner task's run removes only itself, so the
        // wrapper stays listed until cancelAll.
        task.getTask().setOwner(this);
        task.reset();
        synchronized (tasks) {
            tasks.add(task);
            thread.postWithDefaultDelay(task);
        }
        // If cancelAll removed the task before it ran, await returns after the signal. The result
        // is then whatever the inner task held, which is null for a fresh task.
        task.await();
        return task.getTask().getResult();
    }
}
