// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.log

import android.util.Log

/**
 * Where ACRA writes its own log lines.
 */
interface ACRALog {
    fun d(tag: String, msg: String): Int

    fun i(tag: String, msg: String): Int

    fun w(tag: String, msg: String): Int

    fun w(tag: String, msg: String, tr: Throwable?): Int

    fun e(tag: String, msg: String): Int

    fun e(tag: String, msg: String, tr: Throwable?): Int
}

/**
 * Writes to android.util.Log.
 */
class AndroidLogDelegate : ACRALog {
    override fun d(tag: String, msg: String): Int = Log.d(tag, msg)

    override fun i(tag: String, msg: String): Int = Log.i(tag, msg)

    override fun w(tag: String, msg: String): Int = Log.w(tag, msg)

    override fun w(tag: String, msg: String, tr: Throwable?): Int = Log.w(tag, msg, tr)

    override fun e(tag: String, msg: String): Int = Log.e(tag, msg)

    override fun e(tag: String, msg: String, tr: Throwable?): Int = Log.e(tag, msg, tr)
}
