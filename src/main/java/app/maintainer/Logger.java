/*
 * Gates the pay SDK's logging on android.util.Log. Every level method checks isLoggable first; if
 * logging is on, it writes through Log with a tag that LogTag built, and otherwise it returns 0.
 * The gate reads the PayManager debug flag on every call.
 */
package app.maintainer;

import android.util.Log;

import pay.facade.PayManager;

public final class Logger {

    /**
     * 打印log的总开关
     */
    public static boolean enabled = Log.isLoggable("NPay_", Log.VERBOSE);

    /**
     * Reads the PayManager debug flag on every log call.
     */
    public static boolean isRemoteLogEnabled() {
        return PayManager.getInstance().isDebug();
    }

    /**
     * Returns the same value as isRemoteLogEnabled; the loggable property has no effect on it.
     */
    public static boolean isDebug() {
        return isRemoteLogEnabled();
    }

    public static boolean isLoggable() {
        // Logging is on if remote debug is set or if the "NPay_" VERBOSE property was set when the
        // class loaded.
        return isRemoteLogEnabled() || enabled;
    }

    /**
     * 打印调试级别的 Log
     */
    public static int debug(LogTag logTag, String msg) {
        if (isLoggable()) {

            // String.valueOf turns a null message into the text "null", so Log is never given
            // null.
            return Log.d(logTag.toString(), String.valueOf(msg));
        } else {
            // Returns 0 when disabled; otherwise returns what android.util.Log returns.
            return 0;
        }
    }

    /**
     * 打印错误级别的 Log
     */
    public static int error(LogTag logTag, String msg) {
        if (isLoggable()) {
            return Log.e(logTag.toString(), String.valueOf(msg));
        } else {
            return 0;
        }
    }

    /**
     * 打印普通级别的 Log
     */
    public static int info(LogTag logTag, String msg) {
        if (isLoggable()) {
            return Log.i(logTag.toString(), String.valueOf(msg));
        } else {
            return 0;
        }
    }

    /**
     * 打印错误级别的 Log
     */
    public static int logError(LogTag itemLogTag, String msg) {
        // Same as error; kept as a second entry point.
        return error(itemLogTag, String.valueOf(msg));
    }

    /**
     * 打印警告级别的 Log
     */
    public static int warn(LogTag itemLogTag, String msg) {
        if (isLoggable()) {
            return Log.w(itemLogTag.toString(), String.valueOf(msg));
        } else {
            return 0;
        }
    }


    /**
     * An immutable tag. Example: "PayServiceImplementation" (24 chars) is cut to its first 18
     * chars and stored as "NPay_PayServiceImplemen", while "PayService" becomes "NPay_PayService".
     * The tag must not be null, because its length is read.
     */
    public static final class LogTag {
        //标签的最大长度
        public static final int MAX_TAG_LENGTH = 18;

        public final String tag;

        public LogTag(String tag) {
            // Truncates to 18 chars, so with the 5-char "NPay_" prefix a tag is at most 23 chars,
            // the Log tag limit on older Android.
            if (tag.length() - MAX_TAG_LENGTH > 0) {
                tag = tag.substring(0, MAX_TAG_LENGTH);
            }
            this.tag = "NPay_" + tag;
        }

        @Override
        public String toString() {
            return this.tag;
        }
    }
}
