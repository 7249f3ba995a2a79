// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.sender

import android.content.Context
import org.acra.data.CrashReportData

/**
 * A report sender: send sends one report, requiresForeground tells whether it must be sent from the
 * app's own process (true) rather than later.
 */
interface ReportSender {
    fun requiresForeground(): Boolean = false

    @Throws(ReportSenderException::class)
    suspend fun send(context: Context, errorContent: CrashReportData)
}

/**
 * A failed send of a report.
 */
class ReportSenderException : Exception {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String?) : super(message)
}
