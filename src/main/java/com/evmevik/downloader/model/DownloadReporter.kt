/*
 * Builds download analytics events and gates their sending on a bucket setting. Each report method
 * starts from buildBaseStat, which fills the shared parameters and wraps the builder in
 * BucketReporter; the method then adds its own parameters and calls send. BucketReporter forwards
 * everything to the inner builder. It lets send through only when the report config in
 * DownloadSettings is enabled and the network params' bucket lies in range, and it rewraps after
 * addParameter so chained calls keep that gate.
 */
package com.evmevik.downloader.model

import app.analytics.EventBuilder
import com.evmevik.common.stat.StatAnm
import com.evmevik.nettier.NetworkManager
import app.download.task.DownloadError
import app.stat.StatFacade

object DownloadReporter {

    /**
     * Decorator: Kotlin delegation forwards every member not overridden here to oriReporter.
     */
    class BucketReporter(private val oriReporter: EventBuilder) : EventBuilder by oriReporter {

        override fun putAll(params: Map<String, String>?) = oriReporter.putAll(params)

        /**
         * Dropped silently when the bucket check fails; sendDelayed is forwarded without this
         * check.
         */
        override fun send() {
            if (isBucketAllowed()) {
                oriReporter.send()
            }
        }

        /**
         * Allowed only when the bucket config is enabled and the "bucket" param lies in 0..max
         */
        fun isBucketAllowed(): Boolean {
            // No report config means no bucket, so nothing is sent.
            val reportConf = DownloadSettings.getHeaderProvider() ?: return false
            if (!reportConf.isEnabled()) {
                return false
            }
            val maxInclude = reportConf.getMaxBucket()
            val range = 0..maxInclude
            // Example: with max bucket 9, bucket "3" passes and "12" fails, and a missing bucket
            // gives null, which is never in the range.
            val bucket = NetworkManager.buildParams()["bucket"]
            return bucket?.toInt() in range
        }

        override fun sendDelayed(seconds: Int) = oriReporter.sendDelayed(seconds)

        override fun setPriority(priority: Int): EventBuilder = oriReporter.setPriority(priority)

        /**
         * Returns the inner builder wrapped again, so a chained send() after addParameter
         * still applies the bucket check.
         */
        override fun addParameter(key: String, value: String): EventBuilder = BucketReporter(oriReporter.addParameter(key, value))
    }

    /**
     * The shared parameters are added on the raw builder first and the result is wrapped once at
     * the end, so every report method gets the bucket check on send.
     */
    fun buildBaseStat(
        actionType: String,
        taskKey: String,
        url: String,
        from: String,
        referrer: String,
        downloadType: String
    ): EventBuilder = wrapReporter(
        StatFacade.fetchStatWithInfo("download_data", StatAnm.TECHNOLOGY)
            .addParameter("action_type", actionType)
            .addParameter("item_id", taskKey)
            .addParameter("item_src", url)
            .addParameter("referer", referrer)
            .addParameter("item_type", downloadType)
            .addParameter("from", from)
    )

    /**
     * An already wrapped builder is returned as is, so the check is never stacked twice.
     */
    fun wrapReporter(statBuilder: EventBuilder): EventBuilder = statBuilder as? BucketReporter ?: BucketReporter(statBuilder)

    fun reportStart(taskKey: String, url: String, from: String, referrer: String, downloadType: String) {
        buildBaseStat("start", taskKey, url, from, referrer, downloadType).send()
    }

    fun reportWaitNet(taskKey: String, url: String, from: String, netType: String, referrer: String, downloadType: String) {
        buildBaseStat("wait_net", taskKey, url, from, referrer, downloadType)
            .addParameter("item_status", netType)
            .send()
    }

    /**
     * 下载成功，上报
     */
    fun reportSuccess(
        taskKey: String,
        url: String,
        downloadSize: Long,
        downloadedChunk: Long,
        chunkSize: Long,
        intactSliceNum: Int,
        from: String,
        referrer: String,
        downloadType: String,
        contentType: String
    ) {
        // Negative chunk counts are sent as "-1", e.g. -3 becomes "-1" while 0 stays "0";
        // total_num takes downloadedChunk and save_num takes chunkSize.
        buildBaseStat("success", taskKey, url, from, referrer, downloadType)
            .addParameter("vid_size", downloadSize.toString())
            .addParameter("total_num", downloadedChunk.takeIf { it >= 0 }?.toString() ?: "-1")
            .addParameter("save_num", chunkSize.takeIf { it >= 0 }?.toString() ?: "-1")
            .addParameter("unsave_num", intactSliceNum.toString())
            .addParameter("mime_type", contentType)
            .send()
    }

    /**
     * 下载失败，上报错误
     */
    fun reportError(taskKey: String, url: String, errorInfo: DownloadError, from: String, referrer: String, downloadType: String, contentType: String) {
        // The error code goes in item_status and a null message becomes an empty item_name.
        buildBaseStat("error", taskKey, url, from, referrer, downloadType)
            .addParameter("item_status", errorInfo.code.toString())
            .addParameter("item_name", errorInfo.message ?: "")
            .addParameter("mime_type", contentType)
            .send()
    }

    fun reportPending(taskKey: String, url: String, from: String, referrer: String, downloadType: String) {
        buildBaseStat("pending", taskKey, url, from, referrer, downloadType).send()
    }

    fun reportRetry(taskKey: String, url: String, downloadSize: Long, downloadedChunk: Long, chunkSize: Int, from: String, referrer: String, downloadType: String) {
        // Unlike reportSuccess, counts are sent without the negative check, and here save_num
        // takes downloadedChunk and total_num takes chunkSize.
        buildBaseStat("task_retry", taskKey, url, from, referrer, downloadType)
            .addParameter("vid_size", downloadSize.toString())
            .addParameter("save_num", downloadedChunk.toString())
            .addParameter("total_num", chunkSize.toString())
            .send()
    }

    fun reportDelete(taskKey: String, url: String, sucessed: Boolean, curStatus: String, from: String, referrer: String, downloadType: String) {
        buildBaseStat("delete", taskKey, url, from, referrer, downloadType)
            .addParameter("ser_type", sucessed.toString())
            .addParameter("item_status", curStatus)
            .send()
    }

    /**
     * share_type is "false" unless the caller passes true.
     */
    fun reportLaunch(taskKey: String, url: String, from: String, referrer: String, downloadType: String, isShareType: Boolean = false) {
        buildBaseStat("launch", taskKey, url, from, referrer, downloadType).addParameter("share_type", isShareType.toString()).send()
    }
}
