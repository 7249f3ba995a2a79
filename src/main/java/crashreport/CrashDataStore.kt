/*
 * Reads and writes crash report data as UTF-8 JSON text, one report per file.
 */
package crashreport

import org.acra.data.CrashReportData
import java.io.File

class CrashDataStore {

    fun readCrashData(file: File): CrashReportData {
        return CrashReportData(file.readText())
    }

    fun writeCrashData(crashData: CrashReportData, file: File) {
        file.writeText(crashData.toJSON())
    }
}
