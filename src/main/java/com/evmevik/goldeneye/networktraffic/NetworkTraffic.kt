/*
 * Packs one channel's traffic counts into a CrashIssue of type ISSUE_TYPE, whose content map keeps
 * its keys in the order listed, and logs that issue when it comes back through onDetectIssue.
 * buildReport is the shortcut on the shared instance that takes Int counts and fixes the vendor
 * type.
 */
package com.evmevik.goldeneye.networktraffic

import app.detect.CrashIssue
import app.detect.IssueResult
import com.evmevik.goldeneye.gaze.BaseGaze
import com.evmevik.goldeneye.networktraffic.model.BizType
import com.evmevik.goldeneye.networktraffic.model.TripartiteType
import com.evmevik.goldeneye.utils.buildTag

/**
 * The network traffic gaze: RTC engines hand it the bytes sent and received in a channel, as an
 * issue that GoldenEye passes back here to be recorded.
 */
class NetworkTraffic : BaseGaze(true) {

    override fun getTag(): String = TAG

    override fun getTag2(): String = buildTag(TAG)

    /**
     * One traffic record of a channel (estId) for a business and an RTC vendor.
     */
    fun buildRecord(
        estId: String,
        sendBytes: Long,
        receiveBytes: Long,
        bizType: BizType,
        tripartiteType: TripartiteType,
    ): CrashIssue = CrashIssue(
        ISSUE_TYPE,
        TAG,
        linkedMapOf(
            "est_id" to estId,
            "send_bytes" to sendBytes,
            "receive_bytes" to receiveBytes,
            "biz_type" to bizType.type,
            "tripartite_type" to tripartiteType.type,
        ),
        this
    )

    override suspend fun onDetectIssue(issue: CrashIssue): IssueResult? {
        log { "traffic: ${issue.formatContent()}" }
        // Returns the issue wrapped as its own result and never returns null.
        return IssueResult(issue)
    }

    companion object {
        private const val TAG = "NetworkTraffic"
        private const val ISSUE_TYPE = 1028

        val instance = NetworkTraffic()

        /**
         * A traffic record of an Agora channel.
         */
        fun buildReport(estId: String, sendBytes: Int, receiveBytes: Int, bizType: BizType): CrashIssue =
            instance.buildRecord(estId, sendBytes.toLong(), receiveBytes.toLong(), bizType, TripartiteType.Agora)
    }
}
