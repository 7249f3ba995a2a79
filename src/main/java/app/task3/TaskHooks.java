package app.task3;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Lets the owner wrap every posted runnable and observe queue, finish and error events for each
 * task.
 */
@SuppressWarnings("unused")
@AnyThread
public interface TaskHooks
{
    /**
     * Wraps a runnable before it is posted, allowing additional logic around it.
     *
     * @param runnable the runnable to wrap
     * @return a wrapped runnable, which could be the same one passed
     */
    @NonNull Runnable wrap(@NonNull final Runnable runnable);

    /**
     * Called when the task has been queued.
     *
     * @param task the queued task
     */
    @WorkerThread
    void onQueued(@NonNull final Task task);

    /**
     * Called when the task has finished or was cancelled.
     *
     * @param task the finished task
     */
    @WorkerThread
    void onFinished(@NonNull final Task task);

    /**
     * Called when the task's work throws an unexpected error.
     *
     * @param thread    The thread of the task that caused the error
     * @param throwable The throwable thrown by the task
     */
    void onUncaughtError(@NonNull final Thread thread, @NonNull final Throwable throwable);
}
