package com.evmevik.common.utils

import java.io.Closeable
import java.io.IOException

object FileUtils {
    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.
     */
    fun closeQuietly(closeable: Closeable?): Boolean {
        // True only when close completed. False for null or an IOException. Runtime exceptions
        // still propagate.
        var result = false
        if (closeable != null) {
            try {
                closeable.close()
                result = true
            } catch (ignored: IOException) {
            }
        }
        return result
    }
}
