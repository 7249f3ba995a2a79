/*
 * Sends a crash report directory through every configured FileSender, then deletes it, retrying
 * failed sends after a fixed pause. distribute drives each attempt: it checks the delete tracker,
 * logs an attempt event, calls sendCrashFile, logs a result event through reportSendResult, and
 * deletes the directory on success. If deleting a directory fails, its name is marked in
 * pendingDeleteStore, and any later distribute call for that name only retries the delete and
 * returns false. Only FileSenderException leads to another attempt; I/O, JSON and runtime errors
 * end the call at once.
 */
package org.acra.sender

import com.evmevik.goldeneye.bugcanary.BugCanaryLogger
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.acra.ACRA
import org.acra.config.CoreConfiguration
import org.acra.config.DefaultRetryPolicy
import org.acra.config.RetryPolicy
import org.json.JSONException
import org.acra.util.FileUtils
import org.acra.util.createInstance
import java.io.File
import java.io.IOException
import java.util.LinkedList

/**
 * Distribute files to many [FileSender]s.
 */
internal class FileDistributor(
    private val context: Context,
    private val config: CoreConfiguration,
    private val fileSenders: List<FileSender>,
    private val extras: Bundle,
    private val pendingDeleteStore: KeyValueDeleteTracker = KeyValueDeleteTracker,
    private val deleteCrashDir: (File) -> Boolean = FileUtils::tryDeleteDir,
) {

    /**
     * Used after a failure that is not retried: the directory is deleted anyway, and only if that
     * fails is the report id recorded, so a later distribute call retries the delete.
     */
    private fun recordUndeletedCrashDir(directory: File, reportId: String) {
        if (!deleteCrashDir(directory)) {
            ACRA.log.w(ACRA.LOG_TAG, "Delete failed after unsuccessful crash dir handling: $directory, reportId=$reportId")
            pendingDeleteStore.markPendingDelete(PendingDeleteType.FILE, reportId)
        }
    }

    /**
     * Its result is what distribute returns after a successful send, so a sent report whose
     * directory could not be removed still yields false.
     */
    private fun deleteSentCrashDir(directory: File, reportId: String): Boolean {
        return if (deleteCrashDir(directory)) {
            true
        } else {
            ACRA.log.w(ACRA.LOG_TAG, "Delete failed after sending crash dir: $directory, reportId=$reportId")
            pendingDeleteStore.markPendingDelete(PendingDeleteType.FILE, reportId)
            false
        }
    }

    /**
     * The pending mark is cleared only when deletion succeeds; on failure it stays, so later
     * distribute calls for this id keep returning false without sending.
     */
    private fun retryDeleteCrashDir(directory: File, reportId: String) {
        if (deleteCrashDir(directory)) {
            pendingDeleteStore.clearPendingDelete(PendingDeleteType.FILE, reportId)
        } else {
            ACRA.log.w(ACRA.LOG_TAG, "Retry delete failed for crash dir: $directory, reportId=$reportId")
        }
    }

    /**
     * Send file asynchronously.
     *
     * @param directory Directory where the file exists.
     */
    suspend fun distribute(directory: File, crashType: Int): Boolean {
        ACRA.log.i(ACRA.LOG_TAG, "Sending file $directory")
        // A report that fails every time is tried at attempts 0, 1 and 2 with two 5000 ms waits,
        // about 10 seconds of delay in total.
        val maxAttempts = 3
        val waitBetweenAttempts = 5 * 1000L
        for (i in 0 until maxAttempts) {
            // The directory name is the report id for both the delete tracker and the logged
            // events.
            val reportId = directory.name
            // Checked before sending, so a report whose directory earlier failed to delete is not
            // sent again.
            if (pendingDeleteStore.isPendingDelete(PendingDeleteType.FILE, reportId)) {
                retryDeleteCrashDir(directory, reportId)
                // Stop working with this report folder for the rest of distribute.
                return false
            }
            try {
                BugCanaryLogger.logEvent(
                    "fl_crash_report",
                    "report_type" to "2",
                    "crash_type" to "$crashType",
                    "report_id" to reportId,
                    "attempt" to "$i",
                )

                sendCrashFile(directory)

                // Result "1" marks success; the failure branches log "0" with the exception
                // message.
                reportSendResult(reportId, "1", "$crashType", "", "$i")

                return deleteSentCrashDir(directory, reportId)
            } catch (e: FileSenderException) {
                ACRA.log.e(ACRA.LOG_TAG, "Failed to send crash file for $directory (attempt $i/$maxAttempts)", e)
                reportSendResult(reportId, "0", "$crashType", e.message.toString(), "$i")
                // Only on the last attempt (i == 2) does a FileSenderException end the loop; the
                // directory is then kept and not marked for deletion.
                if (i < maxAttempts - 1) {
                    delay(waitBetweenAttempts)
                } else {
                    return false
                }
            } catch (e: CancellationException) {
                // Must stay before the RuntimeException branch, since coroutine cancellation is
                // itself a RuntimeException and would otherwise be caught and the directory
                // deleted.
                throw e
            } catch (e: RuntimeException) {
                ACRA.log.e(ACRA.LOG_TAG, "Failed to send crash file for $directory", e)
                // These errors are not retried; the directory is deleted, so the report is
                // dropped.
                recordUndeletedCrashDir(directory, reportId)
                reportSendResult(reportId, "0", "$crashType", e.message.toString(), "$i")
                return false
            } catch (e: IOException) {
                ACRA.log.e(ACRA.LOG_TAG, "Failed to send crash file for $directory", e)
                recordUndeletedCrashDir(directory, reportId)
                reportSendResult(reportId, "0", "$crashType", e.message.toString(), "$i")
                return false
            } catch (e: JSONException) {
                ACRA.log.e(ACRA.LOG_TAG, "Failed to send crash file for $directory", e)
                recordUndeletedCrashDir(directory, reportId)
                reportSendResult(reportId, "0", "$crashType", e.message.toString(), "$i")
                return false
            }
        }
        // Every attempt returns from inside the loop, so this is reached only if maxAttempts is
        // not positive.
        return false
    }

    /**
     * @return true if the application is debuggable.
     */
    private val isDebuggable: Boolean
        get() = try {
            val pm = context.packageManager
            val appInfo = pm.getApplicationInfo(context.packageName, 0)
            // The infix and binds before <, so this tests whether the debuggable bit is set in
            // flags.
            0 < appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package counts as not debuggable, so reports are still sent.
            false
        }

    /**
     * fileName carries the report id; all values reach the event logger as strings.
     */
    private fun reportSendResult(
        fileName: String,
        result: String,
        crashType: String,
        msg: String,
        attempt: String,
    ) {
        BugCanaryLogger.logEvent(
            "fl_crash_report_result",
            "crash_type" to crashType,
            "report_id" to fileName,
            "result" to result,
            "report_type" to "2",
            "msg" to msg,
            "attempt" to attempt,
        )
    }

    /**
     * Sends a crash report file using all configured [FileSender]s.
     *
     * @param directory The crash report file to send.
     */
    @Throws(FileSenderException::class)
    private suspend fun sendCrashFile(directory: File) {
        // Returns without error, so distribute treats the report as sent and deletes its
        // directory.
        if (isDebuggable && !config.sendReportsInDevMode) {
            ACRA.log.i(ACRA.LOG_TAG, "Not sending file because dev mode was detected and sendReportsInDevMode was false")
            return
        }

        // A failure in one sender does not stop the others; each failing sender is kept with its
        // exception.
        val errorSenders = LinkedList<RetryPolicy.SenderOutcome>()
        for (sender in fileSenders) {
            try {
                if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "Sending file using ${sender.javaClass.name}")
                // Only FileSenderException is caught here; other exceptions escape to distribute,
                // which does not retry them.
                sender.sendFileWithExtras(context, directory, extras)
                if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "Sent file using ${sender.javaClass.name}")
            } catch (e: FileSenderException) {
                errorSenders.add(RetryPolicy.SenderOutcome(sender, e))
            }
        }
        if (errorSenders.isEmpty()) {
            if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "File was sent by all senders")
        } else {
            val retryPolicy = config.retryPolicyClass.createInstance { DefaultRetryPolicy() }
            if (retryPolicy.shouldRetry(fileSenders, errorSenders)) {
                // Only the first failure becomes the cause; distribute then waits and resends to
                // all senders, including those that already succeeded.
                throw FileSenderException("Policy marked this task as incomplete. ACRA will try to send this file again.", errorSenders[0].error)
            } else {
                // With the policy declining a retry, the method returns normally, so the directory
                // is deleted as if sent.
                ACRA.log.w(
                    ACRA.LOG_TAG,
                    "FileSenders of classes [${errorSenders.joinToString { it.sender.javaClass.name }}] failed, but Policy marked " +
                        "this task as complete. ACRA will not send this report again.\nSuppressed:\n" +
                        errorSenders.joinToString("\n") { it.error.stackTraceToString() },
                )
            }
        }
    }
}
