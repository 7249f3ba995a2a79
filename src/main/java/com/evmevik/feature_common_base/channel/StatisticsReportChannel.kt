/*
 * Reports a statistics event received as PbStatisticsData bytes, either over FFI with no reply or
 * as a channel call that always answers null. Both paths decode the same way: high priority
 * becomes 1 and anything else 0, and the params are added. Game events are committed, while others
 * are sent.
 */
package com.evmevik.feature_common_base.channel

import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.base.main.proto.local.PbStatisticsData
import com.evmevik.base.main.proto.local.PbStatisticsPriority
import com.obnevik.AbsFfiChannelHandler
import app.stat.StatFacade

class StatisticsReportChannel : AbsFfiChannelHandler(), ChannelHandler {
  override fun getHandlerName(): String {
    return channelName
  }

  override fun method(): String {
    return channelName
  }

  override fun onInvokeNoResult(data: ByteArray) {
    val arg = PbStatisticsData.ADAPTER.decode(data)
    val priority = if (arg.priority == PbStatisticsPriority.high) 1 else 0
    val builder = StatFacade.fetchStat(arg.event)
      .putAll(arg.params)
      .setPriority(priority)

    if (arg.is_game) {
      builder.commit()
    } else {
      builder.send()
    }
  }

  override fun handle(arguments: Any, result: ResultCallback?) {
    // A non-ByteArray argument is not reported but still gets a null success.
    if (arguments is ByteArray) {
      val arg = PbStatisticsData.ADAPTER.decode(arguments)
      val priority = if (arg.priority == PbStatisticsPriority.high) 1 else 0
      val builder = StatFacade.fetchStat(arg.event)
        .putAll(arg.params)
        .setPriority(priority)
      if (arg.is_game) {
        builder.commit()
      } else {
        builder.send()
      }
    }
    result?.success(null)
  }

  private val channelName = "common_statistics_report"
}
