/*
 * Looks up one task snapshot, first from DownloadDispatcher.activeTasks and only when no active
 * task exists from its database row. The result is null if neither source has the key.
 */
package com.evmevik.downloader

import app.download.task.TaskInfo
import com.evmevik.downloader.db.DbTraceStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询单个任务快照的后台工具。
 *
 * 优先从内存中的运行中任务返回，未命中时才回退数据库。
 */
internal class TaskInfoQuery(
    private val taskKey: String,
    private val callback: (TaskInfo?) -> Unit
) {
    /**
     * 异步返回任务快照，并统一切回主线程交付结果。
     */
    suspend fun query() {
        var taskInfo = DownloadDispatcher.activeTasks[taskKey]?.taskInfo
        if (taskInfo == null) {
            val dbInfo = DbTraceStats.traceRead("downloadInfoDao.getByTaskKey.queryTaskInfo") {
                DownloadDispatcher.downloadDatabase.downloadInfoDao().getByTaskKey(taskKey)
            }
            taskInfo = if (dbInfo != null) TaskInfo.fromDbInfo(dbInfo) else null
        }

        // The callback always runs on the main dispatcher, whatever context query was called from.
        withContext(Dispatchers.Main) {
            callback(taskInfo)
        }
    }
}
