package app.task3;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Receives the outcome once per completed run, but not when the task is cancelled.
 */
@AnyThread
public interface CompletionListener
{
    /**
     * Completion listener for a task
     * @param succeeded Whether the task was a success
     * @param task The task that completed
     */
    @WorkerThread
    void onCompleted(boolean succeeded, @NonNull final Task task);
}
