/*
 * A thin logcat wrapper whose tag is fixed once in the package-private constructor, so only code
 * in this package can create one. Each level method turns the message into text through toText
 * before calling the matching Log method.
 */
package logging;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A module's logger of the tracker's diagnostic log, made by DiagnosticLogger: every line goes to
 * logcat under the tag "sdk/module". A message is a String or a Throwable (printed with its stack).
 */
@AnyThread
public final class Logger {
    @NonNull private final String tag;

    Logger(@NonNull String sdkName, @NonNull String moduleName) {
        this.tag = sdkName + "/" + moduleName;
    }

    public void debug(@Nullable Object message) {
        Log.d(tag, toText(message));
    }

    public void info(@Nullable Object message) {
        Log.i(tag, toText(message));
    }

    public void warn(@Nullable Object message) {
        Log.w(tag, toText(message));
    }

    public void error(@Nullable Object message) {
        Log.e(tag, toText(message));
    }

    @NonNull
    private static String toText(@Nullable Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }
}
