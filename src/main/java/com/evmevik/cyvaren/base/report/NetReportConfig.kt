/*
 * Mutable report settings, whose default filter accepts every string.
 */
package com.evmevik.cyvaren.base.report

class NetReportConfig {

    var enabled = true
    fun isEnabled() = enabled

    var reportFilter: (String) -> Boolean = { true }

    var batchSize = 10
}
