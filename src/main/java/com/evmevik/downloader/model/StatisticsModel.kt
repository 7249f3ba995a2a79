/*
 * Builds analytics events for download tasks: every event goes to the "download_data" reporter
 * from StatisticsProxy, with its action name in "action_type" and the task key and URL in
 * "item_id" and "item_src". Most report methods start from createReporter, which also fills the
 * referrer, download type and launch source, then append their own fields and call commit. The two
 * URL-check reports build their reporter directly and carry only the fields they list. All values
 * are passed as strings, so numbers and booleans are converted with toString before being added.
 */
package com.evmevik.downloader.model

import com.evmevik.common.host.IStatReporter
import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.downloader.publish.ErrorInfo

internal object StatisticsModel {

    /**
     * Returns the reporter without committing it, so the caller must add any extra fields and call
     * commit itself; launchBy is written to "referer" and launchFrom to "from".
     */
    fun createReporter(
            event: String, taskKey: String,
            url: String, launchFrom: String, launchBy: String, downloaderType: String
    ): IStatReporter {
        return StatisticsProxy.getStatReporter("download_data")
                .addParam("action_type", event)
                .addParam("item_id", taskKey)
                .addParam("item_src", url)
                .addParam("referer", launchBy)
                .addParam("item_type", downloaderType)
                .addParam("from", launchFrom)
    }

    /**
     * The check result text goes into "item_name" and the wait time is sent as its decimal string,
     * so 350L becomes "350"; no referrer or launch source is attached.
     */
    fun reportCheckUrlEnd(
            taskKey: String, url: String,
            result: String, waitTime: Long,
            downloadType: String
    ) {
        StatisticsProxy.getStatReporter("download_data")
                .addParam("action_type", "check_url_end")
                .addParam("item_id", taskKey)
                .addParam("item_src", url)
                .addParam("item_name", result)
                .addParam("wait_time", waitTime.toString())
                .addParam("item_type", downloadType)
                .commit()
    }

    fun reportCheckUrlStart(taskKey: String, url: String) {
        StatisticsProxy.getStatReporter("download_data")
                .addParam("action_type", "check_url_start")
                .addParam("item_id", taskKey)
                .addParam("item_src", url)
                .commit()
    }

    /**
     * deleteFile is reported as "true" or "false" under "ser_type", next to the task status the
     * caller passes in.
     */
    fun reportDelete(
            taskKey: String, url: String, deleteFile: Boolean,
            curStatus: String, from: String, referrer: String, downloadType: String
    ) {
        createReporter("delete", taskKey, url, from, referrer, downloadType)
                .addParam("ser_type", deleteFile.toString())
                .addParam("item_status", curStatus)
                .commit()
    }

    fun reportError(
            taskKey: String, url: String, errorInfo: ErrorInfo,
            from: String, referrer: String, downloadType: String,
            contentType: String
    ) {
        // A null error message is sent as an empty string rather than the text "null"; the error
        // code is stringified as it is.
        createReporter("error", taskKey, url, from, referrer, downloadType)
                .addParam("item_status", "${errorInfo.errorCode}")
                .addParam("item_name", "${errorInfo.errorMsg ?: ""}")
                .addParam("mime_type", contentType)
                .commit()
    }

    /**
     * shareResource defaults to false, so callers that omit it report "false" under "share_type".
     */
    fun reportLaunch(
            taskKey: String, url: String, from: String, referrer: String, downloadType: String,
            shareResource: Boolean = false
    ) {
        createReporter("launch", taskKey, url, from, referrer, downloadType)
                .addParam("share_type", shareResource.toString())
                .commit()
    }

    fun reportPause(
            taskKey: String, url: String, from: String, referrer: String, downloadType: String
    ) {
        createReporter("pause", taskKey, url, from, referrer, downloadType)
                .commit()
    }

    fun reportPending(
            taskKey: String, url: String, from: String, referrer: String, downloadType: String
    ) {
        createReporter("pending", taskKey, url, from, referrer, downloadType)
                .commit()
    }

    /**
     * Unlike reportSuccess, these counts are sent unchanged, including any negative value.
     */
    fun reportTaskRetry(
            taskKey: String, url: String, videoSize: Long, saveNum: Long,
            totalNum: Int, from: String, referrer: String, downloadType: String
    ) {
        createReporter("task_retry", taskKey, url, from, referrer, downloadType)
                .addParam("vid_size", videoSize.toString())
                .addParam("save_num", saveNum.toString())
                .addParam("total_num", totalNum.toString())
                .commit()
    }

    fun reportStart(
            taskKey: String, url: String, from: String, referrer: String, downloadType: String
    ) {
        createReporter("start", taskKey, url, from, referrer, downloadType)
                .commit()
    }

    fun reportSuccess(
            taskKey: String, url: String, videoSize: Long, totalNum: Long,
            saveNum: Long, unsaveNum: Int, from: String, referrer: String,
            downloadType: String, contentType: String
    ) {
        // Every negative total or saved count is collapsed to "-1", so a saveNum of -7 is sent as
        // "-1" while 0 stays "0"; vid_size and unsave_num are sent unchanged.
        createReporter("success", taskKey, url, from, referrer, downloadType)
                .addParam("vid_size", videoSize.toString())
                .addParam("total_num", if (totalNum >= 0) totalNum.toString() else "-1")
                .addParam("save_num", if (saveNum >= 0) saveNum.toString() else "-1")
                .addParam("unsave_num", unsaveNum.toString())
                .addParam("mime_type", contentType)
                .commit()
    }

    fun reportWaitNet(
            taskKey: String, url: String, from: String,
            netType: String, referrer: String, downloadType: String
    ) {
        // The network type is carried in "item_status", the same key that delete and error events
        // use for the task status and the error code.
        createReporter("wait_net", taskKey, url, from, referrer, downloadType)
                .addParam("item_status", netType)
                .commit()
    }
}
