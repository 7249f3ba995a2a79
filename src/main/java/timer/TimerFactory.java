/*
 * Builds a java.util.Timer, naming its thread only when a non-null name is given.
 */
package timer;

import java.util.Timer;

public final class TimerFactory {
    public static final Timer createTimer(String name, boolean isDaemon) {
        return (name == null) ? new Timer(isDaemon) : new Timer(name, isDaemon);
    }
}
