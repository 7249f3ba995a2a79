/*
 * Uploads saved ANR reports and starts the watchdog that records them. start does its work at most
 * once per process, guarded by started; uploadReports loads each report file, keeps the valid
 * ones, sorts them with compareReports and sends at most five in one batch, and onUploadResponse
 * clears reports only after a success reply. Each method first asks CrashShield whether this class
 * is marked as crashed and returns early if so, and any Throwable goes to CrashShield.recordCrash
 * instead of propagating.
 */
package analytics.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility
import crash.shield.CrashShield
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrReporter {
    /**
     * Set by the first start call and never reset, so later calls return at once, even if the
     * first call failed after setting it.
     */
    private val started = AtomicBoolean(false)

    @Synchronized
    fun start() {
        if (CrashShield.isCrashed(AnrReporter::class.java)) {
            return
        }
        try {
            if (started.getAndSet(true)) {
                return
            }
            // Pending reports are uploaded only once FacebookSdk is initialized, but the watchdog
            // starts either way.
            if (FacebookSdk.isInitialized()) {
                uploadReports()
            }
            AnrWatchdog.start()
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, AnrReporter::class.java)
        }
    }

    @VisibleForTesting
    fun uploadReports() {
        if (CrashShield.isCrashed(AnrReporter::class.java)) {
            return
        }
        try {
            // When data processing is restricted, nothing is loaded, sent or cleared, so report
            // files stay for a later call.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val files = InstrumentUtility.listAnrReportFiles()
            // Only valid reports are kept, then ordered by compareReports before the first
            // few are picked.
            val reports = files.map { file ->
                InstrumentData.Builder.load(file)
            }.filter { report ->
                report.isValid
            }.sortedWith { o1, o2 ->
                compareReports(o1, o2)
            }
            val array = JSONArray()
            // Caps the batch at five: with 8 valid reports only indices 0 to 4 go into the array,
            // and with 2 reports both are sent.
            for (i in 0 until minOf(reports.size, 5)) {
                array.put(reports[i])
            }
            InstrumentUtility.sendReports("anr_reports", array) { response ->
                onUploadResponse(reports, response)
            }
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, AnrReporter::class.java)
        }
    }

    private fun compareReports(
        o1: InstrumentData,
        o2: InstrumentData,
    ): Int {
        if (CrashShield.isCrashed(AnrReporter::class.java)) {
            return 0
        }
        return try {
            // Order comes from InstrumentData.compareTo; if it throws, 0 is returned so the sort
            // treats the pair as equal instead of failing.
            o1.compareTo(o2)
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, AnrReporter::class.java)
            0
        }
    }

    private fun onUploadResponse(
        reports: List<InstrumentData>,
        response: GraphResponse
    ) {
        if (CrashShield.isCrashed(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                val error = response.error
                if (error == null) {
                    val jsonResponse = response.jsonObject
                    // A missing or non-boolean success key makes getBoolean throw JSONException,
                    // which is swallowed below; that case, a null body or false all leave the
                    // reports saved.
                    if (jsonResponse?.getBoolean("success") == true) {
                        for (report in reports) {
                            report.clear()
                        }
                    }
                }
            } catch (ignore: JSONException) {
            }
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, AnrReporter::class.java)
        }
    }
}
