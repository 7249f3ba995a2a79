/*
 * Adds FRONT_BACK_STATUS to a crash report as 1 when ProcessUILifecycleOwner.isForeground() is
 * true and 0 otherwise; shouldCollect forces this field on, and collect rejects any other field.
 */
package org.acra.collector

import android.content.Context

import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner

import org.acra.ReportField
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.builder.ReportBuilder

open class FrontAndBackStatusCollector : BaseReportFieldCollector(ReportField.FRONT_BACK_STATUS) {
    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    ) {
        // Any field other than FRONT_BACK_STATUS throws IllegalArgumentException without a
        // message.
        when (reportField) {
            ReportField.FRONT_BACK_STATUS -> target.put(
                reportField, if (ProcessUILifecycleOwner.isForeground()) 1 else 0
            )

            else -> throw IllegalArgumentException()
        }
    }

    override fun shouldCollect(
        context: Context,
        config: CoreConfiguration,
        collect: ReportField,
        reportBuilder: ReportBuilder
    ): Boolean {
        // Returns true for FRONT_BACK_STATUS without asking the superclass, so this field is
        // collected whatever the configuration says.
        return collect == ReportField.FRONT_BACK_STATUS || super.shouldCollect(
            context,
            config,
            collect,
            reportBuilder
        )
    }
}
