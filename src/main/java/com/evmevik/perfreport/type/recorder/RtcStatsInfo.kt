/*
 * Turns CPU and memory samples into comma-separated peak and average series for one channel.
 * pushData hands each set of four samples to the StatTimer, which is built with this object as its
 * callback. onDataMerged appends one peak and one average per metric for each merged batch of
 * samples. onDatasetMerged sends the accumulated series as one fl_rtc_stats_info event and clears
 * them. start and stop only delegate to the timer.
 */
package com.evmevik.perfreport.type.recorder

import android.os.Looper
import com.evmevik.perfreport.log.XLog
import com.evmevik.perfreport.type.Technical
import com.evmevik.perfreport.utils.StatTimer
import java.util.Locale

open class RtcStatsInfo(
  val channelId: String,
  mergeDatasTs: Long,
  mergeDatasetTs: Long,
  looper: Looper,
): StatTimer.Callback<Double> {
  /**
   * These keys tie the map built in pushData to the branches in onDataMerged.
   */
  val appCpuUsageKey = "app_cpu_usage"
  val sysCpuUsageKey = "sys_cpu_usage"
  val appMemoryUsageKey = "app_memory_usage"
  val sysMemoryUsageKey = "sys_memory_usage"

  /**
   * Each series holds values like "15.50,20.00,"; the trailing comma is trimmed only when the
   * series is reported.
   */
  var appCpuPeak = ""
  var appCpuAvg = ""
  var sysCpuPeak = ""
  var sysCpuAvg = ""

  var appMemoryPeak = ""
  var appMemoryAvg = ""
  var sysMemoryPeak = ""
  var sysMemoryAvg = ""


  /**
   * Keys not listed below are ignored. An empty list makes maxOrNull return null, so nothing is
   * appended for that metric. For example, [12.0, 15.5] appends "15.50," to the peak and "13.75,"
   * to the average.
   */
  override fun onDataMerged(dataMap: Map<String, List<Double>>) {
    dataMap.forEach { (key, value) ->
      when (key) {
        appCpuUsageKey -> {
          value.maxOrNull()?.let {
            // Locale.US keeps the decimal point a dot, so the commas always separate values.
            appCpuPeak += "%.2f".format(Locale.US, it) + ","
            appCpuAvg += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log("RtcStatsInfoRecorder", "OnMergeDatasEvent->APP_CPU_USAGE({$appCpuPeak}, {$appCpuAvg})")
          }
        }
        sysCpuUsageKey -> {
          value.maxOrNull()?.let {
            sysCpuPeak += "%.2f".format(Locale.US, it) + ","
            sysCpuAvg += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log("RtcStatsInfoRecorder", "OnMergeDatasEvent->SYS_CPU_USAGE({$sysCpuPeak}, {$sysCpuAvg})")
          }
        }
        appMemoryUsageKey -> {
          value.maxOrNull()?.let {
            appMemoryPeak += "%.2f".format(Locale.US, it) + ","
            appMemoryAvg += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log("RtcStatsInfoRecorder", "OnMergeDatasEvent->APP_MEMORY_USAGE({$appMemoryPeak}, {$appMemoryAvg})")
          }
        }
        sysMemoryUsageKey -> {
          value.maxOrNull()?.let {
            sysMemoryPeak += "%.2f".format(Locale.US, it) + ","
            sysMemoryAvg += "%.2f".format(Locale.US, value.average()) + ","
            XLog.log("RtcStatsInfoRecorder", "OnMergeDatasEvent->SYS_MEMORY_USAGE({$sysMemoryPeak}, {$sysMemoryAvg})")
          }
        }
        else -> {}
      }
    }
  }

  override fun onDatasetMerged() {
    // Only the app CPU series is checked; the other series may be empty, and trimming the
    // trailing comma leaves an empty series empty.
    if (appCpuPeak.isNotEmpty() ) {
      // The event is committed with immediately left false.
      Technical.reportRtcStatsInfo(
        channelId,
        appCpuPeak.substring(0 until appCpuPeak.length - 1),
        appCpuAvg.removeSuffix(","),
        sysCpuPeak.removeSuffix(","),
        sysCpuAvg.removeSuffix(","),
        appMemoryPeak.removeSuffix(","),
        appMemoryAvg.removeSuffix(","),
        sysMemoryPeak.removeSuffix(","),
        sysMemoryAvg.removeSuffix(","),
      )

    }

    // The series are cleared even when nothing was reported, so each dataset starts empty.
    appCpuPeak = ""
    appCpuAvg = ""
    sysCpuPeak = ""
    sysCpuAvg = ""
    appMemoryPeak = ""
    appMemoryAvg = ""
    sysMemoryPeak = ""
    sysMemoryAvg = ""

  }

  /**
   * The four samples go to the timer as a single map, one entry per key.
   */
  fun pushData(
    appCpuUsage: Double,
    sysCpuUsage: Double,
    appMemoryUsage: Double,
    sysMemoryUsage: Double,
  ) {
    XLog.log("RtcStatsInfoRecorder", "pushData($appCpuUsage, $sysCpuUsage, $appMemoryUsage, $sysMemoryUsage)")
    val data = mutableMapOf<String, Double>()
    data[appCpuUsageKey] = appCpuUsage
    data[sysCpuUsageKey] = sysCpuUsage
    data[appMemoryUsageKey] = appMemoryUsage
    data[sysMemoryUsageKey] = sysMemoryUsage

    statTimer.addParameters(data)
  }


  /**
   * The StatTimer is created at construction, so pushData, start and stop all use this one timer.
   */
  val statTimer = StatTimer<Double>(
    mergeDataTs = mergeDatasTs,
    mergeDatasetTs = mergeDatasetTs,
    timerEventCallback = this,
    looper = looper
  )
  fun start() {
    statTimer.start()
    XLog.log("RtcStatsInfoRecorder", "start~")
  }
  fun stop() {
    statTimer.stop()
    XLog.log("RtcStatsInfoRecorder", "stop~")
  }
}
