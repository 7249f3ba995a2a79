/*
 * Sends performance statistics events through StatisticsProxy. The RTC recorders collect samples
 * and, when a dataset is merged, call reportRtcStatsInfo or reportRtcVideoStats. Those report
 * methods pass their values to the matching build method and commit the result. The build methods
 * only log and return an uncommitted reporter. The alive helpers send a process-creation event and
 * a throttled periodic event whose last send time lives in ReportKV.
 */
package com.evmevik.perfreport.type

import android.os.Looper
import com.evmevik.common.host.IStatReporter
import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.perfreport.ReportKV
import com.evmevik.perfreport.log.XLog
import com.evmevik.perfreport.type.recorder.RtcStatsInfo
import com.evmevik.perfreport.type.recorder.RtcVideoStats
import java.util.Timer
import java.util.TimerTask

object Technical {

    private val TAG = Technical::class.java.simpleName


    /**
     * 性能数据-RTC数据
     * */

    class RtcStatsInfoRecorder(
      channelId: String,
      mergeDatasTs: Long,
      mergeDatasetTs: Long,
      looper: Looper,
    ) : RtcStatsInfo(
      channelId = channelId,
      mergeDatasTs = mergeDatasTs,
      mergeDatasetTs = mergeDatasetTs,
      looper = looper,
    )

    /**
     * Unlike the CPU and memory recorder, this one has no factory and takes no constructor
     * arguments.
     */
    class RtcVideoStatsRecorder : RtcVideoStats()


    /**
     * The default merge periods are 1000 * 10 = 10000 and 1000 * 120 = 120000, a ratio of twelve
     * to one. The main looper is used unless another is passed.
     */
    fun createRtcStatsInfoRecorder(
      channelId: String,
      mergeDatasTs: Long = 1000 * 10,
      mergeDatasetTs: Long = 1000 * 120,
      looper: Looper = Looper.getMainLooper(),
    ): RtcStatsInfoRecorder {
        return RtcStatsInfoRecorder(
          channelId = channelId,
          mergeDatasTs = mergeDatasTs,
          mergeDatasetTs = mergeDatasetTs,
          looper = looper,
        )
    }

    /**
     * Logs every value on one line, then adds each one as a string parameter of fl_rtc_stats_info.
     * The immediately flag becomes count 1, otherwise 0. Nothing is sent until the returned
     * reporter is committed.
     */
    fun buildRtcStatsInfoReporter(
        channel: String,
        appCpuPeak: String,
        appCpuAvg: String,
        sysCpuPeak: String,
        sysCpuAvg: String,
        appMemoryPeak: String,
        appMemorySvg: String,
        sysMemoryPeak: String,
        sysMemorySvg: String,
        immediately: Boolean
    ): IStatReporter {
        XLog.log(TAG, "action:fl_rtc_stats_info,channel:$channel,app_cpu_peak:$appCpuPeak,app_cpu_avg:$appCpuAvg,sys_cpu_peak:$sysCpuPeak,sys_cpu_avg:$sysCpuAvg,app_memory_peak:$appMemoryPeak,app_memory_svg:$appMemorySvg,sys_memory_peak:$sysMemoryPeak,sys_memory_svg:$sysMemorySvg")
        return StatisticsProxy.getStatReporter("fl_rtc_stats_info")
            .addParam("channel", channel)
            .addParam("app_cpu_peak", appCpuPeak)
            .addParam("app_cpu_avg", appCpuAvg)
            .addParam("sys_cpu_peak", sysCpuPeak)
            .addParam("sys_cpu_avg", sysCpuAvg)
            .addParam("app_memory_peak", appMemoryPeak)
            .addParam("app_memory_svg", appMemorySvg)
            .addParam("sys_memory_peak", sysMemoryPeak)
            .addParam("sys_memory_svg", sysMemorySvg)
            .addCount(if (immediately) 1 else 0)
    }

    /**
     * Works the same way for ft_rtc_video_stats, but the log labels differ from the sent parameter
     * names bitrate, frame_count, delay and frozen_rate.
     */
    fun buildRtcVideoStatsReporter(
        videoType: String,
        bitrateAvg: String,
        frameCountAvg: String,
        delayAvg: String,
        frozenRateAvg: String,
        immediately: Boolean
    ): IStatReporter {
        XLog.log(TAG, "action:ft_rtc_video_stats,video_type:$videoType,encoded_bitrate_avg:$bitrateAvg,encoded_frame_count_avg:$frameCountAvg,delay_avg:$delayAvg,frozen_rate_avg:$frozenRateAvg")
        return StatisticsProxy.getStatReporter("ft_rtc_video_stats")
            .addParam("video_type", videoType)
            .addParam("bitrate", bitrateAvg)
            .addParam("frame_count", frameCountAvg)
            .addParam("delay", delayAvg)
            .addParam("frozen_rate", frozenRateAvg)
            .addCount(if (immediately) 1 else 0)
    }

    /**
     * Every value defaults to an empty string and immediately defaults to false. The built
     * reporter is committed at once.
     */
    fun reportRtcStatsInfo(
        channel: String = "",
        appCpuPeak: String = "",
        appCpuAvg: String = "",
        sysCpuPeak: String = "",
        sysCpuAvg: String = "",
        appMemoryPeak: String = "",
        appMemorySvg: String = "",
        sysMemoryPeak: String = "",
        sysMemorySvg: String = "",
        immediately: Boolean = false
    ) {
        buildRtcStatsInfoReporter(
            channel,
            appCpuPeak,
            appCpuAvg,
            sysCpuPeak,
            sysCpuAvg,
            appMemoryPeak,
            appMemorySvg,
            sysMemoryPeak,
            sysMemorySvg,
            immediately
        ).commit()
    }

    fun reportRtcVideoStats(
        videoType: String = "",
        bitrateAvg: String = "",
        frameCountAvg: String = "",
        delayAvg: String = "",
        frozenRateAvg: String = "",
        immediately: Boolean = false
    ) {
        buildRtcVideoStatsReporter(
            videoType,
            bitrateAvg,
            frameCountAvg,
            delayAvg,
            frozenRateAvg,
            immediately
        ).commit()
    }

    /**
     * 性能数据-alive过程数据
     * */

    fun reportAlivePeriodicReport(
        pid: String,
        interval: Int = 30, // 30 minutes by default
    ): Timer {
        // This is a non-daemon timer, so it keeps running until the caller cancels the returned
        // Timer.
        val timer = Timer(
            "report_alive",
            false
        )
        val task = object : TimerTask() {
            override fun run() {
                ReportKV.let {
                    val timestamp = System.currentTimeMillis()
                    // The stored time is shared across processes, so a send by another process or
                    // an earlier run within the interval suppresses this one. With the default of
                    // 30, the threshold is 1,800,000 ms.
                    if (timestamp - it.lastReportTime >= interval * 1000 * 60L) {
                        it.lastReportTime = timestamp
                        StatisticsProxy.getStatReporter("fl_alive_periodic_report").addParam("tag_id", pid).commit()
                    }
                }
            }
        }
        // The first run is immediate. Later runs come every interval plus one second (1,801,000 ms
        // by default), so they land just past the threshold instead of a moment short of it.
        timer.schedule(task, 0, interval * 1000 * 60L + 1000)
        return timer
    }

    fun reportProcessCreated(
        pid: String,
    ) {
        // Sends one creation event tagged with pid, with no throttling.
        StatisticsProxy.getStatReporter("fl_alive_process_create").addParam("tag_id", pid).commit()
    }

}
