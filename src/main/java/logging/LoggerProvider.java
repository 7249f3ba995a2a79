/*
 * A static factory that cannot be instantiated; each create call returns a new, stateless
 * DiagnosticLogger.
 */
package logging;

import androidx.annotation.NonNull;

/**
 * Makes the process's diagnostic log, which app.diagnostic.LoggerFactory keeps once made.
 */
public final class LoggerProvider {
    private LoggerProvider() {
    }

    @NonNull
    public static DiagnosticLogger create() {
        return new DiagnosticLogger();
    }
}
