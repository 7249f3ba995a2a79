// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra

import android.app.Application
import org.acra.config.CoreConfiguration
import org.acra.log.ACRALog
import org.acra.log.AndroidLogDelegate
import org.acra.reporter.ErrorReporterImpl

/**
 * Entry point: holds the log and, once [init] has run, the error reporter of this process.
 */
object ACRA {
    @JvmField
    var DEV_LOGGING: Boolean = false

    const val LOG_TAG: String = "ACRA"

    @JvmField
    var log: ACRALog = AndroidLogDelegate()

    @Volatile
    var errorReporter: ErrorReporterImpl? = null
        private set

    val isInitialised: Boolean
        get() = errorReporter != null

    /**
     * Installs the crash handler of this process; a disabled config or a second call does nothing.
     */
    @JvmStatic
    @Synchronized
    fun init(app: Application, config: CoreConfiguration) {
        DEV_LOGGING = config.debug
        if (isInitialised) {
            log.w(LOG_TAG, "ACRA#init called more than once. This call is ignored.")
            return
        }
        if (!config.enabled) {
            log.i(LOG_TAG, "ACRA is disabled for " + app.packageName)
            return
        }
        errorReporter = ErrorReporterImpl(app, config).also { it.install() }
    }
}
