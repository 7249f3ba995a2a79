package com.evmevik.frame.base.util

import java.io.Closeable
import java.io.IOException

/**
 * Stream helpers; currently only quiet closing.
 */
object FileUtils {

    /**
     * Closes 'closeable', ignoring any IOException. Does nothing
     * if 'closeable' is null.
     * @return true if 'closeable' was closed
     */
    fun closeQuietly(closeable: Closeable?): Boolean {
        // Stays false both for null input and when close() threw an IOException.
        var closed = false
        if (closeable != null) {
            try {
                closeable.close()
                closed = true
            } catch (_: IOException) {
            }
        }
        return closed
    }
}
