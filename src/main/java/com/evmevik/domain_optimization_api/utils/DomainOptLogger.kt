/*
 * Wraps the located Logger and adds the module marker to each tag before passing on debug, error,
 * info and warn calls.
 */
package com.evmevik.domain_optimization_api.utils

import com.evmevik.common.utils.ServiceLocator
import kotlin.LazyThreadSafetyMode
import app.analytics.Logger

object DomainOptLogger {

    /**
     * In this mode, concurrent first uses may each run the lookup, but only one result is kept.
     */
    val logger: Logger by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ServiceLocator.get(Logger::class.java)
    }

    fun debug(tag: String?, msg: String) {
        logger.d(tag(tag), msg)
    }

    fun error(tag: String?, msg: String) {
        logger.e(tag(tag), msg)
    }

    fun info(tag: String?, msg: String) {
        logger.i(tag(tag), msg)
    }

    fun warn(tag: String?, msg: String) {
        logger.w(tag(tag), msg)
    }

    // 为 tag 加上模块前缀
    fun tag(tag: String?): String {
        // A null tag leaves only the prefix.
        return "[DomainOptLog]${tag ?: ""}"
    }
}
