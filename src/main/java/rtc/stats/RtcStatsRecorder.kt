/*
 * Batches periodic CPU and memory readings for one channel and reports them as comma-separated
 * series. pushData enqueues the four readings into a BatchTimer built from the interval, flush
 * time and looper, with this object as its callback. onFlush appends each key's peak and average,
 * formatted to two decimals, to that key's series strings. onIdle reports the eight series through
 * AppReporter and clears them, and start and stop only forward to the timer.
 */
package rtc.stats

import android.os.Looper
import app.timer.BatchTimer
import app.report.AppReporter
import com.evmevik.perfreport.log.XLog
import java.util.Locale

open class RtcStatsRecorder(val channelId: String, intervalMillis: Long, flushMillis: Long, looper: Looper) :
    BatchTimer.TimerEventCallback<Double> {

    private val collector: BatchTimer<Double>

    private val appCpuKey = "app_cpu_usage"
    private val sysCpuKey = "sys_cpu_usage"
    private val appMemoryKey = "app_memory_usage"
    private val sysMemoryKey = "sys_memory_usage"

    init {
        collector = BatchTimer(intervalMillis, flushMillis, this, looper)
    }

    /**
     * Each series string grows by one comma-terminated entry per flush and is cleared only in
     * onIdle.
     */
    private var appCpuValues = ""
    private var appCpuAverages = ""

    private var sysCpuValues = ""
    private var sysCpuAverages = ""

    private var appMemoryValues = ""
    private var appMemoryAverages = ""

    private var sysMemoryValues = ""
    private var sysMemoryAverages = ""


    override fun onFlush(dataMap: Map<String, List<Double>>) {
        // Keys other than the four are ignored, and a key whose list is empty gives a null peak
        // and adds nothing.
        for (entry in dataMap) {
            val key = entry.key
            val values = entry.value
            // CPU and memory usage arrive as percentages (the RTC engine's stats), so values and
            // averages are formatted as given: a sample 12.34 is logged as "12.34". The value kept
            // per flush is its peak, the largest sample, as the report's *_peak fields say.
            if (key == appCpuKey) {
                // For samples 10.0 and 30.0 the peak is 30.0 and the average 20.0, appended as
                // "30.00," and "20.00," respectively.
                val first = values.maxOrNull()
                if (first != null) {
                    // Locale.ENGLISH keeps the decimal separator a dot, so it never clashes with
                    // the comma between entries.
                    appCpuValues += String.format(Locale.ENGLISH, "%.2f", first) + ","
                    appCpuAverages += String.format(Locale.ENGLISH, "%.2f", values.average()) + ","
                    XLog.log(
                        "RtcStatsInfoRecorder",
                        "OnMergeDatasEvent->" + "APP_CPU_USAGE({${appCpuValues}}, {${appCpuAverages}})"
                    )
                }
            } else if (key == sysCpuKey) {
                // Same steps as the app CPU branch, for system CPU.
                val first = values.maxOrNull()
                if (first != null) {
                    sysCpuValues += String.format(Locale.ENGLISH, "%.2f", first) + ","
                    sysCpuAverages += String.format(Locale.ENGLISH, "%.2f", values.average()) + ","
                    XLog.log(
                        "RtcStatsInfoRecorder",
                        "OnMergeDatasEvent->" + "SYS_CPU_USAGE({${sysCpuValues}}, {${sysCpuAverages}})"
                    )
                }
            } else if (key == appMemoryKey) {
                // Same steps, for app memory.
                val first = values.maxOrNull()
                if (first != null) {
                    appMemoryValues += String.format(Locale.ENGLISH, "%.2f", first) + ","
                    appMemoryAverages += String.format(Locale.ENGLISH, "%.2f", values.average()) + ","
                    XLog.log(
                        "RtcStatsInfoRecorder",
                        "OnMergeDatasEvent->" + "APP_MEMORY_USAGE({${appMemoryValues}}, {${appMemoryAverages}})"
                    )
                }
            } else if (key == sysMemoryKey) {
                // Same steps, for system memory.
                val first = values.maxOrNull()
                if (first != null) {
                    sysMemoryValues += String.format(Locale.ENGLISH, "%.2f", first) + ","
                    sysMemoryAverages += String.format(Locale.ENGLISH, "%.2f", values.average()) + ","
                    XLog.log(
                        "RtcStatsInfoRecorder",
                        "OnMergeDatasEvent->" + "SYS_MEMORY_USAGE({${sysMemoryValues}}, {${sysMemoryAverages}})"
                    )
                }
            }
        }
    }

    override fun onIdle() {
        // Only the app CPU series gates the report; the other series may then be empty, and
        // dropLast(1) on an empty string gives an empty string.
        if (appCpuValues.isNotEmpty()) {
            AppReporter.reportRtcStats(channelId,
                appCpuValues.dropLast(1),
                appCpuAverages.dropLast(1),
                sysCpuValues.dropLast(1),
                sysCpuAverages.dropLast(1),
                appMemoryValues.dropLast(1),
                appMemoryAverages.dropLast(1),
                sysMemoryValues.dropLast(1),
                sysMemoryAverages.dropLast(1)
            )
        }

        // The reset runs even when nothing was reported, so each idle period starts fresh series.
        appCpuValues = ""
        appCpuAverages = ""

        sysCpuValues = ""
        sysCpuAverages = ""

        appMemoryValues = ""
        appMemoryAverages = ""

        sysMemoryValues = ""
        sysMemoryAverages = ""
    }

    fun pushData(
        appCpuUsage: Double,
        sysCpuUsage: Double,
        appMemoryUsage: Double,
        sysMemoryUsage: Double
    ) {
        XLog.log("RtcStatsInfoRecorder", "pushData($appCpuUsage, $sysCpuUsage, $appMemoryUsage, $sysMemoryUsage)")

        // A fresh map per call, keyed by the same four names that onFlush matches on.
        val data = mutableMapOf<String, Double>()
        data[appCpuKey] = appCpuUsage
        data[sysCpuKey] = sysCpuUsage
        data[appMemoryKey] = appMemoryUsage
        data[sysMemoryKey] = sysMemoryUsage

        collector.enqueue(data)
    }

    fun start() {
        collector.start()
        XLog.log("RtcStatsInfoRecorder", "start~")
    }

    fun stop() {
        collector.stop()
        XLog.log("RtcStatsInfoRecorder", "stop~")
    }
}
