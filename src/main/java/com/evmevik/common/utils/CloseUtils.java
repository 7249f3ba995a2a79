/*
 * Closes a resource while swallowing IOException, and its boolean result tells whether the close
 * completed.
 */
package com.evmevik.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Safe close helpers.
 */
public final class CloseUtils {
    public static final CloseUtils INSTANCE = new CloseUtils();

    /**
     * Returns false for null or on IOException. Runtime exceptions thrown by close still propagate
     * to the caller.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable == null) return false;
        try {
            closeable.close();
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }
}
