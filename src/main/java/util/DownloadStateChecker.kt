/*
 * Exact, case-sensitive comparisons: any other state string, or null, makes all three checks
 * false.
 */
package util

import app.download.task.TaskInfo

/**
 * Reads a download task's state string.
 */
object DownloadStateChecker {
    fun isCompleted(taskInfo: TaskInfo): Boolean = taskInfo.state == "SUCCESS"

    fun isRunning(taskInfo: TaskInfo): Boolean = taskInfo.state == "START"

    fun isFailed(taskInfo: TaskInfo): Boolean = taskInfo.state == "ERROR"
}
