// Stand-in for the RongCloud SDK log (not served): only the members this project calls.
package io.rong.common.rlog;

/** Log settings of the RongCloud SDK: level and the size at which a log file is rolled. */
public class RLog {
    private static volatile int logLevel;
    private static volatile long fileMaxSize;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setFileMaxSize(long size) {
        fileMaxSize = size;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static long getFileMaxSize() {
        return fileMaxSize;
    }
}
