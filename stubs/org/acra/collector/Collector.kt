// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.collector

import android.content.Context
import org.acra.ReportField
import org.acra.builder.ReportBuilder
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.plugins.Plugin

/**
 * Puts some fields into a report. Collectors run in the order of [getOrder]; one whose
 * [runInMainThread] is true runs on the main thread.
 */
interface Collector : Plugin {
    @Throws(CollectorException::class)
    fun collect(context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, crashReportData: CrashReportData)

    fun getOrder(): Order = Order.NORMAL

    val runInMainThread: Boolean
        get() = false

    enum class Order { FIRST, EARLY, NORMAL, LATE, LAST }
}

class CollectorException(message: String?, cause: Throwable?) : Exception(message, cause)

/**
 * A collector of the given fields: each field in the configured report content is collected.
 */
abstract class BaseReportFieldCollector(private vararg val reportFields: ReportField) : Collector {

    open fun shouldCollect(context: Context, config: CoreConfiguration, collect: ReportField, reportBuilder: ReportBuilder): Boolean =
        config.reportContent.contains(collect)

    override fun collect(context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, crashReportData: CrashReportData) {
        for (field in reportFields) {
            try {
                if (shouldCollect(context, config, field, reportBuilder)) {
                    collect(field, context, config, reportBuilder, crashReportData)
                }
            } catch (e: Exception) {
                crashReportData.put(field.toString(), null)
                throw CollectorException("Error while retrieving $field data: ${e.message}", e)
            }
        }
    }

    @Throws(Exception::class)
    abstract fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    )
}

/**
 * Settings that hold one bit per report type.
 */
object IdGenerator {
    fun isEnabled(flags: Int, reportType: Int): Boolean = (flags shr reportType) and 1 == 1
}
