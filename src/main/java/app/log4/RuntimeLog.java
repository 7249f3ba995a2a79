/*
 * Wraps android.util.Log so each message goes under a tag prefixed with "TRuntime." and is
 * formatted and written only when Log.isLoggable allows that level for the tag.
 */
package app.log4;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    public static void debugFormat(String tag, String format, Object... args) {
        // The prefixed tag is built before isLoggable so the check and the write use the same tag,
        // and String.format runs only once the check passes.
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void debug(String tag, String format, Object arg1) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg1));
        }
    }

    public static void info(String tag, String format, Object arg1) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(format, arg1));
        }
    }

    public static void warn(String tag, String format, Object arg1) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, arg1));
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, throwable);
        }
    }

    /**
     * Example: "TRuntime." is nine characters, so before API 26 a 15-character tag such as
     * "PayOptionLogicX" loses its last character to fit 23. From API 26 the full joined tag is
     * kept.
     */
    public static String tagFor(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            tag = joinTag("TRuntime.", tag);
        } else {
            tag = "TRuntime." + tag;
        }
        return tag;
    }

    // Before API 26 log tags are cut to 23 characters.
    public static String joinTag(String prefix, String tag) {
        String result = prefix + tag;
        if (result.length() > 23) {
            result = result.substring(0, 23);
        }
        return result;
    }
}
