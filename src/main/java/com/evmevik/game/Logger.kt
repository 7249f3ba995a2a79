/*
 * Forwards every ISPZLog call to the ISPZLog service obtained from ISPService, so game code writes
 * through the host's logger.
 */
package com.evmevik.game

import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService

/**
 * @描述 重定向Logger
 */
internal object Logger : ISPZLog {
    private val contextLazy = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    /**
     * The service is looked up on the first log call rather than when Logger loads; Kotlin's lazy
     * is synchronized by default.
     */
    private val logLazy = lazy {
        ISPService.getService(ISPZLog::class.java)
    }
    /**
     * Each call reads the cached lazy value, so the lookup runs only once.
     */
    private val log get() = logLazy.value

    override fun d(tag: String?, msg: String) {
        log.d(tag, msg)
    }

    override fun e(tag: String?, msg: String) {
        log.e(tag, msg)
    }

    override fun i(tag: String?, msg: String) {
        log.i(tag, msg)
    }

    override fun v(tag: String?, msg: String) {
        log.v(tag, msg)
    }

    override fun w(tag: String?, msg: String) {
        log.w(tag, msg)
    }

    override fun e(tag: String?, msg: String, error: Throwable) {
        log.e(tag, msg, error)
    }

}
