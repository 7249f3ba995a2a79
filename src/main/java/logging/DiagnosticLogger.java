/*
 * A factory for Logger instances. All three public methods end in createLogger, so every call
 * returns a new Logger whose tag joins the two names with a slash.
 */
package logging;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * The tracker's diagnostic log: hands each module its logger, named by the sdk and the module.
 * buildLogger, createLogger and create are the names the modules call it by.
 */
@AnyThread
public final class DiagnosticLogger {

    /**
     * Nothing is cached: two calls with the same names give distinct but equivalent loggers, and
     * the factory itself keeps no state.
     */
    @NonNull
    public Logger createLogger(@NonNull String sdkName, @NonNull String moduleName) {
        return new Logger(sdkName, moduleName);
    }

    @NonNull
    public Logger buildLogger(@NonNull String sdkName, @NonNull String moduleName) {
        return createLogger(sdkName, moduleName);
    }

    @NonNull
    public Logger create(@NonNull String sdkName, @NonNull String moduleName) {
        return createLogger(sdkName, moduleName);
    }
}
