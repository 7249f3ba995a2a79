// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.sender

import android.content.Context
import org.acra.config.CoreConfiguration
import org.acra.plugins.Plugin

/**
 * A plugin that makes a report sender.
 */
interface ReportSenderFactory : Plugin {
    fun create(context: Context, config: CoreConfiguration): ReportSender
}
