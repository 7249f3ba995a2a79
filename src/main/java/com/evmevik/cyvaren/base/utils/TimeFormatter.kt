package com.evmevik.cyvaren.base.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatter {
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is used under a lock.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun format(currentMs: Long = System.currentTimeMillis()): String {
        return synchronized(formatter) { formatter.format(currentMs) }
    }
}
