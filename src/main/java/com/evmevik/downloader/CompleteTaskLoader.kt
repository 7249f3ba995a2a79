/*
 * Restores finished downloads by listing SUCCESS rows and reading each one again for its key
 * inside withTaskPersistence. A TaskInfo snapshot is added to successTaskInfoList under
 * DownloadDispatcher.lock only while the captured generation and database still match the
 * dispatcher and no pending request holds that key. The list is posted only if the generation is
 * still current after the loop.
 */
package com.evmevik.downloader

import app.download.task.TaskInfo
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DownloadDatabase

/**
 * 从数据库恢复已完成任务，并在当前代际仍然有效时发布给上层。
 */
internal class CompleteTaskLoader(
    private val database: DownloadDatabase,
    private val generation: Long
) {
    /**
     * 恢复已完成任务快照。
     */
    suspend fun load() {
        val successDbInfos = DbTraceStats.traceRead("downloadInfoDao.getByState.success") {
            database.downloadInfoDao().getByStates("SUCCESS")
        }
        DownloadLog.logInfo("loadCompleteTaskFromDb loadCount = ${successDbInfos?.size}")
        successDbInfos?.forEach { dbInfo ->
            DownloadDispatcher.withTaskPersistence(dbInfo.taskKey) {
                // A row that was deleted, or that has left SUCCESS since the listing, is skipped.
                val actualDbInfo = DbTraceStats.traceRead("downloadInfoDao.getByTaskKey.restoreComplete") {
                    database.downloadInfoDao().getByTaskKey(dbInfo.taskKey)
                } ?: return@withTaskPersistence
                if (actualDbInfo.state != "SUCCESS") {
                    return@withTaskPersistence
                }
                synchronized(DownloadDispatcher.lock) {
                    if (generation == DownloadDispatcher.currentGeneration &&
                        database === DownloadDispatcher.downloadDatabase &&
                        !DownloadDispatcher.pendingRequests.containsKey(actualDbInfo.taskKey)
                    ) {
                        DownloadDispatcher.successTaskInfoList.add(TaskInfo.fromDbInfo(actualDbInfo))
                    }
                }
            }
        }
        if (DownloadDispatcher.isCurrentGeneration(generation)) {
            DownloadDispatcher.postSuccessTaskInfos(generation)
        }
    }
}
