package com.evmevik.downloader.model

import app.download.task.BackgroundAlphaEvent
import app.download.task.DownloadUrl

/**
 * Holds the key factory used to derive task keys from urls.
 */
object TaskKeyHolder {
    private var taskKeyFactory: BackgroundAlphaEvent? = null

    fun buildTaskKey(downloadUrl: DownloadUrl): String {
        // setTaskKeyFactory must run first, or this throws NullPointerException.
        return taskKeyFactory!!.buildTaskKey(downloadUrl)
    }

    fun setTaskKeyFactory(taskKeyFactory: BackgroundAlphaEvent) {
        this.taskKeyFactory = taskKeyFactory
    }
}
