/*
 * Adds nothing of its own: every call reaches Logger with the same tag and message, and the long
 * names take one extra hop through the short ones. error() has no Throwable form, so use e() to
 * log an exception.
 */
package com.evmevik.goldeneye.utils

/**
 * GoldenEye's log entry point. Every call goes to [Logger], the host's log sink; callers reach it
 * directly, through [logger] or through [instance], and with short (d/i/w/e) or long
 * (debug/info/error) names.
 */
object AppLogger {
    /**
     * Static field pointing at the object itself, for Java callers.
     */
    @JvmField
    val logger: AppLogger = this

    @JvmField
    val instance: AppLogger = this

    fun d(tag: String?, msg: String) = Logger.d(tag, msg)

    fun i(tag: String?, msg: String) = Logger.i(tag, msg)

    fun w(tag: String?, msg: String) = Logger.w(tag, msg)

    fun e(tag: String?, msg: String) = Logger.e(tag, msg)

    fun e(tag: String?, msg: String, error: Throwable) = Logger.e(tag, msg, error)

    fun debug(tag: String?, msg: String) = d(tag, msg)

    fun info(tag: String?, msg: String) = i(tag, msg)

    fun error(tag: String?, msg: String) = e(tag, msg)
}
