/*
 * Static wrapper over android.util.Log that prefixes every tag and passes each message through
 * String.valueOf, so a null message is logged as "null". The public debugEnabled flag changes only
 * how debug routes its output.
 */
package log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

	private static final String TAG = "[M]";

	public static boolean debugEnabled = false;

	/**
	 * Example: key "Net" becomes tag "[M]Net".
	 */
	public static String tagFor(String tag) {
		return TAG + tag;
	}

	public static void debug(String key, String message) {
		// When debugging is enabled, debug messages are raised to info level; otherwise they go to
		// Log.d.
		if (isDebugEnabled()) {
			Logger.info(key, message);
		} else {
			android.util.Log.d(tagFor(key), String.valueOf(message));
		}
	}

	public static void error(String key, String message) {
		android.util.Log.e(tagFor(key), String.valueOf(message));
	}

	public static void errorWithStack(String key, Throwable t) {
		android.util.Log.e(tagFor(key), stackTraceToString(t));
	}

    /**
     * Renders the full printed stack trace, causes included, into one string, so it fits in a
     * single log entry.
     */
    public static String stackTraceToString(Throwable t) {
        final StringWriter errors = new StringWriter();
        final PrintWriter pw = new PrintWriter(errors, true);
        t.printStackTrace(pw);
        pw.flush();
        errors.flush();
        return errors.toString();
    }

	public static void info(String key, String message) {
		android.util.Log.i(tagFor(key), String.valueOf(message));
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void warn(String key, String message) {
		android.util.Log.w(tagFor(key), String.valueOf(message));
	}

}
