/*
 * Wraps android.util.Log so that every level checks isLoggable first, and builds tags that always
 * carry the "Pay_" prefix. info and error are only aliases of logInfo and logError.
 */
package com.evmevik.util;

import android.util.Log;

/**
 * Log of the pay SDK: each level prints only while logging is on, that is when the "Pay_" tag is
 * loggable at VERBOSE or debugMode has been set.
 */
public final class LogUtil {

    public static boolean debugMode = false;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isLoggable() {
        // debugMode is checked first, so setting it turns logging on without changing the tag's
        // system log level.
        return debugMode || Log.isLoggable("Pay_", Log.VERBOSE);
    }

    public static void logDebug(Tag tag, String msg) {
        if (isLoggable()) {
            // String.valueOf prints a null message as the text "null".
            Log.d(tag.toString(), String.valueOf(msg));
        }
    }

    public static void logInfo(Tag tag, String msg) {
        if (isLoggable()) {
            Log.i(tag.toString(), String.valueOf(msg));
        }
    }

    public static void logError(Tag tag, String msg) {
        if (isLoggable()) {
            Log.e(tag.toString(), String.valueOf(msg));
        }
    }

    /**
     * Logs the error with the stack trace of the place that logs it.
     */
    public static void logErrorLine(Tag tag, String msg) {
        if (isLoggable()) {
            // The Throwable is created here, so its stack trace starts at the method that called
            // logErrorLine.
            Log.e(tag.toString(), String.valueOf(msg), new Throwable());
        }
    }

    public static void info(Tag tag, String msg) {
        logInfo(tag, msg);
    }

    public static void error(Tag tag, String msg) {
        logError(tag, msg);
    }

    public static final class Tag {
        // Keeps the tag within the 23-character Log limit together with the "Pay_" prefix.
        public static final int MAX_TAG_LENGTH = 19;

        public final String tag;

        public Tag(String tag) {
            // A 25-character name keeps its first 19 characters, which gives a 23-character tag
            // once the prefix is added.
            if (tag.length() > MAX_TAG_LENGTH) {
                tag = tag.substring(0, MAX_TAG_LENGTH);
            }
            this.tag = "Pay_" + tag;
        }

        @Override
        public String toString() {
            return tag;
        }
    }
}
