/*
 * Sends BiReport events to the stat facade on a background coroutine. Each enabled event is logged
 * before it is sent, and any error is logged rather than thrown to the caller.
 */
package com.evmevik.domain_optimization_api.utils

import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.Logger
import app.stat.StatFacade

object BiReportManager {

    private val logger: Logger = ServiceLocator.get(Logger::class.java)

    fun report(reporter: BiReport) {
        // A fresh scope is built on every call, so report returns at once and no caller can cancel
        // the job.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The check runs inside the coroutine, so the config lookup stays off the caller's
                // thread.
                if (reporter.isEnabled) {
                    logger.d("BiReportManager", "action=${reporter.action} -> ${reporter.params}")
                    StatFacade.fetchStatWithInfo(
                        reporter.action,
                        StatAnm.TECHNOLOGY
                    ).putAll(reporter.params).send()
                }
            }catch (e:Throwable){
                logger.e("BiReportManager",e.stackTraceToString())
            }
        }
    }
}
