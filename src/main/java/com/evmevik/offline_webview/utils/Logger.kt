/*
 * Forwards log calls to the ISPZLog service found through ISPService. That service and the host
 * app Context are each resolved lazily on first use, so nothing is looked up until a message is
 * logged. Info messages are dropped unless the host app is debuggable, while the other levels
 * always pass through.
 */
package com.evmevik.offline_webview.utils

import android.content.Context
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService
import com.evmevik.offline_webview.ext.isDebuggable

object Logger : ISPZLog {
    /**
     * Resolved once; later calls reuse the same instance.
     */
    private val implLazy = lazy<ISPZLog> {
        ISPService.getService(ISPZLog::class.java)
    }

    private val contextLazy: Lazy<Context> = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    override fun d(tag: String?, msg: String) {
        logImpl.d(tag, msg)
    }

    override fun e(tag: String?, msg: String) {
        logImpl.e(tag, msg)
    }

    override fun i(tag: String?, msg: String) {
        // info logs are only forwarded in debuggable builds
        if (context.isDebuggable()) {
            logImpl.i(tag, msg)
        }
    }

    override fun v(tag: String?, msg: String) {
        logImpl.v(tag, msg)
    }

    override fun w(tag: String?, msg: String) {
        logImpl.w(tag, msg)
    }

    override fun e(tag: String?, msg: String, error: Throwable) {
        logImpl.e(tag, msg, error)
    }

    private val context: Context
        get() = contextLazy.value

    private val logImpl: ISPZLog
        get() = implLazy.value
}
