/*
 * Connects crash monitoring to the Gaze lifecycle. attach stores the Application and makes the
 * constructor's config the shared CrashConfig.instance. start then sets up ACRA from that config,
 * and onDetectIssue sends each detected crash issue to a file or info processor according to its
 * numeric type. attach must run before start, because start reads the lateinit context.
 */
package com.evmevik.goldeneye.bugcanary

import config.GazeConfig
import android.app.Application
import app.config3.CrashConfig
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.bugcanary.process.CrashFileProcess
import com.evmevik.goldeneye.bugcanary.process.CrashInfoProcess
import com.evmevik.goldeneye.gaze.Gaze
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.AppUtil
import com.evmevik.goldeneye.utils.LogTagUtils
import org.acra.ktx.initAcra
import app.detect.CrashIssue
import app.detect.IssueResult
import org.acra.ReportField
import timer.Timer
import debug.Debugger

/**
 * The default argument reads CrashConfig.instance when the object is built and throws if it is
 * still null, so callers must either pass a config or set the instance first.
 */
class BugCanaryGaze(
    private val config: CrashConfig = CrashConfig.instance!!,
    enabled: Boolean = true,
) : Gaze(enabled) {

    private lateinit var context: Application

    /**
     * The override is empty, so these calls change nothing here; only the constructor argument
     * reaches Gaze.
     */
    override fun setEnabled(enabled: Boolean) {}

    override fun attach(application: Application, config: GazeConfig?) {
        this@BugCanaryGaze.context = application
        // Anything that later reads the shared CrashConfig.instance sees the config passed to this
        // object.
        CrashConfig.instance = this@BugCanaryGaze.config
        super.attach(application, config)
    }

    /**
     * Used both as the log tag and as the caller name handed to the processors.
     */
    val name: String = LogTagUtils.tagOf("BugCanaryGaze")
    override fun getTag(): String = "bug_canary"

    override suspend fun onDetectIssue(issue: CrashIssue): IssueResult {
        val superResult = super.onDetectIssue(issue)
        // A non-null result from the base class takes precedence, and type dispatch runs only when
        // the base returns null.
        if (superResult != null) return superResult
        try {
            return when (issue.type) {
                2306 -> {
                    CrashFileProcess.handleCrash(name, issue, "crash_file")
                }

                2305 -> {
                    CrashInfoProcess.reportCrash(name, issue, "crash_report")
                }

                else -> {
                    // Unknown types produce result code -1 with the type in the message rather
                    // than an exception.
                    IssueResult(issue, -1, "onDetectIssue: unknow issue type(${issue.type})")
                }
            }
        } catch (e: Exception) {
            AppLogger.e(name, "onDetectIssue error:${e.message}", e)
            // Any Exception from a processor is logged and becomes a -1 result that carries its
            // message, so callers get a result instead of a throw.
            return IssueResult(issue, -1, e.message)
        }
    }

    override fun start() {
        super.start()
        // When both sendReports and debug are false, start returns here, before the delayed event
        // and the ACRA setup.
        if (!config.sendReports && !config.debug) return
        Timer.runDelayed {
            // The check limits the init event and the pending-crash report to the main process,
            // even if start runs in several processes.
            if (AppUtil.isMainProcess(context)) {
                BugCanaryLogger.logEvent("fl_apm_crash_init", "pkg_channel" to config.appId)
                CrashInfoProcess.reportPendingCrashDidIfNeeded()
            }
        }
        // Falls back to false when no GoldenEye instance exists.
        Debugger.debug = GoldenEye.getInstance()?.isDebug ?: false
        initAcra(context) {
            withReportContent(
                listOf(
                    ReportField.REPORT_ID,
                    ReportField.APP_VERSION_CODE,
                    ReportField.APP_VERSION_NAME,
                    ReportField.PACKAGE_NAME,
                    ReportField.PHONE_MODEL,
                    ReportField.BRAND,
                    ReportField.ANDROID_VERSION,
                    ReportField.BUILD,
                    ReportField.TOTAL_STORAGE_SPACE,
                    ReportField.AVAILABLE_STORAGE_SPACE,
                    ReportField.TOTAL_MEM_SIZE,
                    ReportField.AVAILABLE_MEM_SIZE,
                    ReportField.CUSTOM_DATA,
                    ReportField.STACK_TRACE,
                    ReportField.USER_APP_START_DATE,
                    ReportField.USER_CRASH_DATE,
                    ReportField.LOGCAT,
                    ReportField.EVENTSLOG,
                    ReportField.RADIOLOG,
                    ReportField.CPU_ABI,
                    ReportField.APPLICATION_LOG,
                    ReportField.CRASH_TYPE,
                    ReportField.PROCESS_NAME,
                    ReportField.FRONT_BACK_STATUS,
                    ReportField.PID,
                    ReportField.SCREEN_SHOT,
                    ReportField.SCREEN_RECORDER,
                    ReportField.USER_TIMEZONE,
                    ReportField.THREAD_DETAILS,
                )
            )
            withAnrTracer(config.anrTracer)
            withSendReports(config.sendReports)
            withDebug(config.debug)
            withEnabled(config.enabled)
            withLogLevel(config.logLevel)
            // ACRA calls this provider for the name. For example, if channel is "" and
            // xlogPathProvider is null, the name is "".
            withProcessNameProvider { config.channel.ifEmpty { config.xlogPathProvider?.invoke() ?: "" } }
            withCrashPathProvider(config.crashPathProvider)
            // Auto-reporting is always on, whatever the config says.
            withAutoReport(true)
            withXlogEnabled(config.xlogEnabled)
            // Adds the extra foreground sender factories on top of ACRA's generated plugins.
            withPluginLoader(BugCanaryPluginLoader())
        }
    }

    companion object
}
