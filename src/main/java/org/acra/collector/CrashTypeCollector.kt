/*
 * Copies the builder's reportType integer unchanged into the CRASH_TYPE field of the crash report,
 * so later steps can tell which kind of report is being built.
 */
package org.acra.collector

import android.content.Context

import org.acra.ReportField
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.builder.ReportBuilder

open class CrashTypeCollector : BaseReportFieldCollector(ReportField.CRASH_TYPE) {
    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    ) {
        target.put(reportField, reportBuilder.reportType)
    }
}
