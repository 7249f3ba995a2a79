package com.evmevik.cyvaren.base.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatter {
    /**
     * SimpleDateFormat is not thread-safe, and this shared instance is used without locking.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun format(currentMs: Long = System.currentTimeMillis()): String {
        return formatter.format(currentMs)
    }
}
