/*
 * Coroutine exception handler for billing jobs that logs uncaught exceptions under
 * GoogleBillingService's tag rather than rethrowing them; the caller supplies the context key it
 * is registered under.
 */
package com.torletor.gppay.googleplay.billing

import com.evmevik.util.LogUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 *
 * InApp billing exception handler
 *
 * @类名 GoogleBillingExceptionHandler
 */
class GoogleBillingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Only the exception's string form goes into the log line, not its stack trace.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtil.logError(
            GoogleBillingService.getTag(),
            "service job error: $exception"
        )
    }
}
