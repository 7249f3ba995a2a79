package unnamed;

import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ErrorUtils {

    public static final List toErrorList(Throwable e) {
        return buildErrorList(e);
    }

    /**
     * Both branches pass three values in the same order: code, message, details.
     */
    public static final List<Object> buildErrorList(Throwable e) {
        List result;
        if (e instanceof WakelockPlusFlutterError) {
            // Flutter errors carry their own code, message and details.
            WakelockPlusFlutterError error = (WakelockPlusFlutterError)e;

            result = CollectionsKt.listOf(error.getCode(), error.getMessage(), error.getDetails());
        } else {
            // Any other error: class name, description, and cause with stack trace.
            Throwable cause = e.getCause();
            String stack = ", Stacktrace: " + Log.getStackTraceString(e);
            // The cause prints as "null" when absent. The stack trace is taken from e itself.
            String details = "Cause: " + cause + stack;

            result = CollectionsKt.listOf(e.getClass().getSimpleName(), e.toString(), details);
        }

        return result;
    }
}
