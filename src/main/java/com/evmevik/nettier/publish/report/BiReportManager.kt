/*
 * Logs the key and values of an enabled reporter, then commits them to the statistics reporter for
 * that key.
 */
package com.evmevik.nettier.publish.report

import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.nettier.impl.ZLog
import com.evmevik.nettier.model.BiReporter

object BiReportManager {

    fun report(reporter: BiReporter): Result<Unit> {
        val ret = runCatching {
            if (reporter.isEnabled) {
                ZLog.logger.d(
                    BiReportManager::class.java.simpleName,
                    "action=${reporter.key} -> ${reporter.values}"
                )
                StatisticsProxy.getStatReporter(reporter.key).putAll(reporter.values).commit()
            }
        }
        // Failures are logged and also handed back to the caller inside the Result.
        ret.exceptionOrNull()?.let {
            ZLog.logger.e(BiReportManager::class.java.simpleName, it.stackTraceToString())
        }
        return ret
    }
}
