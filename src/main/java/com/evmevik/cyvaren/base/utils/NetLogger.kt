/*
 * Sends log messages to a Logger from ServiceLocator. Each method first builds a tag through
 * buildTag, which reads CyvarenState.enabled on every call, so the same call site logs under a
 * different prefix when that state changes.
 */
package com.evmevik.cyvaren.base.utils

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

object NetLogger {
    /**
     * Looked up on first use; PUBLICATION mode lets concurrent first calls each run the lookup
     * while one result is kept.
     */
    val logger by lazy(LazyThreadSafetyMode.PUBLICATION) { ServiceLocator.get(Logger::class.java) }

    /**
     * Prefix reflects CyvarenState at each call, e.g. "[CyvaRen]http" or "[Net]" for a null tag.
     */
    fun buildTag(tag: String?) = "${if (CyvarenState.enabled) "[CyvaRen]" else "[Net]"}${tag ?: ""}"

    fun debug(tag: String?, msg: String) {
        logger.d(buildTag(tag), msg)
    }

    fun info(tag: String?, msg: String) {
        logger.i(buildTag(tag), msg)
    }

    fun warn(tag: String?, msg: String) {
        logger.w(buildTag(tag), msg)
    }

    fun error(tag: String?, msg: String) {
        logger.e(buildTag(tag), msg)
    }

    fun errorWithCause(tag: String?, msg: String, error: Throwable) {
        logger.e(buildTag(tag), msg, error)
    }

    /**
     * Same as errorWithCause; this overload lets callers pass a Throwable to error.
     */
    fun error(tag: String?, msg: String, error: Throwable) = errorWithCause(tag, msg, error)
}
