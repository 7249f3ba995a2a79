package app.task.core;

import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;

/**
 * Simple throwing Supplier/Callable of type {@link Result} with {@link #get()} method.
 */
public interface ResultSupplier<Result>
{
    @Nullable
    Result get() throws TaskFailedException;
}
