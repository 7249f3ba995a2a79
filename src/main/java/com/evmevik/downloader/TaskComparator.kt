/*
 * Sorts TaskInfo values by using DownloadDispatcher.isActiveStatus to split active from inactive
 * tasks.
 */
package com.evmevik.downloader

import app.download.task.TaskInfo
import java.util.Comparator

// Active tasks come first, then newer tasks before older ones
object TaskComparator : Comparator<TaskInfo> {
    override fun compare(first: TaskInfo, second: TaskInfo): Int {
        return when {
            // Active tasks compare by createTime, so one created at 200 sorts before one created
            // at 100.
            DownloadDispatcher.isActiveStatus(first.state) && DownloadDispatcher.isActiveStatus(second.state) ->
                second.createTime.compareTo(first.createTime)
            DownloadDispatcher.isActiveStatus(first.state) -> -1
            DownloadDispatcher.isActiveStatus(second.state) -> 1
            else -> second.updateTime.compareTo(first.updateTime)
        }
    }
}
