/*
 * Samples report events per device. A device maps to one bucket in 0..99, computed once and cached
 * for all subclasses. An event is sent only when reporting is enabled and the bucket falls below
 * the configured percentage.
 */
package com.evmevik.cyvaren.base.report

import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.CyvarenState
import app.analytics.DeviceInfo
import kotlin.math.abs

abstract class BucketReport : ReportEvent() {
    val service by lazy { ServiceLocator.getService(DeviceInfo::class.java) }
    private val tag = "BucketReport[${this::class.java.simpleName}]"

    override fun shouldReport(): Boolean {
        val isReportEnabled = isReportEnabled()
        if (!isReportEnabled) {
            NetLogger.debug(tag, "report disable")
            return false
        }
        // With percentage 10, percent becomes 9 and buckets 0 through 9 pass, about one device in
        // ten; percentage 0 gives the empty range 0..-1.
        val percent = getPercent() - 1
        val bucketId = getBucketId()
        NetLogger.debug(tag, "ready check can report: percent=$percent bucketId=$bucketId")

        if (bucketId == -1) return false
        return bucketId in 0..percent
    }

    // 分桶 id 计算一次后在所有上报间共用
    fun getBucketId(): Int {
        // A computed -1 is stored but still looks unset, so the next call tries again.
        return if (cachedBucketId == -1) {
            computeBucketId().also {
                cachedBucketId = it
            }
        } else {
            cachedBucketId
        }
    }

    open fun computeBucketId(): Int {
        val debugBucketId = CyvarenState.instance.debugBucketId
        return if (debugBucketId != -1) {
                    NetLogger.debug(tag, "use debugBucketId($debugBucketId)")
                    // abs of the remainder keeps the id in 0..99; for example -237 gives -37, then
                    // 37.
                    abs(debugBucketId % 100)
                } else if (service != null) {
                    abs(service!!.getDid().hashCode() % 100)
                } else -1

    }

    open fun isReportEnabled(): Boolean {
        return BiReportManager.config.enabled
    }


    open fun getPercent(): Int {
        return BiReportManager.config.percentage
    }

    companion object {
        @Volatile
        private var cachedBucketId: Int = -1
    }
}
