/*
 * Parses report file names whose base name is a millisecond timestamp, and checks whether a name
 * contains the report suffix.
 */
package crashreport

import org.acra.ACRAConstants
import java.util.Calendar

class ReportFileNames {

    // The file name without extension and suffix holds the report time in milliseconds.
    fun parseReportTime(reportFileName: String): Calendar {
        // Both markers are removed wherever they occur, so "12345.stacktrace" becomes 12345
        // milliseconds.
        val timeText = reportFileName.replace(".stacktrace", "")
            .replace(ACRAConstants.REPORT_SUFFIX, "")

        val calendar = Calendar.getInstance()
        return try {
            // An empty or non-numeric name falls back to the current time.
            if (timeText.isEmpty()) return calendar
            calendar.timeInMillis = timeText.toLong()
            calendar
        } catch (_: Exception) {
            calendar
        }
    }

    fun containsReportSuffix(reportFileName: String): Boolean {
        return reportFileName.contains(ACRAConstants.REPORT_SUFFIX)
    }
}
