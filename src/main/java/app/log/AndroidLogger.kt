/*
 * Implements AppLogger by forwarding each call to android.util.Log with the same tag, message and
 * throwable, and returns Log's int result.
 */
package app.log

import android.util.Log

class AndroidLogger : AppLogger {
    override fun d(tag: String, msg: String): Int {
        return Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String): Int {
        return Log.e(tag, msg)
    }

    override fun i(tag: String, msg: String): Int {
        return Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String): Int {
        return Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String, tr: Throwable): Int {
        return Log.e(tag, msg, tr)
    }

    override fun w(tag: String, msg: String, tr: Throwable): Int {
        return Log.w(tag, msg, tr)
    }
}
