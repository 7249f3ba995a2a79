/*
 * Reads the crash type and report id from a crash report and passes them, with the whole report,
 * to CrashInfoProcess.sendCrashIssue under group bug_canary and type key crash_report. Failures
 * leave send as ReportSenderException, except coroutine cancellation.
 */
package com.evmevik.goldeneye.bugcanary.crash.custom

import android.content.Context
import com.evmevik.goldeneye.bugcanary.process.CrashInfoProcess
import com.evmevik.goldeneye.utils.AppLogger
import kotlinx.coroutines.CancellationException
import org.acra.ReportField
import org.acra.data.CrashReportData
import org.acra.sender.ReportSenderException
import org.acra.sender.ReportSender

class CustomCrashInfoSender(private val enabled: Boolean = true) : ReportSender {

  override fun requiresForeground(): Boolean {
    return enabled
  }

  @Throws(ReportSenderException::class)
  override suspend fun send(context: Context, report: CrashReportData) {
    try {
      // A missing or non-Int crash type becomes 0, and a missing or non-String report id becomes
      // an empty string.
      val crashType = report.get(ReportField.CRASH_TYPE.toString()) as? Int
        ?: 0
      val reportId = report.get(ReportField.REPORT_ID.toString()) as? String
        ?: ""
      val groupName: String = "bug_canary"
      val typeKey: String = "crash_report"
      CrashInfoProcess.sendCrashIssue(
        "CustomCrashInfoSender",
        context, "1.0.16", crashType, 2305,
        groupName, typeKey, reportId, report
      )
    } catch (e: ReportSenderException) {
      // Rewrapped so the sender failure still reaches the caller; any other exception is logged
      // and rethrown as ReportSenderException, so the report is kept as not sent.
      throw ReportSenderException(e.message, e)
    } catch (e: CancellationException) {
      // Caught before the generic handler so that cancellation is neither logged nor wrapped.
      throw e
    } catch (e: Exception) {
      AppLogger.logger.e(
        "CustomSender",
        "send error:" + e.message,
        e
      )
      throw ReportSenderException(e.message, e)
    }
  }
}
