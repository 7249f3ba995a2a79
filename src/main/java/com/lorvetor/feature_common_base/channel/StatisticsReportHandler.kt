package com.lorvetor.feature_common_base.channel

import com.lorvetor.base.main.proto.local.PbStatistics
import com.lorvetor.feature_common_base.statistics.FlatStatisticsProxy
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult

class StatisticsReportHandler : IMessageHandler {
    override fun channelName(): String {
        return "common_statistics_report"
    }

    override fun handleMessage(arguments: Any, result: MessageResult?) {
        // Arguments that are not a byte array are ignored, but the result is still completed with
        // null.
        if (arguments is ByteArray) {
            // parseFrom throws on malformed bytes, and the result is then left uncompleted.
            val statisticsData = PbStatistics.PbStatisticsData.parseFrom(arguments)
            // Only high becomes priority 1; every other value reports as 0.
            val higherPriority =
                statisticsData.priority == PbStatistics.PbStatisticsPriority.high
            FlatStatisticsProxy
                .createReporter(statisticsData.event)
                .putAll(statisticsData.paramsMap)
                .setPriority(if (higherPriority) 1 else 0)
                .report()
        }
        result?.success(null)
    }
}
