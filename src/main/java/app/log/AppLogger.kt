/*
 * Covers the four log levels; the error and warning levels can also take a throwable.
 */
package app.log

/**
 * A log sink; each call returns what the underlying log returns (the number of bytes written).
 */
interface AppLogger {
    fun d(tag: String, msg: String): Int

    fun e(tag: String, msg: String): Int

    fun i(tag: String, msg: String): Int

    fun w(tag: String, msg: String): Int

    fun e(tag: String, msg: String, tr: Throwable): Int

    fun w(tag: String, msg: String, tr: Throwable): Int
}
