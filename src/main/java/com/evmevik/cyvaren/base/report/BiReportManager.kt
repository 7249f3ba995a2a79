/*
 * Sends report events asynchronously. Each report() call starts its own coroutine on the Default
 * dispatcher. There it asks the event whether it should be sent, logs it, and hands its name and
 * parameters to StatFacade as a technology stat. The shared config here is what BucketReport reads
 * to decide sampling.
 */
package com.evmevik.cyvaren.base.report

import com.evmevik.common.stat.StatAnm
import com.evmevik.cyvaren.base.utils.NetLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stat.StatFacade

object BiReportManager {

    var enabled: Boolean = false
    var config = ReportConfig2()
    var sender: ReportConfig = ReportConfig()

    fun report(reporter: ReportEvent) {

        CoroutineScope(Dispatchers.Default).launch {
            // Exceptions from the checks, the parameter building or the sending are logged here
            // instead of propagating out of the coroutine.
            runCatching {


                if (reporter.shouldReport()) {
                    NetLogger.debug(
                        "BiReportManager",
                        "action=" + reporter.getEventName() + " -> " + reporter.getParams()
                    )

                    StatFacade.fetchStatWithInfo(
                        reporter.getEventName(),
                        StatAnm.TECHNOLOGY
                    )
                        .putAll(reporter.getParams())
                        .send()
                }

            }.onFailure {
                NetLogger.error(
                    "BiReportManager",
                    it.stackTraceToString()
                )
            }
        }
    }


}
