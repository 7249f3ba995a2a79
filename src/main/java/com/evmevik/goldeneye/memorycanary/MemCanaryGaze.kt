/*
 * Stores Java, native and PSS memory readings as per-key lists, and posts a warning issue (1026)
 * or critical issue (1027) when a Java heap reading passes 85% or 97% of its maximum.
 * summarizeMemory reduces those lists to one 1025 issue, and onDetectIssue sends 1025 issues as an
 * APM event, at most one per half expiry period. The PeriodicTimer is built in attach, so attach
 * must run before start or onStateChanged.
 */
package com.evmevik.goldeneye.memorycanary

import config.GazeConfig
import android.app.Application
import app.timeout.TimeoutConfig
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.gaze.BaseGaze
import com.evmevik.goldeneye.memorycanary.model.MemInfo
import com.evmevik.goldeneye.utils.AppUtil
import com.evmevik.goldeneye.utils.LogTagUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.detect.CrashIssue
import app.detect.IssueResult
import timer.PeriodicTimer
import java.util.LinkedList
import kotlin.coroutines.resume

/**
 * The constructor's TimeoutConfig sets the timer's period and expiry and the report throttle. It
 * is separate from the GazeConfig passed to attach.
 */
class MemCanaryGaze(private val config: TimeoutConfig = TimeoutConfig.create(), isDeployed: Boolean = true) :
    BaseGaze(isDeployed), PeriodicTimer.OnStateListener {

    override fun getLogTag(): String = LogTagUtils.create("MemCanaryGaze")
    override fun getTag(): String = "memory_canary"

    override fun onStateChanged(isForeground: Boolean) {
        // Nothing changes while the gaze is inactive; otherwise the timer pauses in the background
        // and resumes in the foreground.
        if (isActive()) if (isForeground) timer.resume() else timer.pause()
    }

    override fun collectMemoryInfo(dataMap: LinkedHashMap<String, Any>) {
        MemInfo.current().let { info ->
            info.javaMemInfo?.let {
                // For example, 900/1000 = 0.9 posts a warning and 980/1000 = 0.98 posts a critical
                // issue. A max of 0 gives Infinity, which is critical, or NaN when used is also 0,
                // which posts neither.
                val heapRatio = it.used.toDouble() / it.max
                if (heapRatio > 0.97) GoldenEye.getInstance()?.postGazeIssue(buildJavaHeapCritical(it.used, it.max))
                else if (heapRatio > 0.85) GoldenEye.getInstance()?.postGazeIssue(buildJavaHeapWarning(it.used, it.max))
                // Readings are stored whether or not an issue was posted, and an absent section
                // adds no samples.
                appendValue(dataMap, "java_used", it.used)
                appendValue(dataMap, "java_max", it.max)
            }
            info.nativeMemInfo?.let {
                appendValue(dataMap, "native_used", it.used)
                appendValue(dataMap, "native_heap_size", it.heapSize)
            }
            info.debugPssInfo?.let { appendValue(dataMap, "debugPss_total", it.total) }
            info.amsPssInfo?.let { appendValue(dataMap, "amsPss_total", it.total) }
        }
    }

    /**
     * Expects any value already under the key to be a LinkedList; a value of another type makes
     * the cast throw ClassCastException.
     */
    private fun appendValue(dataMap: LinkedHashMap<String, Any>, key: String, value: Long) {
        // Each key holds a LinkedList of samples in arrival order, so first in
        // summarizeMemory is the earliest reading.
        dataMap.getOrPut(key) { LinkedList<Any>() }.also { (it as LinkedList<Any>).add(value) }
    }

    /**
     * Assigned only in attach, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var timer: PeriodicTimer<Long>

    override fun attach(application: Application, config: GazeConfig?) {
        this.application = application
        timer = PeriodicTimer(this.config.timeoutMillis, this.config.expiryMillis, this)
        // MemoryClassProbe stays uninitialized in processes whose name contains ":heap_analysis".
        if (!AppUtil.getProcessName(application).contains(":heap_analysis")) {
            MemoryClassProbe.init(application)
        }
        super.attach(application, config)
    }

    /**
     * java_max, native_heap_size and both PSS totals use only their first sample.
     */
    override fun summarizeMemory(dataMap: Map<String, Any>) {
        // The peak and valley parameters receive the maximum and minimum samples; missing keys
        // fall back to zero.
        val issue = buildAppMemoryIssue(
            (dataMap["java_max"] as List<Long>?)?.firstOrNull() ?: 0,
            (dataMap["java_used"] as List<Long>?)?.maxOrNull() ?: 0,
            (dataMap["java_used"] as List<Long>?)?.minOrNull() ?: 0,
            (dataMap["java_used"] as List<Long>?)?.percentile90() ?: 0.0,
            (dataMap["java_used"] as List<Long>?)?.average() ?: 0.0,
            (dataMap["native_heap_size"] as List<Long>?)?.firstOrNull() ?: 0L,
            (dataMap["native_used"] as List<Long>?)?.maxOrNull() ?: 0L,
            (dataMap["native_used"] as List<Long>?)?.minOrNull() ?: 0L,
            (dataMap["native_used"] as List<Long>?)?.average() ?: 0.0,
            (dataMap["native_used"] as List<Long>?)?.percentile90() ?: 0.0,
            (dataMap["debugPss_total"] as List<Long>?)?.firstOrNull() ?: 0L,
            (dataMap["amsPss_total"] as List<Long>?)?.firstOrNull() ?: 0L
        )
        GoldenEye.getInstance()?.postGazeIssue(issue)
    }

    /**
     * Interpolates linearly at rank (n-1)*0.9 in the sorted samples. For [10,20,30,40,50], rank
     * 3.6 gives 0.4*40 + 0.6*50 = 46.0. A single sample returns its own value, and a null or empty
     * list returns 0.0.
     */
    private fun List<Long>?.percentile90(): Double {
        this ?: return 0.0
        val sorted = toTypedArray().apply { sort() }
        val size = sorted.size
        if (size == 0) return 0.0
        val rank = (size - 1) * 0.9
        val lower = Math.floor(rank).toInt()
        val fraction = rank - lower
        return if (fraction == 0.0) sorted[lower].toDouble() else (1 - fraction) * sorted[lower].toDouble() + fraction * sorted[lower + 1].toDouble()
    }

    /**
     * Millis of the last sent 1025 event; starting at 0 lets the first event through.
     */
    var lastReportTime = 0L

    /**
     * Defers to the parent first and handles the issue on Dispatchers.IO only when the parent
     * returns null.
     */
    override suspend fun onDetectIssue(issue: CrashIssue): IssueResult? {
        // When the parent result is null, the continuation is resumed with null once the report
        // step has finished.
        return super.onDetectIssue(issue) ?: suspendCancellableCoroutine<IssueResult?> { continuation ->
            GlobalScope.launch(Dispatchers.IO) {
                // When the gaze is not started, nothing is sent, but the continuation still
                // resumes below.
                if (isStarted()) {
                    // report at most once per half timer period
                    if ((System.currentTimeMillis() - lastReportTime) < config.expiryMillis / 2) {
                        // With expiryMillis 60000, any issue arriving within 30000 ms of the last
                        // sent event is dropped here, whatever its type.
                        continuation.resume(null)
                        return@launch
                    }
                    val params = mutableMapOf<String, String>()
                    issue.content.forEach { entry -> params[entry.key] = entry.value.toString() }
                    // Only summary issues are sent and move the throttle forward; 1026 and 1027
                    // issues pass through unreported.
                    if (issue.type == 1025) {
                        ApmEventReporter.reportEvent("fl_apm_app_memory", params)
                        lastReportTime = System.currentTimeMillis()
                    }
                }
                continuation.resume(null)
            }
        }
    }

    override fun start() {
        // The isRunning check stops a repeated start from resuming a timer that is already
        // running.
        if (!timer.isRunning()) timer.resume()
        super.start()
    }

    companion object {
        /**
         * Every value is stored as a string, and p90 values are formatted to two decimals in the
         * default locale. The issue is bound to the registered "memory_canary" gaze, or to a new
         * MemCanaryGaze when none is found.
         */
        fun buildAppMemoryIssue(
            javaMax: Long, javaPeak: Long, javaValley: Long, javaP90: Double, javaAvg: Double,
            nativeHeap: Long, nativePeak: Long, nativeValley: Long, nativeAvg: Double, nativeP90: Double,
            debugPss: Long, amsPss: Long
        ) = CrashIssue(1025, "memory_canary", linkedMapOf(
            "memory_max" to javaMax.toString(),
            "memory_used_highest" to javaPeak.toString(),
            "memory_used_lowest" to javaValley.toString(),
            "memory_used_p90" to "%.2f".format(javaP90),
            "memory_native_heap_size" to nativeHeap.toString(),
            "memory_native_used_highest" to nativePeak.toString(),
            "memory_native_used_lowest" to nativeValley.toString(),
            "memory_native_used_p90" to "%.2f".format(nativeP90),
            "memory_debug_pss_total" to debugPss.toString(),
            "memory_ams_pss_total" to amsPss.toString()
        ), GoldenEye.getInstance()?.findGaze("memory_canary") ?: MemCanaryGaze())

        /**
         * Unlike the summary issue, this keeps used and max as raw Long values.
         */
        fun buildJavaHeapWarning(used: Long, max: Long) = CrashIssue(1026, "memory_canary", linkedMapOf(
            "java_used" to used, "java_max" to max
        ), GoldenEye.getInstance()?.findGaze("memory_canary") ?: MemCanaryGaze())

        fun buildJavaHeapCritical(used: Long, max: Long) = CrashIssue(1027, "memory_canary", linkedMapOf(
            "java_used" to used, "java_max" to max
        ), GoldenEye.getInstance()?.findGaze("memory_canary") ?: MemCanaryGaze())
    }
}
