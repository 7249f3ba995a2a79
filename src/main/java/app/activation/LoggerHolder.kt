/*
 * Resolves the shared Logger from ServiceLocator lazily, once, on first use.
 */
package app.activation

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

object LoggerHolder {

    private val loggerLazy: Logger by lazy { ServiceLocator.get(Logger::class.java) }

    fun getLogger(): Logger = loggerLazy
}
