package com.evmevik.perfreport

import com.evmevik.common.utils.BaseMMKV

/**
 * Multi-process store so every process sees one last report time.
 */
object ReportKV : BaseMMKV() {

  override fun mmapId(): String = "perf_report_kv"

  override fun multiProcess(): Boolean = true

  /**
   * Stays 0 until the first alive report, so that report is never throttled.
   */
  var lastReportTime: Long
    get() = getLong("last_report_time", 0)
    set(value) { putLong("last_report_time", value) }
}
