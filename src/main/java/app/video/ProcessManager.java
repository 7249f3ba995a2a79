package app.video;

import androidx.annotation.Nullable;

import config.ProcessConfig;
import listener.ProcessListener;

/**
 * Lifecycle contract for processors typed by their config. Each step reports success as a boolean.
 * The context may be null.
 */
public interface ProcessManager<T extends ProcessConfig>{

    boolean validate(@Nullable Object context);

    boolean attach(ProcessListener listener);

    boolean detach(ProcessListener listener);

    boolean bind(T config, @Nullable Object context);

    boolean isAvailable(@Nullable Object context);

    boolean release(@Nullable Object context);
}
