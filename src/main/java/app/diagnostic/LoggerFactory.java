/*
 * Lazily creates one shared DiagnosticLogger through LoggerProvider and keeps it in a static
 * field. It also offers static helpers that format messages and pass them to a caller-supplied
 * Logger. The failure helpers come in pairs that build the same text, one logging at warn and one
 * at error. logException and logExceptionError build on logFailure and logFailureError and then
 * log the throwable itself.
 */
package app.diagnostic;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.DiagnosticLogger;
import logging.Logger;
import logging.LoggerProvider;

@AnyThread
public final class LoggerFactory {
    //----- Attributes
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads a non-null value outside the lock sees the logger written
     * inside it; stays null until the first getInstance call.
     */
    @Nullable public static volatile DiagnosticLogger instance = null;

    //----- Loggers API
    @NonNull
    public static DiagnosticLogger getInstance(){
        // Double-checked creation: the unlocked check skips locking once the logger exists, and
        // the re-check under the lock stops two threads that both saw null from each calling
        // LoggerProvider.create().
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = LoggerProvider.create();
                }
            }
        }
        return instance;
    }

    //----- Logger Helpers
    public static void logDebug(@NonNull Logger logger, @NonNull String message) {
        // Debug and info lines get the same fixed prefix; the warn and error helpers below add
        // none.
        logger.debug("Kochava Diagnostic - " + message);
    }

    public static void logInfo(@NonNull Logger logger, @NonNull String message) {
        logger.info("Kochava Diagnostic - " + message);
    }

    public static void logInvalidParameter(@NonNull Logger logger,
                                            @NonNull String methodName,
                                            @NonNull String parameterName,
                                            @Nullable String need) {
        // Example: methodName "init", parameterName "id", need "must not be empty" gives "init
        // failure, parameter 'id' is invalid must not be empty"; a null need ends the text after
        // "invalid".
        String errorMessage = methodName + " failure" + ", parameter '" + parameterName + "' is invalid";
        if(need != null) {
            errorMessage += " " + need;
        }
        logger.warn(errorMessage);
    }

    public static void logFailure(@NonNull Logger logger, @NonNull String methodName, @NonNull String message) {
        logger.warn(methodName + " failure" + ", " + message);
    }

    public static void logInvalidParameterError(@NonNull Logger logger,
                                                 @NonNull String methodName,
                                                 @NonNull String parameterName,
                                                 @Nullable String need) {
        // Same text as logInvalidParameter, logged at error instead of warn.
        String errorMessage = methodName + " failure" + ", parameter '" + parameterName + "' is invalid";
        if(need != null) {
            errorMessage += " " + need;
        }
        logger.error(errorMessage);
    }

    public static void logTruncatedParameter(int maximum,
                                              @NonNull Logger logger,
                                              @NonNull String methodName,
                                              @NonNull String parameterName) {
        // Only reports the limit and truncates nothing itself; maximum 256 ends the line with
        // "exceeds maximum length of 256 and will be truncated".
        logger.error(methodName + " parameter '" + parameterName + "' exceeds maximum length of " + maximum + " and will be truncated");
    }

    public static void logFailureError(@NonNull Logger logger, @NonNull String methodName, @NonNull String message) {
        logger.error(methodName + " failure" + ", " + message);
    }

    public static void logException(@NonNull Logger logger,
                                     @NonNull String methodName,
                                     @NonNull Throwable t) {
        // Writes a generic failure line first, then the throwable as a separate warn entry, so the
        // summary does not depend on the exception's own message.
        logFailure(logger, methodName, "unknown exception occurred");
        logger.warn(t);
    }

    public static void logExceptionError(@NonNull Logger logger,
                                          @NonNull String methodName,
                                          @NonNull Throwable t) {
        // Error-level counterpart of logException, built on logFailureError.
        logFailureError(logger, methodName, "unknown exception occurred");
        logger.error(t);
    }
}
