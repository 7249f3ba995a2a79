/*
 * Lets callers log through a single object without holding the registered ISPZLog; all six
 * overrides pass their arguments through unchanged.
 */
package webview.util

import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ServiceLocator

/**
 * Every call forwards to the ISPZLog registered in ServiceLocator.
 */
object Logger : ISPZLog {

    override fun v(tag: String?, msg: String) {
        getDelegate().v(tag, msg)
    }

    override fun d(tag: String?, msg: String) {
        getDelegate().d(tag, msg)
    }

    override fun e(tag: String?, msg: String) {
        getDelegate().e(tag, msg)
    }

    override fun i(tag: String?, msg: String) {
        getDelegate().i(tag, msg)
    }

    override fun w(tag: String?, msg: String) {
        getDelegate().w(tag, msg)
    }

    override fun e(tag: String?, msg: String, error: Throwable) {
        getDelegate().e(tag, msg, error)
    }

    private fun getDelegate(): ISPZLog {
        return lazyDelegate.value
    }

    /**
     * The lookup runs on the first log call rather than when the object is created, and its result
     * is reused afterwards, so an ISPZLog must be registered before anything logs.
     */
    private val lazyDelegate = lazy {
        ServiceLocator.get(ISPZLog::class.java)
    }
}
