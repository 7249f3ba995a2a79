/*
 * Handles "common_statistics_report" by decoding a byte-array argument as PbStatisticsData and
 * reporting its event and params through FlatStatisticsProxy. Arguments of any other type report
 * nothing.
 */
package com.lorvetor.feature_common_base.channel

import com.evmevik.base.main.proto.local.PbStatisticsData
import com.evmevik.base.main.proto.local.PbStatisticsPriority
import com.lorvetor.feature_common_base.statistics.FlatStatisticsProxy
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult

class StatisticsReportHandler : IMessageHandler {
    override val handlerName: String get() {
        return "common_statistics_report"
    }

    override fun handle(arguments: Any, result: MessageResult?) {
        if (arguments is ByteArray) {
            val statisticsData = PbStatisticsData.ADAPTER.decode(arguments)
            // Only the high priority is reported as 1; every other priority value is reported as
            // 0.
            val higherPriority =
                statisticsData.priority == PbStatisticsPriority.high
            FlatStatisticsProxy
                .createReporter(statisticsData.event)
                .putAll(statisticsData.params)
                .setPriority(if (higherPriority) 1 else 0)
                .report()
        }
        // Runs whether or not a report was made. If decoding throws, handle exits before this line
        // and the result is never answered.
        result?.success(null)
    }
}
