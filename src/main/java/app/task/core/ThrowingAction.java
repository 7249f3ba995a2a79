package app.task.core;

import com.kochava.core.task.action.internal.TaskFailedException;

/**
 * Simple throwing action with {@link #run()} method.
 */
public interface ThrowingAction
{
    void run() throws TaskFailedException;
}
