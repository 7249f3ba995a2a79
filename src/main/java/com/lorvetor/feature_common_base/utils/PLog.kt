/*
 * Forwards every call to the Logger found through ServiceLocator: d and debug go to debug; i, info
 * and log go to info; e and error go to error, with or without a throwable.
 */
package com.lorvetor.feature_common_base.utils

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

/**
 * The module's log: every call goes to the app's Logger service, looked up on the first call.
 */
object PLog {

    /**
     * Looked up on first use, so the Logger must be registered before the first log call made
     * through this object.
     */
    private val service: Logger by lazy { ServiceLocator.get(Logger::class.java) }

    fun d(tag: String?, msg: String) {
        service.debug(tag, msg)
    }

    fun debug(tag: String?, msg: String) {
        service.debug(tag, msg)
    }

    fun i(tag: String?, msg: String) {
        service.info(tag, msg)
    }

    fun info(tag: String?, msg: String) {
        service.info(tag, msg)
    }

    fun log(tag: String?, msg: String) {
        service.info(tag, msg)
    }

    fun e(tag: String?, msg: String) {
        service.error(tag, msg)
    }

    fun e(tag: String?, msg: String, tr: Throwable) {
        service.error(tag, msg, tr)
    }

    fun error(tag: String?, msg: String) {
        service.error(tag, msg)
    }

    fun error(tag: String?, msg: String, tr: Throwable) {
        service.error(tag, msg, tr)
    }
}
