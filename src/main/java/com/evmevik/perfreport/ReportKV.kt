/*
 * Multi-process key-value store that keeps the last periodic alive report time, defaulting to 0.
 */
package com.evmevik.perfreport

import com.evmevik.common.utils.BaseMMKV

object ReportKV : BaseMMKV() {

  override val mmkvId: String = "perf_report_kv"

  override val isMultiProcess: Boolean = true

  var lastReportTime: Long
    get() = decodeLong("last_report_time", 0)
    set(value) { put("last_report_time", value) }
}
