/*
 * Tracks one download task's mutable state, and toTaskInfo rebuilds it from a database record.
 * Each tracked setter stores its value and sets dirty, so any assignment leaves the object flagged
 * as changed, including those made while mapping a record. Identity rests only on taskKey and
 * downloadUrl.
 */
package app.download.task

import com.google.gson.reflect.TypeToken
import com.evmevik.downloader.db.DbDownloadInfo

class TaskInfo(val taskKey: String, val downloadUrl: DownloadUrl, val createTime: Long) {
    companion object {
        /**
         * Copies the record through the setters. contentType goes to extraTag, extInfoData to
         * resolvedUrl, source to remark and referrer to tag, and a null source or referrer becomes
         * empty.
         */
        fun toTaskInfo(dbDownloadInfo: DbDownloadInfo): TaskInfo {
            val taskInfo =
                TaskInfo(dbDownloadInfo.taskKey, dbDownloadInfo.downloadUrl, dbDownloadInfo.createTime)
            with(taskInfo) {
                fileDir = dbDownloadInfo.fileDir
                fileName = dbDownloadInfo.fileName
                updateTime = dbDownloadInfo.updateTime
                contentLength = dbDownloadInfo.contentLength
                extraTag = dbDownloadInfo.contentType
                state = dbDownloadInfo.state
                resolvedUrl = dbDownloadInfo.extInfoData
                remark = dbDownloadInfo.source ?: ""
                tag = dbDownloadInfo.referrer ?: ""

                // Only a record in the SUCCESS state gets progress equal to contentLength; in any
                // other state progress stays 0.
                if (dbDownloadInfo.state == "SUCCESS") {
                    progress = dbDownloadInfo.contentLength
                }

                // A zero errorCode leaves errorInfo null.
                if (dbDownloadInfo.errorCode != 0) {
                    errorInfo =
                        DownloadError(dbDownloadInfo.errorCode, dbDownloadInfo.errorReason)
                }
            }

            return taskInfo
        }

        private val MAP_TYPE = object : TypeToken<Map<String, String>>() {}.type
    }

    var updateTime: Long = 0
        set(value) {
            field = value
            dirty = true
        }

    /**
     * Starts at -1 until a length is assigned.
     */
    var contentLength: Long = -1
        set(value) {
            field = value
            dirty = true
        }

    var fileDir: String = ""
        private set(value) {
            field = value
            dirty = true
        }

    var fileName: String = ""
        set(value) {
            field = value
            dirty = true
        }


    var extraTag: String = ""
        set(value) {
            field = value
            dirty = true
        }

    var errorInfo: DownloadError? = null
        set(value) {
            field = value
            dirty = true
        }

    var progress: Long = 0
        set(value) {
            field = value
            dirty = true
        }

    var speed: String = ""
        set(value) {
            field = value
            dirty = true
        }

    var state: String = "PENDING"
        set(value) {
            field = value
            dirty = true
        }

    var remark: String = ""
        private set(value) {
            field = value
            dirty = true
        }

    var tag: String = ""
        private set(value) {
            field = value
            dirty = true
        }

    /**
     * Assigning a URL also discards payload, so set payload after resolvedUrl when both change.
     */
    var resolvedUrl: String? = null
        internal set(value) {
            field = value
            payload = null
            dirty = true
        }

   /**
    * Untracked, so changing it does not set dirty.
    */
   var payload: Any? = null

      /**
       * Set by every tracked setter; this class never resets it to false.
       */
      internal var dirty: Boolean = false

    /**
     * Only taskKey and downloadUrl count, so changes to progress or state alter neither equality
     * nor hash. hashCode sums the same two hashes to stay consistent with this.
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

}
