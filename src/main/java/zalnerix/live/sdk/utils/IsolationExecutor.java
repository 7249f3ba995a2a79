/*
 * Runs tasks on one process-wide MediaThread while each executor keeps its own list of pending
 * tasks, so cancelAll pulls only its own tasks out of the shared queue. A task is attached, added
 * to the list and posted while the list's monitor is held. A BaseIsolationTask removes itself from
 * that list under the same monitor once compute returns. runBlocking wraps a task in a
 * WaitableTask and parks the caller on the wrapper's lock until run marks it finished or cancelAll
 * wakes it.
 */
package zalnerix.live.sdk.utils;

import java.util.LinkedList;
import java.util.List;

import pipeline.Task;
import app.pipeline.MediaThread;
import timing.Timestamp;

/**
 * 在独立线程上执行任务
 */
public class IsolationExecutor {

    /**
     * 独立线程
     */
    public static final MediaThread isolationThread = new MediaThread("IsolationThread", -2);

    /**
     * 线程锁
     */
    public static final Object THREAD_LOCK = new Object();

    /**
     * Guarded by its own monitor wherever it is touched, including from the isolation thread
     * through tasksOf, since LinkedList is not synchronized itself.
     */
    public final List<Runnable> tasks = new LinkedList<>();

    public IsolationExecutor() {
        // Every executor shares the static thread and calls start on it; THREAD_LOCK serializes
        // those calls across constructors.
        synchronized (THREAD_LOCK) {
            //启动线程
            isolationThread.start();
        }
    }

    /**
     * 供任务访问执行器的任务列表
     */
    public static List tasksOf(IsolationExecutor executor) {
        return executor.tasks;
    }

    /**
     * 执行任务
     */
    public void enqueue(VoidIsolationTask t) {
        t.attach(this);
        // Add and post happen under the lock. A task the thread runs immediately therefore blocks
        // in its own run until this block exits, so its removal cannot come before its insertion.
        synchronized (tasks) {
            //添加到任务列表
            tasks.add(t);
            //投递任务  如果投递失败则从 队列中移除
            if (isolationThread.postToFront(t)) {
                // 任务加入成功，则等着执行后再 remove
            } else {
                // 任务加入失败，从列表中移除任务
                tasks.remove(t);
            }
        }
    }

    /**
     * 提交执行
     */
    public void submit(VoidIsolationTask t) {
        submitWithPriority(t, Timestamp.DEFAULT);
    }

    /**
     * 延迟 delay 执行
     * 提交执行
     */
    public void submitWithPriority(VoidIsolationTask t, Timestamp delay) {
        t.attach(this);
        synchronized (tasks) {
            tasks.add(t);
            // On a failed post the task is taken back out, so the list holds only tasks the thread
            // may still run.
            if (isolationThread.postWithDelay(t, delay)) {
                // 任务加入成功，则等着执行后再 remove
            } else {
                // 任务加入失败，从列表中移除任务
                tasks.remove(t);
            }
        }
    }

    /**
     * 取消当前所有任务
     */
    public void cancelAll() {
        synchronized (tasks) {
            // The monitor is held for the whole loop. Tasks finishing meanwhile wait to remove
            // themselves, then find nothing after clear.
            for (int i = 0; i < tasks.size(); i++) {
                Runnable task = tasks.get(i);
                isolationThread.removeTask(task);

                //如果是 阻塞任务则唤醒他
                if (task instanceof WaitableTask<?, ?>) {
                    ((WaitableTask<?, ?>) task).wakeWaiters();
                }
            }
            tasks.clear();
        }
    }

    /**
     * 同步执行，相当于开一个阻塞的串行队列
     */
    public <T, K extends BaseIsolationTask<T>> T runBlocking(WaitableTask<T, K> waitableTask) {
        waitableTask.getTask().attach(this);
        // Clearing finished stops a wrapper reused from an earlier runBlocking from returning
        // before this run completes.
        waitableTask.reset();    //重置 waitableTask

        synchronized (tasks) {
            //添加到任务列表
            tasks.add(waitableTask);
            //添加到 独立线程中队列中
            isolationThread.postWithDefaultDelay(waitableTask);
        }

        //阻塞当前线程，等待任务结束 此时也依赖 waitableTask 内完成的 notify
        waitableTask.awaitCompletion();

        // If cancelAll woke the caller rather than completion, this returns the task's current
        // result field, which is null unless an earlier run set it.
        return waitableTask.getTask().getResult();
    }

    /**
     * WaitableTask 就是个 Runnable 支持 wait 和 notify 灵活切换
     * 每个任务都有 Task
     */
    public static class WaitableTask<T, K extends Task<T>> implements Runnable {
        public final K task;
        public final Object lock = new Object();
        public volatile boolean finished = false;

        public WaitableTask(K task) {
            this.task = task;
        }

        /**
         * 等待任务完成
         */
        public void awaitCompletion() {
            synchronized (lock) {
                // The check is made under the same lock that run sets finished under, so run's
                // notify cannot fall between this check and wait. An interrupt ends the wait
                // without rethrowing.
                if (!finished) {
                    //任务未完成则等待
                    try {
                        lock.wait();
                    } catch (InterruptedException ignore) {
                    }
                }
            }
        }

        public K getTask() {
            return task;
        }

        /**
         * 重置完成状态
         */
        public void reset() {
            synchronized (lock) {
                finished = false;
            }
        }

        /**
         * 唤醒阻塞的任务
         */
        public void wakeWaiters() {
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /**
         * 执行任务并通知等待者
         */
        @Override
        public void run() {
            // The task runs outside the lock. finished is set and one waiter is notified only
            // after task.run returns.
            task.run();
            synchronized (lock) {
                finished = true;
                lock.notify();
            }
        }
    }

    /**
     * 配合 IsolationExecutor 内部使用
     */
    public static abstract class BaseIsolationTask<T> implements Task<T> {
        public IsolationExecutor executor;
        public T result;

        /**
         * 绑定所属执行器
         */
        public void attach(IsolationExecutor taskExecutor) {
            this.executor = taskExecutor;
        }

        /**
         * 获取任务名称
         */
        @Override
        public String getName() {
            return "IsolationTask";
        }

        /**
         * 执行任务并从执行器的任务列表中移除
         */
        @Override
        public final void run() {
            // A task that was never attached has a null executor and skips removal, so it can
            // still run directly.
            result = compute();      //执行 子类流程
            if (executor != null) {
                synchronized (tasksOf(executor)) {

                    //任务完成后从列表中移除
                    tasksOf(executor).remove(this);
                }
            }
        }

        /**
         * 获取线程结果
         */
        @Override
        public T getResult() {
            return result;
        }

        /**
         * 执行任务  【子类来实现】
         */
        public abstract T compute();
    }

    /**
     * 无返回值的任务
     */
    public static abstract class VoidIsolationTask extends BaseIsolationTask<Void> {

        public VoidIsolationTask() {
        }

        @Override
        public final Void compute() {
            // compute is final and always yields null, so getResult returns null for these tasks.
            this.computeVoid();
            return null;
        }

        public abstract void computeVoid();
    }


}
