/*
 * Wraps a Logger fetched from ServiceLocator on first use, and prefixes each tag passed to info or
 * error with "[Echo]"; info logs at debug level.
 */
package com.evmevik.domain_optimization.cyvaren_echo_sorter

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

object EchoLogger {
    private val loggerLazy: Logger by lazy { ServiceLocator.getService(Logger::class.java) }
    /**
     * A null tag yields just the bare prefix.
     */
    fun String?.tagWithPrefix(): String {
        return "[Echo]${this ?: ""}"
    }

    fun info(tag: String?, msg: String){
        val fullTag = tag.tagWithPrefix()
        getLogger().d(fullTag, msg)
    }

    fun error(tag: String?, msg: String){
        val fullTag = tag.tagWithPrefix()
        getLogger().e(fullTag, msg)
    }

    fun getLogger(): Logger {
            return loggerLazy
    }
}
