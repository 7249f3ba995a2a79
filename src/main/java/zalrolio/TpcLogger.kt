/*
 * Forwards info, debug and error messages to the Logger from ServiceLocator, which is looked up
 * lazily on first use and then kept. Each tag gets a [TpcLog] prefix; a null tag leaves just the
 * prefix.
 */
package zalrolio

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

object TpcLogger {
    private val loggerHolder = lazy { ServiceLocator.getService(Logger::class.java) }
    private val logger
        get() = loggerHolder.value

    private fun buildTag(tag: String?) = "[TpcLog]${tag ?: ""}"

    fun info(tag: String?, msg: String) {
        logger.i(buildTag(tag), msg)
    }

    fun debug(tag: String?, msg: String) {
        logger.d(buildTag(tag), msg)
    }

    fun error(tag: String?, msg: String) {
        logger.e(buildTag(tag), msg)
    }
}
