// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra

object ACRAConstants {
    /**
     * Marks the file name of a report that was sent silently.
     */
    const val REPORT_SUFFIX: String = "-IS_SILENT"
}
