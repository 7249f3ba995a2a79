/*
 * Routes the IP optimization module's log messages to the Logger obtained from ServiceLocator, and
 * prefixes every tag with a fixed marker.
 */
package com.evmevik.ip.optimization.utils

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.ip.optimization.IpOptimizationConfigManager

internal object IpOptLogger {
    /**
     * Looked up on first use rather than at object init, so a Logger must be registered with
     * ServiceLocator before the first log call.
     */
    val logger by lazy {
        ServiceLocator.get(Logger::class.java)
    }
    
    fun info(tag: String?, msg: String) {
        logger.i(formatTag(tag), msg)
    }

    fun warn(tag: String?, msg: String) {
        logger.w(formatTag(tag), msg)
    }

    fun error(tag: String?, msg: String, error: Throwable) {
        logger.e(formatTag(tag), msg, error)
    }
    
    /**
     * Takes a lambda so the message is built only when config enables logging; info, warn and
     * error log unconditionally.
     */
    fun debug(tag: String?, msg: () -> String) {
        if (IpOptimizationConfigManager.config.isLogEnabled()) {
            logger.d(formatTag(tag), msg())
        }
    }
    
    /**
     * The short names IpManagerImpl logs by; each is the same call as the long one.
     */
    fun d(tag: String?, msg: () -> String) = debug(tag, msg)

    fun i(tag: String?, msg: String) = info(tag, msg)

    fun w(tag: String?, msg: String) = warn(tag, msg)

    fun e(tag: String?, msg: String, error: Throwable) = error(tag, msg, error)

    fun formatTag(tag: String?): String {
        // A null tag yields just the prefix, e.g. formatTag(null) gives "[IpOptLog]".
        return "[IpOptLog]${tag ?: ""}"
    }
}
