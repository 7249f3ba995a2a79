package app.task3;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.internal.TaskQueue;

/**
 * A unit of work that runs on a {@link TaskQueue}.
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
@AnyThread
public interface Task
{
    /**
     * Schedules the task to be run after the given milliseconds passes.
     * For scheduling the task as soon as possible, use zero. To not run the task, use {@link #cancel()}.
     *
     * @param delayMs Milliseconds to delay the task before queuing it for run.
     */
    void schedule(long delayMs);

    /**
     * Starts running the task if it is queued.
     */
    void runNow();

    /**
     * Gets the queue this task runs on.
     *
     * @return The queue this task runs on.
     */
    @NonNull TaskQueue getQueue();

    /**
     * Cancels the task if it is pending, delayed, queued or started.
     */
    void cancel();

    /**
     * @return true when the task is queued but has not started running.
     */
    boolean isQueued();

    /**
     * @return true when the task is running.
     */
    boolean isStarted();

    /**
     * Schedules the task to run as soon as possible.
     */
    void start();
}
