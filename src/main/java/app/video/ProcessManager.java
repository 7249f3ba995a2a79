/*
 * Lifecycle contract typed by a ProcessConfig subtype: prepare with a config, start, stop and
 * release, plus listener registration, each reporting success as a boolean.
 */
package app.video;

import androidx.annotation.Nullable;

import config.ProcessConfig;
import media.ProcessListener;

public interface ProcessManager<T extends ProcessConfig>{

    boolean start(@Nullable Object context);

    boolean addListener(ProcessListener listener);

    boolean removeListener(ProcessListener listener);

    boolean prepare(T config, @Nullable Object context);

    boolean stop(@Nullable Object context);

    boolean release(@Nullable Object context);
}
