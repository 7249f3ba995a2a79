/*
 * Lets an app route SDK logging to its own Printer. PrinterWrapper implements the core MLogPrinter
 * and forwards each call to its printer field, which must be set before any log call reaches the
 * wrapper.
 */
package com.evmevik.sdk.utils;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLogPrinter;

/**
 * SDK Log output class
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class MLogger {
    public static class PrinterWrapper implements MLogPrinter {
        public Printer printer;

        @Override
        public void d(String tag, String msg) {
            printer.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            printer.e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            printer.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            printer.w(tag, msg);
        }

        /**
         * The core's wtf level passes a throwable instead of a message, so it maps to
         * logException.
         */
        @Override
        public void wtf(String tag, Throwable tr) {
            printer.logException(tag, tr);
        }
    }

    public interface Printer {

        void d(@NonNull String tag, @NonNull String message);

        void e(@NonNull String tag, @NonNull String message);

        void i(@NonNull String tag, @NonNull String message);

        void w(@NonNull String tag, @NonNull String message);

        void logException(@NonNull String tag, @NonNull Throwable throwable);
    }
}
