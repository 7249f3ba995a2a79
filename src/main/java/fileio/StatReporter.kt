/*
 * Sends statistics events through StatFacade. report fills a StatParams through a receiver block,
 * and reportParams turns pairs into a map in which a later duplicate key wins. Both end in send,
 * which drops empty event names.
 */
package fileio

import com.evmevik.common.stat.StatAnm
import com.evmevik.offline_resource.OfflineManager
import app.stat.StatFacade

object StatReporter {
    fun report(
        action: String,
        buildScope: StatParams.() -> Unit
    ) {
        val statParams = StatParams()
        statParams.buildScope()
        send(action, statParams.params)
    }

    fun reportParams(action: String, vararg logParams: Pair<String, String>) {
        if (action.isEmpty()) {
            return
        }
        send(
            action,
            logParams.toMap()
        )
    }

    fun send(event: String, params: Map<String, String>){
        if (event.isEmpty()) {
            return
        }

        // This is a sampling gate: with a max task count of 10, buckets 0 to 10 are sent, while
        // bucket 11 or a missing bucket is dropped.
        val range = 0..OfflineManager.getMaxTaskCount()
        val bucket = OfflineManager.BUCEKET?.toInt()

        // 仅在分桶值落在上报区间内时上报
        if (bucket == null || bucket !in range) {
            return
        }
        val stat = StatFacade.fetchStatWithInfo(event, StatAnm.TECHNOLOGY)
        stat.putAll(params)
        LogFacade.d("offline-resource:StatisticReport", "report[$event] params -> $params")

        stat.send()
    }


}
