package com.evmevik.core.engine.log;

import android.util.Log;

/**
 * Static logger of the core engine: each call takes a tag and a message (or a throwable) and
 * writes it to android.util.Log.
 */
public final class MLog {

    private static final String TAG = "MLog";

    private MLog() {}

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    /**
     * Logs the throwable's text with its stack trace at error level.
     */
    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void exception(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    /**
     * The first argument is the message, not a tag; these lines go out under the "MLog" tag.
     */
    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
