package app.task.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;

/**
 * Task that runs either an action, which gives no result, or a supplier whose value is kept for
 * getResult.
 */
@AnyThread
public final class ResultTask<Argument, Result> implements Task<Result>
{
    public final ThrowingAction action;
    public final ResultSupplier<Result> supplier;
    public final Object extra;
    public Object result = null;

    /**
     * @param action The actual action executed when {@link #execute()} is called.
     */
    @NonNull
    public static Task<?> ofAction(@NonNull final ThrowingAction action)
    {
        // Action tasks always report a null result.
        return new ResultTask<>(action);
    }

    /**
     * @param supplier A supplier that gives a result to return when {@link #execute()} has completed.
     */
    @NonNull
    public static <Result> Task<Result> ofSupplier(@NonNull final ResultSupplier<Result> supplier)
    {
        return new ResultTask<>(supplier);
    }

    /**
     * @param action The actual action executed when {@link #execute()} is called.
     */
    public ResultTask(final ThrowingAction action)
    {
        this.action = action;
        this.supplier = null;
        this.extra = null;
    }

    /**
     * @param supplier A supplier that gives a result that to return when {@link #execute()} has completed.
     */
    public ResultTask(final ResultSupplier<Result> supplier)
    {
        this.action = null;
        this.supplier = supplier;
        this.extra = null;
    }

    @Override
    public void execute() throws TaskFailedException
    {
        // A null from the supplier leaves any earlier stored result unchanged until reset is
        // called.
        Object result = null;

        if (action != null)
        {
            action.run();
        }
        else if (supplier != null)
        {
            result = supplier.get();
        }

        if (result != null)
        {
            // The write is synchronized, but getResult reads without the lock.
            synchronized (this)
            {
                this.result = result;
            }
        }
    }

    @Nullable
    @Override
    public Result getResult()
    {
        // The cast is unchecked, so a wrong Result type fails only where the caller uses the
        // value.
        @SuppressWarnings("unchecked")
        final Result result = (Result)this.result;
        return result;
    }

    @Override
    public synchronized void reset()
    {
        result = null;
    }
}
