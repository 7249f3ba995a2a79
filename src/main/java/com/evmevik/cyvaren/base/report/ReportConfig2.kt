/*
 * Sampling settings read by BucketReport: an enable flag and the percent of buckets reported.
 */
package com.evmevik.cyvaren.base.report

class ReportConfig2 {
    var enabled: Boolean = true
    var percentage: Int = 10
    var filter: (String) -> Boolean = { true }
}
