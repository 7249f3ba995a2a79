package fileio

import analytics.Logger
import com.evmevik.common.utils.ServiceLocator.ServiceLocatorHolder

object LogFacade : Logger {
    /**
     * The delegate is looked up once, on the first log call, so the registration must exist before
     * any logging happens; later re-registrations are not seen.
     */
    private val logger by lazy {
        ServiceLocatorHolder.get(Logger::class.java)
    }

    private fun resolveDelegate(): Logger = logger

    override fun verbose(tag: String?, msg: String) = resolveDelegate().verbose(tag, msg)
    override fun d(tag: String?, msg: String) = resolveDelegate().d(tag, msg)
    override fun e(tag: String?, msg: String) = resolveDelegate().e(tag, msg)
    override fun i(tag: String?, msg: String) = resolveDelegate().i(tag, msg)
    override fun w(tag: String?, msg: String) = resolveDelegate().w(tag, msg)
    override fun e(tag: String?, msg: String, error: Throwable) = resolveDelegate().e(tag, msg, error)
}
