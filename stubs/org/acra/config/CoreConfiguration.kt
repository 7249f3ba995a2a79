// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.config

import java.io.File
import org.acra.ReportField
import org.acra.plugins.GeneratedRegistryPluginLoader
import org.acra.plugins.PluginLoader
import org.acra.reporter.SignalAnrTracer

/**
 * The settings of the crash reporter, fixed once built by [CoreConfigurationBuilder].
 */
class CoreConfiguration(
    val reportContent: List<ReportField> = emptyList(),
    val anrTracer: SignalAnrTracer.a_2? = null,
    val sendReports: Boolean = false,
    val debug: Boolean = false,
    val enabled: Boolean = true,
    val logLevel: Int = 0,
    val processNameProvider: (() -> String)? = null,
    val crashPathProvider: (() -> String)? = null,
    val autoReport: Boolean = false,
    val xlogEnabled: Boolean = false,
    val pluginLoader: PluginLoader = GeneratedRegistryPluginLoader(),
) {
    val sendReportsInDevMode: Boolean = true

    val retryPolicyClass: Class<out RetryPolicy> = DefaultRetryPolicy::class.java

    /**
     * Where the native crash files of this app are written, from the crash path provider.
     */
    val nativeCrashFilesDir: File?
        get() = crashPathProvider?.invoke()?.takeIf { it.isNotEmpty() }?.let { File(it) }

    val applicationLogFileInvoker: (() -> String)? = null

    /**
     * At most this many bytes of the application log are kept in a report (1 MiB).
     */
    val applicationLogFileSize: Long = 1024L * 1024L

    val screenRecorderDirInvoker: (() -> String)? = null

    /**
     * Bit n set: screenshots are taken for reports of type n. None by default.
     */
    val collectScreenshot: Int = 0
}
