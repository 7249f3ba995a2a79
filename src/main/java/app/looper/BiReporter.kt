/*
 * Sends a BI event only when its shouldReport() allows it, logging the action and params first.
 * Any exception is logged with its stack trace and returned as a failed Result.
 */
package app.looper

import app.report.BiReportEvent
import app.service.ServiceHolder
import app.stat.StatFacade
import com.evmevik.common.stat.StatAnm

object BiReporter {

    fun report(reporter: BiReportEvent): Result<Unit> = runCatching {
        if (reporter.shouldReport()) {
            ServiceHolder.getService().d("BiReportManager", "action=${reporter.eventName} -> ${reporter.params()}")
            StatFacade.fetchStatWithInfo(reporter.eventName, StatAnm.TECHNOLOGY)
                .putAll(reporter.params())
                .send()
        }
    }.onFailure {
        ServiceHolder.getService().e("BiReportManager", it.stackTraceToString())
    }
}
