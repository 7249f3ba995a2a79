/*
 * Forwards each download event to DownloadDispatcher.updateTaskInfo, tagged with the timestamp
 * fixed at construction.
 */
package com.evmevik.downloader

import app.download.task.TaskInfo

/**
 * Task info callback
 */
internal class TaskInfoCallback(private val timestamp: Long) : DownloadListener {
    override fun onDownloadEvent(taskInfo: TaskInfo) {
        DownloadDispatcher.updateTaskInfo(taskInfo, timestamp)
    }
}
