// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.reporter

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.acra.ACRA
import org.acra.ReportField
import org.acra.builder.ActivityHolder
import org.acra.builder.ReportBuilder
import org.acra.collector.Collector
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.file.ReportDirectories
import org.acra.sender.FileDistributor
import org.acra.sender.FileSender
import org.acra.sender.KeyValueDeleteTracker
import org.acra.sender.PendingDeleteType
import org.acra.sender.ReportSenderException
import org.acra.sender.ReportSenderFactory
import org.acra.sender.NullSender
import org.acra.sender.ReportSender
import org.acra.startup.StartupProcessor

/**
 * The crash handler of this process. A crash is collected into a report, saved, and sent when
 * sending is on (bounded in time, since the process is about to die); reports left from earlier
 * runs are sent in the background at start. Each report is <REPORT_ID>.json in its directory, with
 * the files that collectors wrote for it in <REPORT_ID>/, which the file senders send.
 */
class ErrorReporterImpl(private val app: Application, private val config: CoreConfiguration) :
    Thread.UncaughtExceptionHandler {

    val appStartDate: Long = System.currentTimeMillis()
    private val activityHolder = ActivityHolder(app)
    private val directories = ReportDirectories(app)
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun install() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        thread(name = "ACRA-startup", isDaemon = true) { sendPendingReports() }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            val builder = ReportBuilder().apply {
                exception = e
                uncaughtExceptionThread = t
                reportType = 1
                activityHolder = this@ErrorReporterImpl.activityHolder
            }
            val report = createReport(builder)
            val file = saveReport(report, directories.primaryDir)
            if (file != null && config.sendReports) {
                runBlocking { withTimeoutOrNull(CRASH_SEND_TIMEOUT_MS) { sendReport(file, builder.reportType) } }
            }
        } catch (x: Throwable) {
            ACRA.log.e(ACRA.LOG_TAG, "ACRA failed to handle the crash", x)
        }
        // Every crash is passed to the previous handler, and with none this returns without ending
        // the process. ACRA instead ends the app itself unless alsoReportToAndroidFramework is set
        // and a default handler exists to take the crash.
        previousHandler?.uncaughtException(t, e)
    }

    fun createReport(builder: ReportBuilder): CrashReportData {
        val report = CrashReportData()
        val collectors = config.pluginLoader.loadEnabled(config, Collector::class.java).sortedBy { it.getOrder() }
        for (collector in collectors) {
            try {
                if (collector.runInMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                    val done = CountDownLatch(1)
                    Handler(Looper.getMainLooper()).post {
                        try {
                            collector.collect(app, config, builder, report)
                        } finally {
                            done.countDown()
                        }
                    }
                    done.await(MAIN_THREAD_COLLECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                } else {
                    collector.collect(app, config, builder, report)
                }
            } catch (e: Exception) {
                ACRA.log.w(ACRA.LOG_TAG, "Error in collector ${collector.javaClass.simpleName}", e)
            }
        }
        return report
    }

    private fun saveReport(report: CrashReportData, dir: File): File? {
        val id = report.getString(ReportField.REPORT_ID) ?: return null
        dir.mkdirs()
        return File(dir, "$id.json").apply { writeText(report.toJSON()) }
    }

    /**
     * Sends the report file with every report sender, then its directory of files with every file
     * sender; the report file is deleted once all report senders took it.
     */
    private suspend fun sendReport(file: File, crashType: Int) {
        val reportId = file.nameWithoutExtension
        if (isPendingDelete(reportId)) {
            if (file.delete()) clearPendingDelete(reportId)
            return
        }
        val report = CrashReportData(file.readText())
        val senders: List<ReportSender> = config.pluginLoader.loadEnabled(config, ReportSenderFactory::class.java)
            .map { it.create(app, config) }
            .ifEmpty { listOf(NullSender()) }
        var sent = true
        for (sender in senders) {
            try {
                sender.send(app, report)
            } catch (e: ReportSenderException) {
                sent = false
                ACRA.log.e(ACRA.LOG_TAG, "Report $reportId was not sent by ${sender.javaClass.name}", e)
            }
        }
        // The report file is kept when any one sender failed. ACRA's distributor keeps a report
        // only when every sender failed, and deletes it once at least one succeeded.
        if (sent && !file.delete()) markPendingDelete(reportId)
        val filesDir = File(file.parentFile, reportId)
        if (filesDir.isDirectory) {
            FileDistributor(app, config, FileSender.loadSenders(app, config), Bundle()).distribute(filesDir, crashType)
        }
    }

    private fun sendPendingReports() {
        try {
            val reports = listOf(directories.primaryDir to 1, directories.secondaryDir to 3).flatMap { (dir, type) ->
                dir.listFiles { f -> f.isFile && f.name.endsWith(".json") }.orEmpty().map { it to type }
            }
            val files = reports.map { it.first }.toMutableList()
            config.pluginLoader.loadEnabled(config, StartupProcessor::class.java).forEach {
                it.processReports(app, config, files)
            }
            if (!config.sendReports) return
            runBlocking {
                for ((file, type) in reports) {
                    if (file in files && file.exists()) sendReport(file, type)
                }
            }
        } catch (e: Exception) {
            ACRA.log.e(ACRA.LOG_TAG, "ACRA failed to send the reports of earlier runs", e)
        }
    }

    private fun isPendingDelete(reportId: String): Boolean =
        runCatching { KeyValueDeleteTracker.isPendingDelete(PendingDeleteType.REPORT, reportId) }.getOrDefault(false)

    private fun markPendingDelete(reportId: String) {
        runCatching { KeyValueDeleteTracker.markPendingDelete(PendingDeleteType.REPORT, reportId) }
    }

    private fun clearPendingDelete(reportId: String) {
        runCatching { KeyValueDeleteTracker.clearPendingDelete(PendingDeleteType.REPORT, reportId) }
    }

    private companion object {
        const val CRASH_SEND_TIMEOUT_MS = 5_000L
        const val MAIN_THREAD_COLLECT_TIMEOUT_MS = 1_000L
    }
}
