/*
 * Sends app-level statistics events through StatFacade: each report method fetches an event by
 * name, adds string parameters and calls send. The build variants stop before send and return the
 * EventBuilder, so the caller decides when to send. Two reports keep their state in ReportState:
 * the device level is sent once and then a flag blocks repeats, and the alive event is gated by a
 * shared last-sent time. startAliveTimer drives AliveTask on a timer that it creates and returns,
 * so the caller holds the handle to stop it.
 */
package app.report

import android.content.Context
import android.os.Looper
import app.analytics.EventBuilder
import log.Logger
import app.stat.StatFacade
import app.state.ReportState
import com.evmevik.common.utils.AppPerf
import rtc.stats.RtcStatsRecorder
import timer.TimerFactory
import java.util.Timer
import java.util.TimerTask

object AppReporter{
    private val TAG = AppReporter::class.java.simpleName

    /**
     * Adds nothing to RtcStatsRecorder; it only forwards the four constructor arguments.
     */
    class ChannelReporter(channelId: String, reportInterval: Long, autoReportInterval: Long,
                          looper: Looper) : RtcStatsRecorder(channelId, reportInterval, autoReportInterval, looper)

    /**
     * Sends the periodic alive event at most once per [timeBudget] minutes,
     * based on the last report time kept in [ReportState].
     */
    class AliveTask(private val timeBudget: Int, private val pid: String) : TimerTask() {
        override fun run() {
            val nowTime = System.currentTimeMillis()
            // The budget in minutes becomes milliseconds: a timeBudget of 30 gives 30*1000*60 =
            // 1,800,000, and the 60L makes the product a Long. lastAliveTime lives in ReportState,
            // so a send by any AliveTask pushes back every other task's window.
            if (nowTime - ReportState.lastAliveTime >= timeBudget * 1000 * 60L) {
                // This is stored before sending, so if send throws, the window has already moved
                // on.
                ReportState.lastAliveTime = nowTime
                StatFacade.fetchStat("fl_alive_periodic_report").addParameter("tag_id", pid).send()
            }
        }
    }

    /**
     * Every call builds a new ChannelReporter; the defaults 10000 and 120000 and the main looper
     * go straight to the recorder.
     */
    fun createReporter(channelId: String, reportInterval: Long = 10000, autoReportInterval: Long = 120000, l: Looper = Looper.getMainLooper()): ChannelReporter {
        return ChannelReporter(channelId, reportInterval, autoReportInterval, l)
    }

    /**
     * Kotlin evaluates omitted default arguments before the body runs, so the three AppPerf
     * lookups happen on every such call, even when the flag already blocks the report.
     */
    fun reportDeviceLevel(context: Context, deviceLevel: Int = AppPerf.getDeviceRuntimeLevel(context),
                          cpuLevel: Int = AppPerf.getCpuLevel(), ramLevel: Int = AppPerf.getRamLevel(context)) {
        if (!ReportState.deviceLevelReported) {
            StatFacade.fetchStat("fl_device_level_report").addParameter("device_level", "$deviceLevel").addParameter("ram_level", "$ramLevel").addParameter("cpu_level", "$cpuLevel").send()
            // The flag is set only after send returns, so a throw from send leaves it false and a
            // later call tries again.
            ReportState.deviceLevelReported = true
        }
    }

    fun buildRtcStats(channel: String, appCpuPeak: String, appCpuAvg: String, sysCpuPeak: String, sysCpuAvg: String,
                      appMemoryPeak: String, appMemorySvg: String, sysMemoryPeak: String, sysMemorySvg: String,
                      isImmediate: Boolean): EventBuilder{
        // Every call is logged, including those whose builder the caller never sends.
        Logger.log(TAG, "action:fl_rtc_stats_info,channel:$channel," +
                "app_cpu_peak:$appCpuPeak,app_cpu_avg:$appCpuAvg,sys_cpu_peak:$sysCpuPeak,sys_cpu_avg:$sysCpuAvg," +
                "app_memory_peak:$appMemoryPeak,app_memory_svg:$appMemorySvg,sys_memory_peak:$sysMemoryPeak,sys_memory_svg:$sysMemorySvg")
        // Nothing is sent here; priority is 1 when isImmediate is set and 0 otherwise, and the
        // caller must call send, as reportRtcStats does.
        return StatFacade.fetchStat("fl_rtc_stats_info").
        addParameter("channel", channel).addParameter("app_cpu_peak", appCpuPeak).addParameter("app_cpu_avg", appCpuAvg).
        addParameter("sys_cpu_peak", sysCpuPeak).addParameter("sys_cpu_avg", sysCpuAvg).addParameter("app_memory_peak", appMemoryPeak).
        addParameter("app_memory_svg", appMemorySvg).addParameter("sys_memory_peak", sysMemoryPeak).addParameter("sys_memory_svg", sysMemorySvg).
        setPriority(if (isImmediate) 1 else 0)
    }

    fun reportRtcStats(channel: String="", appCpuPeak: String = "", appCpuAvg: String = "", sysCpuPeak: String="",
                       sysCpuAvg: String = "", appMemoryPeak: String = "", appMemorySvg: String = "",
                       sysMemoryPeak: String="", sysMemorySvg: String = "", isImmediate: Boolean = false){
        buildRtcStats(channel, appCpuPeak, appCpuAvg, sysCpuPeak, sysCpuAvg, appMemoryPeak, appMemorySvg,
            sysMemoryPeak, sysMemorySvg, isImmediate).send()
    }

    fun buildStartupEvent(duration: Long, stage: Int, isImmediate: Boolean): EventBuilder{
        Logger.log(TAG, "action:ft_app_startup,duration:$duration,stage:$stage")
        // toString turns the numbers into strings, e.g. duration 1500 and stage 2 become "1500"
        // and "2".
        return StatFacade.fetchStat("ft_app_startup").addParameter("duration", duration.toString())
            .addParameter("stage", stage.toString())
            .setPriority(if (isImmediate) 1 else 0)
    }

    fun reportStartup(duration: Long = 0, stage: Int = 0, isImmediate: Boolean = false){
        buildStartupEvent(duration, stage, isImmediate).send()
    }

    fun startAliveTimer(pid: String, timeBudget: Int = 30): Timer {
        val timer = TimerFactory.createTimer("report_alive", false)
        // The first run is immediate (delay 0), and the period is the budget plus one second, e.g.
        // 1,801,000 ms for 30 minutes. Timer.schedule with a period spaces each run from the
        // previous one's actual start, so the gap exceeds the budget and the >= check passes
        // whenever this task made the last update.
        timer.schedule(AliveTask(timeBudget, pid), 0L, timeBudget * 1000 * 60L + 1000)
        return timer
    }

    /**
     * Sends every time; unlike the alive report, it neither reads nor writes ReportState.
     */
    fun reportProcessCreate(pid: String){
        StatFacade.fetchStat("fl_alive_process_create").addParameter("tag_id", pid).send()
    }
}
