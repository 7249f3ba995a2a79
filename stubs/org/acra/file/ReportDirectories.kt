// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.file

import android.content.Context
import java.io.File

/**
 * Where reports are kept: Java crash reports (type 1) in the primary directory, ANR reports
 * (type 3) in the secondary one. Each report is <REPORT_ID>.json, with its files in <REPORT_ID>/.
 */
class ReportDirectories(context: Context) {
    val primaryDir: File = File(context.filesDir, "ACRA-unapproved").apply { mkdirs() }

    val secondaryDir: File = File(context.filesDir, "ACRA-approved").apply { mkdirs() }
}
