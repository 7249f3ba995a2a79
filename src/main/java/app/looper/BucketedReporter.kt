/*
 * Base event that reports only when config.enabled is set and the request "bucket" parameter falls
 * below bucketCount, which defaults to batchSize.
 */
package app.looper

import app.report.BiReportEvent
import com.evmevik.nettier.NetworkManager

abstract class BucketedReporter: BiReportEvent() {
    /**
     * 是否开启
     */
    open fun isEnabledByConfig() = config.enabled

    /**
     * 配置
     */
    val config: ReportConfig
        get() = NetworkManager.config.settings

    /**
     * 桶数量
     */
    open val bucketCount
        get() = config.batchSize

    override fun shouldReport(): Boolean {
        if (!isEnabledByConfig()) return false
        // A missing bucket disables reporting. A non-numeric value throws from toInt. With 10
        // buckets, bucket 3 reports and bucket 10 does not.
        val bucket = NetworkManager.buildParams()["bucket"]?.toInt() ?: return false
        return bucket in 0..<bucketCount
    }

    companion object
}
