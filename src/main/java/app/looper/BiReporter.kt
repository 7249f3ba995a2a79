package app.looper

import app.report.BiReportEvent
import app.service.ServiceHolder
import app.stat.StatFacade
import com.evmevik.common.stat.StatAnm

object BiReporter {

    /**
     * Every exception is caught and logged, so callers only see a failed Result.
     */
    fun report(reporter: BiReportEvent): Result<Unit> = runCatching {
        if (reporter.shouldReport()) {
            ServiceHolder.logger.d("BiReportManager", "action=${reporter.action} -> ${reporter.extras}")
            StatFacade.fetchStatWithInfo(reporter.action, StatAnm.TECHNOLOGY)
                .putAll(reporter.extras)
                .send()
        }
    }.onFailure {
        ServiceHolder.logger.e("BiReportManager", it.stackTraceToString())
    }
}
