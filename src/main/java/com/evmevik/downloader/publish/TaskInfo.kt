/*
 * Mutable snapshot of a download task: sizes, progress, file location, state string, speed and
 * error, filled in by callers or rebuilt from a DbDownloadInfo row. Identity rests only on taskKey
 * and downloadUrl, so snapshots of the same task at different progress compare equal.
 */
package com.evmevik.downloader.publish

import com.google.gson.reflect.TypeToken
import com.evmevik.downloader.db.DbDownloadInfo
import java.lang.reflect.Type

class TaskInfo(val taskKey: String, @JvmField val downloadUrl: DownloadUrl, @JvmField val createTime: Long) {
    @JvmField
    var downloadedSize: Long = 0

    @JvmField
    var progress = 0L //表示视频已下载的大小

    @JvmField
    var errorInfo: ErrorInfo? = null

    @JvmField
    var fileDir = ""

    @JvmField
    var fileName = ""

    /**
     * 预期的文件长度
     */
    @JvmField
    var contentLength: Long = -1

    /**
     * Starts as "PENDING"; fromDbDownloadInfo copies the stored state instead.
     */
    @JvmField
    var state = "PENDING"

    @JvmField
    var speed = ""  //下载速度

    fun setIgnoredValue(value: String) {
    }

    fun setIgnoredNullable(value: String?) {
    }

    fun setIgnoredReferrer(value: String) {
    }

    fun setIgnoredSource(value: String) {
    }

    /**
     * True only for another TaskInfo with the same taskKey and downloadUrl; for any other type,
     * super.equals compares identity and so returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TaskInfo) {
            return taskKey == other.taskKey && downloadUrl == other.downloadUrl
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return taskKey.hashCode() + downloadUrl.hashCode()
    }


    override fun toString(): String {
        return "TaskInfo(taskKey='$taskKey', url='$downloadUrl', fileDir='$fileDir', fileName='$fileName', createTime=$createTime, contentLength=$contentLength, state='$state', progress=$progress, speed=$speed, errorInfo=$errorInfo)"
    }

    companion object {
        /**
         * Reflected Map<String, String> type for Gson, which a plain class literal can't express
         * because it loses the generic arguments.
         */
        @JvmField
        val mapType: Type = object : TypeToken<Map<String, String>>() {}.type
        /**
         * Rebuilds DownloadUrl from url, uuid and requestHeader only, so attachmentUrls stays
         * null.
         */
        fun fromDbDownloadInfo(dbDownloadInfo: DbDownloadInfo) =
            TaskInfo(dbDownloadInfo.taskKey, dbDownloadInfo.downloadUrl.run { DownloadUrl(url, uuid, requestHeader) }, dbDownloadInfo.createTime).apply {
                fileDir = dbDownloadInfo.fileDir
                fileName = dbDownloadInfo.fileName
                downloadedSize = dbDownloadInfo.updateTime
                contentLength = dbDownloadInfo.contentLength
                setIgnoredValue(dbDownloadInfo.contentType)
                this.state = dbDownloadInfo.state
                setIgnoredNullable(dbDownloadInfo.extInfoData)
                setIgnoredSource(dbDownloadInfo.source ?: "")
                setIgnoredReferrer(dbDownloadInfo.referrer ?: "")
                // A finished download counts as fully progressed: progress is set to the stored
                // contentLength.
                if (dbDownloadInfo.state == "SUCCESS") {
                    progress = dbDownloadInfo.contentLength
                }
                // An errorCode of 0 means no error and leaves errorInfo null; any other code
                // becomes an ErrorInfo with the stored reason and no throwable.
                if (dbDownloadInfo.errorCode != 0) {
                    errorInfo = ErrorInfo(
                        dbDownloadInfo.errorCode,
                        dbDownloadInfo.errorReason
                    )
                }
            }
    }
}
