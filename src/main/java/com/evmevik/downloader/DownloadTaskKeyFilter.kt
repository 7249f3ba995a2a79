package com.evmevik.downloader

import com.evmevik.downloader.DownloadDispatcher.DeleteOperation
import kotlin.jvm.internal.Ref
import app.download.task.TaskInfo

/**
 * Filter function for task key (checks if taskInfo matches the taskKey)
 */
private class DownloadTaskKeyFilter(
    private val deleteOperation: DeleteOperation, 
    private val taskKey: String, 
    private val removedDownloadTask: Ref.BooleanRef, 
    private val removedCompleteTask: Ref.BooleanRef
) : (TaskInfo) -> Boolean {
    /**
     * Matches on exact taskKey equality only; the delete operation and the two flags are held but
     * never read here.
     */
    override fun invoke(taskInfo: TaskInfo): Boolean {
        return taskInfo.taskKey == taskKey
    }
}
