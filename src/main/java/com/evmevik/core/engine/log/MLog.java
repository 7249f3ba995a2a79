package com.evmevik.core.engine.log;

import android.util.Log;

/**
 * Static logger of the core engine: each call takes a tag and a message (or a throwable) and
 * writes it to android.util.Log. The one-letter names a, b, c, d and g are the obfuscated forms
 * some callers use; their levels follow the same call sites in the twin engine code (a is log, b
 * and d are error, c is exception, g is warn).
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

    public static void a(String tag, String message) {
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

    public static void g(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void b(String tag, String message) {
        error(tag, message);
    }

    public static void d(String tag, String message) {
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

    public static void c(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    /**
     * The first argument is the message, not a tag; these lines go out under the "MLog" tag.
     */
    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
