/*
 * Coroutine exception handler that turns an uncaught exception into its stack-trace text, logs it
 * under the "RemoteConfigManager" tag and reports it as a NetErrorEvent from a newly launched
 * coroutine, so the report does not block the failing context.
 */
package com.evmevik.domain_optimization.domain

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.domain_optimization_api.utils.BiReportManager
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import com.evmevik.doh.NetErrorEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.stackTraceToString().run {
            DomainOptLogger.error("RemoteConfigManager", this)
            launchCoroutine { BiReportManager.report(NetErrorEvent("RemoteConfigManager", this@run)) }
        }
    }
}
