package app.task.core;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;

/**
 * Unit of work that can be executed, queried for its result and reset for reuse.
 */
@AnyThread
public interface Task<Result>
{
    /**
     * Runs this task's action.
     */
    void execute() throws TaskFailedException;

    /**
     * Obtain the result of this task after execution.
     *
     * @return The result as produced when {@link #execute()} is called.
     */
    @Nullable
    Result getResult();

    /**
     * Clear the current result of this task.
     */
    void reset();

}
