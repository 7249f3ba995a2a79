// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.config

import org.acra.ReportField
import org.acra.plugins.GeneratedRegistryPluginLoader
import org.acra.plugins.PluginLoader
import org.acra.reporter.SignalAnrTracer

/**
 * Collects the settings given to initAcra; [build] makes the configuration.
 */
class CoreConfigurationBuilder {
    private var reportContent: List<ReportField> = emptyList()
    private var anrTracer: SignalAnrTracer.a_2? = null
    private var sendReports = false
    private var debug = false
    private var enabled = true
    private var logLevel = 0
    private var processNameProvider: (() -> String)? = null
    private var crashPathProvider: (() -> String)? = null
    private var autoReport = false
    private var xlogEnabled = false
    private var pluginLoader: PluginLoader = GeneratedRegistryPluginLoader()

    fun withReportContent(reportContent: List<ReportField>) = apply { this.reportContent = reportContent }

    fun withAnrTracer(anrTracer: SignalAnrTracer.a_2?) = apply { this.anrTracer = anrTracer }

    fun withSendReports(sendReports: Boolean) = apply { this.sendReports = sendReports }

    fun withDebug(debug: Boolean) = apply { this.debug = debug }

    fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }

    fun withLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }

    fun withProcessNameProvider(provider: (() -> String)?) = apply { this.processNameProvider = provider }

    fun withCrashPathProvider(provider: (() -> String)?) = apply { this.crashPathProvider = provider }

    fun withAutoReport(autoReport: Boolean) = apply { this.autoReport = autoReport }

    fun withXlogEnabled(xlogEnabled: Boolean) = apply { this.xlogEnabled = xlogEnabled }

    fun withPluginLoader(pluginLoader: PluginLoader) = apply { this.pluginLoader = pluginLoader }

    /**
     * Settings that ACRA's builder can change, such as the retry policy class or sending in dev
     * mode, have no setter here, so the built configuration keeps its fixed values for them.
     */
    fun build(): CoreConfiguration = CoreConfiguration(
        reportContent, anrTracer, sendReports, debug, enabled, logLevel,
        processNameProvider, crashPathProvider, autoReport, xlogEnabled, pluginLoader
    )
}
