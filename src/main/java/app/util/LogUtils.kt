/*
 * Forwards log calls to a Logger that ServiceLocator supplies on first use, so a Logger must be
 * registered before the first log call. The long names call the service; the short names, log and
 * exception only delegate to them.
 */
package app.util

import android.util.Log
import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

/**
 * @see Logger
 */
object LogUtils {

    private val service: Logger by lazy { ServiceLocator.get(Logger::class.java) }

    fun debug(tag: String, msg: String) {
        service.d(tag, msg)
    }

    fun error(tag: String?, msg: String) {
        service.e(tag, msg)
    }

    fun error(tag: String?, msg: String, tr: Throwable) {
        service.e(tag, msg, tr)
    }

    fun info(tag: String?, msg: String) {
        service.i(tag, msg)
    }

    fun warn(tag: String?, msg: String) {
        service.w(tag, msg)
    }

    /**
     * Short names for the calls above, as part of the callers write them.
     */
    fun d(tag: String, msg: String) = debug(tag, msg)

    /**
     * The service is not handed a Throwable at debug level, so the stack trace is appended to the
     * message after a newline.
     */
    fun d(tag: String, msg: String, tr: Throwable) = debug(tag, msg + '\n' + Log.getStackTraceString(tr))

    fun i(tag: String?, msg: String) = info(tag, msg)

    fun w(tag: String?, msg: String) = warn(tag, msg)

    fun e(tag: String?, msg: String) = error(tag, msg)

    fun e(tag: String?, msg: String, tr: Throwable) = error(tag, msg, tr)

    fun log(tag: String?, msg: String) = info(tag, msg)

    fun exception(tag: String?, msg: String, tr: Throwable) = error(tag, msg, tr)
}
