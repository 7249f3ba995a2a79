// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.collector

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import java.io.PrintWriter
import java.io.StringWriter
import java.util.TimeZone
import java.util.UUID
import org.acra.ACRA
import org.acra.ReportField
import org.acra.builder.ReportBuilder
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.json.JSONObject

/**
 * The report id, the device and the process.
 */
open class SimpleValuesCollector : BaseReportFieldCollector(
    ReportField.REPORT_ID, ReportField.PACKAGE_NAME, ReportField.PHONE_MODEL, ReportField.BRAND,
    ReportField.ANDROID_VERSION, ReportField.CPU_ABI, ReportField.PID, ReportField.PROCESS_NAME,
    ReportField.USER_TIMEZONE, ReportField.TOTAL_STORAGE_SPACE, ReportField.AVAILABLE_STORAGE_SPACE
) {
    override fun shouldCollect(context: Context, config: CoreConfiguration, collect: ReportField, reportBuilder: ReportBuilder): Boolean =
        collect == ReportField.REPORT_ID || super.shouldCollect(context, config, collect, reportBuilder)

    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        when (reportField) {
            ReportField.REPORT_ID -> target.put(reportField, UUID.randomUUID().toString())
            ReportField.PACKAGE_NAME -> target.put(reportField, context.packageName)
            ReportField.PHONE_MODEL -> target.put(reportField, Build.MODEL)
            ReportField.BRAND -> target.put(reportField, Build.BRAND)
            ReportField.ANDROID_VERSION -> target.put(reportField, Build.VERSION.RELEASE)
            ReportField.CPU_ABI -> target.put(reportField, Build.SUPPORTED_ABIS.firstOrNull() ?: "")
            ReportField.PID -> target.put(reportField, Process.myPid().toString())
            ReportField.PROCESS_NAME -> target.put(reportField, config.processNameProvider?.invoke() ?: Application.getProcessName())
            ReportField.USER_TIMEZONE -> target.put(reportField, TimeZone.getDefault().id)
            ReportField.TOTAL_STORAGE_SPACE -> target.put(reportField, StatFs(Environment.getDataDirectory().path).totalBytes)
            ReportField.AVAILABLE_STORAGE_SPACE -> target.put(reportField, StatFs(Environment.getDataDirectory().path).availableBytes)
            else -> throw IllegalArgumentException()
        }
    }
}

/**
 * The app's version.
 */
open class PackageManagerCollector : BaseReportFieldCollector(ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        when (reportField) {
            ReportField.APP_VERSION_CODE -> target.put(reportField, info.longVersionCode)
            ReportField.APP_VERSION_NAME -> target.put(reportField, info.versionName ?: "")
            else -> throw IllegalArgumentException()
        }
    }
}

/**
 * The device's total and available memory, in bytes.
 */
open class MemoryInfoCollector : BaseReportFieldCollector(ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        when (reportField) {
            ReportField.TOTAL_MEM_SIZE -> target.put(reportField, info.totalMem)
            ReportField.AVAILABLE_MEM_SIZE -> target.put(reportField, info.availMem)
            else -> throw IllegalArgumentException()
        }
    }
}

/**
 * The custom data given with the report.
 */
open class CustomDataCollector : BaseReportFieldCollector(ReportField.CUSTOM_DATA) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        target.put(reportField, JSONObject(reportBuilder.customData as Map<*, *>))
    }
}

/**
 * The stack trace of the failure.
 */
open class StacktraceCollector : BaseReportFieldCollector(ReportField.STACK_TRACE) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        val writer = StringWriter()
        reportBuilder.exception?.printStackTrace(PrintWriter(writer))
        target.put(reportField, writer.toString())
    }

    override fun getOrder(): Collector.Order = Collector.Order.FIRST
}

/**
 * When the app started and when it crashed, in milliseconds since the epoch.
 */
open class TimeCollector : BaseReportFieldCollector(ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        when (reportField) {
            ReportField.USER_APP_START_DATE -> target.put(reportField, ACRA.errorReporter?.appStartDate ?: 0L)
            ReportField.USER_CRASH_DATE -> target.put(reportField, System.currentTimeMillis())
            else -> throw IllegalArgumentException()
        }
    }
}

/**
 * The last lines of the main, events and radio logs of this device.
 */
open class LogCatCollector : BaseReportFieldCollector(ReportField.LOGCAT, ReportField.EVENTSLOG, ReportField.RADIOLOG) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        val buffer = when (reportField) {
            ReportField.LOGCAT -> "main"
            ReportField.EVENTSLOG -> "events"
            ReportField.RADIOLOG -> "radio"
            else -> throw IllegalArgumentException()
        }
        // Reads a fixed 200 lines of the chosen buffer with no format option, unlike ACRA, which
        // takes the logcat arguments from its configuration (by default 100 lines in time format).
        val process = ProcessBuilder("logcat", "-d", "-t", "200", "-b", buffer).redirectErrorStream(true).start()
        target.put(reportField, process.inputStream.bufferedReader().use { it.readText() })
    }
}

/**
 * The thread the failure happened on.
 */
open class ThreadCollector : BaseReportFieldCollector(ReportField.THREAD_DETAILS) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        val thread = reportBuilder.uncaughtExceptionThread ?: return
        target.put(reportField, JSONObject().apply {
            put("id", thread.id.toInt())
            put("name", thread.name)
            put("priority", thread.priority)
            put("groupName", thread.threadGroup?.name)
        })
    }
}

/**
 * The device's build properties.
 */
open class ReflectionCollector : BaseReportFieldCollector(ReportField.BUILD) {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        val build = JSONObject()
        // Only the top-level Build constants are taken. ACRA also adds the Build.VERSION constants
        // under a VERSION key.
        for (field in Build::class.java.fields) {
            build.put(field.name, field.get(null)?.toString())
        }
        target.put(reportField, build)
    }
}

/**
 * The collectors below hold fields that this project's reports do not ask for, so they collect
 * nothing.
 */
open class ConfigurationCollector : BaseReportFieldCollector() {
    /**
     * No field is passed to the base class, here and in the five classes below, so this collect is
     * never called and these classes add nothing to a report. ACRA's classes of these names fill
     * the configuration, device features, display, DropBox, media codec and settings fields.
     */
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {}
}

open class DeviceFeaturesCollector : BaseReportFieldCollector() {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {}
}

open class DisplayManagerCollector : BaseReportFieldCollector() {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {}
}

open class DropBoxCollector : BaseReportFieldCollector() {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {}
}

open class MediaCodecListCollector : BaseReportFieldCollector() {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {}
}

open class SettingsCollector : BaseReportFieldCollector() {
    override fun collect(reportField: ReportField, context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {}
}
