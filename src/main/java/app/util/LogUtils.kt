package app.util

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

/**
 * @see Logger
 */
object LogUtils {

    /**
     * The Logger is looked up on the first log call, so ServiceLocator must be ready by then.
     */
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
}
