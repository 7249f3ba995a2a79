// Stand-in for Tencent Mars xlog (not served): only the members this project calls.
package com.tencent.mars.xlog;

/**
 * Static log front end. Lines go to the installed {@link LogImp} (an {@link Xlog} appender), and
 * also to logcat while the console log is open. With no appender installed they go to logcat.
 */
public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    /** Where log lines are written. */
    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush();
    }

    private static volatile LogImp logImp;
    private static volatile boolean consoleLogOpen = true;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderFlush() {
        LogImp imp = logImp;
        if (imp != null) imp.appenderFlush();
    }

    public static void v(String tag, String msg) {
        write(LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(LEVEL_ERROR, tag, msg);
    }

    /** Logs msg (formatted with args when there are any) followed by the stack trace, at error level. */
    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = format == null ? "" : (args == null || args.length == 0 ? format : String.format(format, args));
        write(LEVEL_ERROR, tag, msg + "  " + android.util.Log.getStackTraceString(tr));
    }

    private static void write(int level, String tag, String msg) {
        if (msg == null) msg = "";
        LogImp imp = logImp;
        if (imp != null) imp.log(level, tag, msg);
        if (imp == null || consoleLogOpen) {
            int priority;
            switch (level) {
                case LEVEL_VERBOSE: priority = android.util.Log.VERBOSE; break;
                case LEVEL_DEBUG: priority = android.util.Log.DEBUG; break;
                case LEVEL_INFO: priority = android.util.Log.INFO; break;
                case LEVEL_WARNING: priority = android.util.Log.WARN; break;
                default: priority = android.util.Log.ERROR; break;
            }
            android.util.Log.println(priority, tag == null ? "" : tag, msg);
        }
    }
}
