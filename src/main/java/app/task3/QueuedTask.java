/*
 * Runs a TaskAction through a locked state machine. schedule moves a Pending or Completed task to
 * Queued, either directly or through Delayed, and reports it via hooks.onQueued. runNow moves
 * Queued to Started and posts the action to the UI handler, the primary handler or the executor.
 * Afterwards, completion is posted on the primary handler: it marks the task Completed and
 * notifies the listener, then hooks.onFinished. cancel resets everything and marks the task
 * Completed.
 */
package app.task3;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import action.TaskAction;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.internal.TaskState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

@AnyThread
public final class QueuedTask implements Task
{
    public final @NonNull Handler handler;
    public final @NonNull Handler uiHandler;
    public final @NonNull ExecutorService executor;
    public final @NonNull TaskQueue queue;
    public final @NonNull TaskHooks hooks;
    public final @NonNull TaskAction<?> action;
    public final @Nullable CompletionListener listener;
    /**
     * Guards state, succeeded and future; the is* checks take it again inside synchronized blocks,
     * which Java monitors allow.
     */
    public final @NonNull Object stateLock = new Object();
    /**
     * Serialises action.execute so two runs of the same task never overlap.
     */
    public final @NonNull Object executeLock = new Object();
    /**
     * Wrapped once so the same instances can be posted and later removed by identity in
     * resetState.
     */
    public final @NonNull Runnable executeRunnable;
    public final @NonNull Runnable delayRunnable;
    public final @NonNull Runnable completeRunnable;
    public volatile @NonNull TaskState state = TaskState.Pending;
    /**
     * Meaningful only once state is Completed; isSucceeded returns false before that.
     */
    public volatile boolean succeeded = false;
    /**
     * Set only for executor-run tasks, so resetState can cancel the pending run.
     */
    public @Nullable Future future = null;

    public QueuedTask(
        @NonNull final Handler handler,
        @NonNull final Handler uiHandler,
        @NonNull final ExecutorService executor,
        @NonNull final TaskQueue queue,
        @NonNull final TaskHooks hooks,
        @NonNull final TaskAction<?> action,
        final @Nullable CompletionListener listener)
    {
        this.handler = handler;
        this.uiHandler = uiHandler;
        this.executor = executor;
        this.queue = queue;
        this.hooks = hooks;
        this.action = action;
        this.listener = listener;

        // Wrap the logic to be run
        executeRunnable = hooks.wrap(new ExecuteRunnable());
        delayRunnable = hooks.wrap(new DelayRunnable());
        completeRunnable = hooks.wrap(new CompleteRunnable());
    }

    public static @NonNull Task create(
        @NonNull final Handler handler,
        @NonNull final Handler uiHandler,
        @NonNull final ExecutorService executor,
        @NonNull final TaskQueue queue,
        @NonNull final TaskHooks hooks,
        @NonNull final TaskAction<?> action)
    {
        return new QueuedTask(handler, uiHandler, executor, queue, hooks, action, null);
    }

    public static @NonNull Task createWithListener(
        @NonNull final Handler handler,
        @NonNull final Handler uiHandler,
        @NonNull final ExecutorService executor,
        @NonNull final TaskQueue queue,
        @NonNull final TaskHooks hooks,
        @NonNull final TaskAction<?> action,
        @NonNull final CompletionListener listener)
    {
        return new QueuedTask(handler, uiHandler, executor, queue, hooks, action, listener);
    }

    public final class ExecuteRunnable
        implements Runnable
    {
        @Override
        public void run()
        {
            // A task cancelled or reset before this runs is no longer Started, so the action is
            // skipped and no completion is posted.
            if (!isStarted()) return;

            try
            {
                synchronized (executeLock)
                {
                    action.execute();

                    // If cancel ran during execute, this return skips the completion post; cancel
                    // already posted the finished notification.
                    if (!isStarted()) return;

                    succeeded = true;
                }
            }
            catch (TaskFailedException ignore)
            {
                succeeded = false;
            }
            catch (Throwable e)
            {
                succeeded = false;
                hooks.onUncaughtError(Thread.currentThread(), e);
            }

            // Completion always runs on the primary handler, whichever queue ran the action.
            handler.post(completeRunnable);
        }
    }

    public final class CompleteRunnable
        implements Runnable
    {
        public void run()
        {
            final boolean ranSuccessfully;

            synchronized (stateLock)
            {
                // Drops a completion that arrives after a cancel or reset.
                if (!isStarted()) return;

                state = TaskState.Completed;
                ranSuccessfully = isSucceeded();
            }

            // Listener and hooks are called outside stateLock so they can call back into this
            // task.
            if (listener != null) listener.onCompleted(ranSuccessfully, QueuedTask.this);

            hooks.onFinished(QueuedTask.this);
        }
    }

    @Override
    public void schedule(final long delayMs)
    {
        synchronized (stateLock)
        {
            // Calls while Delayed, Queued or Started are ignored; a Completed task may run again
            // after its action is reset.
            if (!isPending() && !isCompleted()) return;
            action.reset();

            // For example, schedule(0) queues at once, while schedule(500) waits 500 ms for
            // DelayRunnable to move Delayed to Queued.
            if (delayMs <= 0L)
            {
                state = TaskState.Queued;
                postQueued();
            }
            else
            {
                state = TaskState.Delayed;
                handler.postDelayed(delayRunnable, delayMs);
            }
        }
    }

    public final class DelayRunnable
        implements Runnable
    {
        public void run()
        {
            synchronized (stateLock)
            {
                if (isDelayed()) state = TaskState.Queued;
            }

            hooks.onQueued(QueuedTask.this);
        }
    }

    @Override
    public void start()
    {
        schedule(0);
    }

    /**
     * The hooks call is posted rather than made inline, so it runs outside the stateLock that
     * schedule holds.
     */
    public final void postQueued()
    {
        handler.post(hooks.wrap(() -> notifyQueued()));
    }

    public void runNow()
    {
        synchronized (stateLock)
        {
            // Only a Queued task starts; a repeat call finds it Started and returns.
            if (!isQueued()) return;
            state = TaskState.Started;

            // Post the main logic according to the queue type
            final TaskQueue queue = this.queue;
            // UI runs on uiHandler and Primary on handler; any other queue goes to the executor,
            // and its future is kept.
            if (queue == TaskQueue.UI) uiHandler.post(executeRunnable);
            else if (queue == TaskQueue.Primary) handler.post(executeRunnable);
            else future = executor.submit(executeRunnable);
        }
    }

    @Override
    public @NonNull TaskQueue getQueue()
    {
        return queue;
    }

    public void cancel()
    {
        synchronized (stateLock)
        {
            // An already Completed task is left alone and gets no second finished notification.
            if (!isPending() && !isDelayed() && !isQueued() && !isStarted()) return;

            resetState();
            state = TaskState.Completed;
        }

        postFinished();
    }

    public void resetState()
    {
        synchronized (stateLock)
        {
            state = TaskState.Pending;
            succeeded = false;

            action.reset();

            // executeRunnable is removed from both handlers because runNow may have posted it to
            // either one.
            handler.removeCallbacks(delayRunnable);
            handler.removeCallbacks(completeRunnable);
            handler.removeCallbacks(executeRunnable);
            uiHandler.removeCallbacks(executeRunnable);

            if (future != null)
            {
                // Passing false leaves a running action uninterrupted; ExecuteRunnable then finds
                // the state is not Started and skips completion.
                future.cancel(false);
                future = null;
            }
        }
    }

    public final void postFinished()
    {
        handler.post(hooks.wrap(() -> notifyFinished()));
    }

    public boolean isPending()
    {
        synchronized (stateLock)
        {
            return state == TaskState.Pending;
        }
    }

    public boolean isDelayed()
    {
        synchronized (stateLock)
        {
            return state == TaskState.Delayed;
        }
    }

    @Override
    public boolean isQueued()
    {
        synchronized (stateLock)
        {
            return state == TaskState.Queued;
        }
    }

    public boolean isSucceeded()
    {
        synchronized (stateLock)
        {
            if (!isCompleted()) return false;
            return succeeded;
        }
    }

    public final void notifyQueued()
    {
        hooks.onQueued(this);
    }

    @Override
    public boolean isStarted()
    {
        synchronized (stateLock)
        {
            return state == TaskState.Started;
        }
    }

    public final void notifyFinished()
    {
        hooks.onFinished(this);
    }

    public boolean isCompleted()
    {
        synchronized (stateLock)
        {
            return state == TaskState.Completed;
        }
    }
}
