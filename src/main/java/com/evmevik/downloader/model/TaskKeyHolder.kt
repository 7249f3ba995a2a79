/*
 * Holds the factory that turns a DownloadUrl into a task key; setTaskKeyFactory must be called
 * before buildTaskKey.
 */
package com.evmevik.downloader.model

import app.download.task.ITaskKeyFactory
import app.download.task.DownloadUrl

object TaskKeyHolder {
    private var taskKeyFactory: ITaskKeyFactory? = null

    fun buildTaskKey(downloadUrl: DownloadUrl): String {
        // Throws NullPointerException if no factory was set.
        return taskKeyFactory!!.buildTaskKey(downloadUrl)
    }

    fun setTaskKeyFactory(taskKeyFactory: ITaskKeyFactory) {
        this.taskKeyFactory = taskKeyFactory
    }
}
