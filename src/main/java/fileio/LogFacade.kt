/*
 * Implements Logger by forwarding each overridden call to a Logger fetched from
 * ServiceLocatorHolder. The delegate is looked up lazily on the first logging call and then reused
 * for every later call.
 */
package fileio

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocatorHolder

object LogFacade : Logger {
    private val logger by lazy {
        ServiceLocatorHolder.get(Logger::class.java)
    }

    private fun resolveDelegate(): Logger = logger

    override fun verbose(tag: String?, msg: String) = resolveDelegate().verbose(tag, msg)
    override fun debug(tag: String?, msg: String) = resolveDelegate().debug(tag, msg)
    override fun error(tag: String?, msg: String) = resolveDelegate().error(tag, msg)
    override fun info(tag: String?, msg: String) = resolveDelegate().info(tag, msg)
    override fun warn(tag: String?, msg: String) = resolveDelegate().warn(tag, msg)
    override fun error(tag: String?, msg: String, error: Throwable) = resolveDelegate().error(tag, msg, error)
}
