/*
 * Fetches the Logger from ServiceLocator on the first getService() call, then returns that same
 * instance.
 */
package app.service

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

object ServiceHolder {
    private val logger by lazy {
        ServiceLocator.instance.getRequired(Logger::class.java)
    }

    fun getService(): Logger = logger
}
