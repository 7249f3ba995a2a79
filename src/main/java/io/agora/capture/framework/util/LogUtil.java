/*
 * Wraps android.util.Log behind one static debug switch, so every level of logging stays silent
 * until setDEBUG(true) is called, since the flag starts false.
 */
package io.agora.capture.framework.util;

import android.util.Log;

public class LogUtil {

    //是否启用Debug模式
    private static volatile boolean DEBUG;

    /**
     * The constructor throws, so the class is only used through its static methods; even a
     * reflective instantiation ends in UnsupportedOperationException.
     */
    private LogUtil() {
        String msg = "Cannot initialize " + getClass().getCanonicalName() + " class";
        throw new UnsupportedOperationException(msg);
    }

    public static synchronized void setDEBUG(boolean DEBUG) {
        LogUtil.DEBUG = DEBUG;
    }

    public static void d(Object tag, Object msg) {
        if (DEBUG && (tag != null) && (msg != null)) {
            // A String tag is used as is, while any other object supplies its class's simple name,
            // so passing a MainActivity instance logs under MainActivity. A null tag or message
            // drops the call.
            Log.d(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg.toString().trim());
        }
    }

    public static void e(Object tag, Object msg) {
        if (DEBUG && (tag != null) && (msg != null)) {
            Log.e(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg.toString().trim());
        }
    }

    public static void e(Object tag, Object msg, Throwable e) {
        if (DEBUG && (tag != null) && (msg != null)) {
            Log.e(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg.toString().trim(), e);
        }
    }

    public static void i(Object tag, Object msg) {
        if (DEBUG && (tag != null) && (msg != null)) {
            Log.i(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg.toString().trim());
        }
    }

    public static void w(Object tag, Object msg) {
        if (DEBUG && (tag != null) && (msg != null)) {
            Log.w(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg.toString().trim());
        }
    }
}
