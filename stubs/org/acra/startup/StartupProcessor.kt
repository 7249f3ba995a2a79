// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.startup

import android.content.Context
import java.io.File
import org.acra.config.CoreConfiguration

/**
 * Looks at the reports left from earlier runs when ACRA starts.
 */
interface StartupProcessor : org.acra.plugins.Plugin {
    fun processReports(context: Context, config: CoreConfiguration, reports: MutableList<File>)
}

/**
 * Drops the leftover reports that are not to be sent: all of them when sending is off.
 */
open class UnapprovedStartupProcessor : StartupProcessor {
    override fun processReports(context: Context, config: CoreConfiguration, reports: MutableList<File>) {
        if (config.sendReports) return
        reports.forEach { it.delete() }
        reports.clear()
    }
}
