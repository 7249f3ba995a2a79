/*
 * Restores unfinished downloads from the database as BitTorrent or HTTP tasks and publishes each
 * into DownloadDispatcher's shared collections under DownloadDispatcher.lock. The generation
 * passed in, together with the database instance, is checked against the dispatcher once for each
 * task and again after the loop. Any mismatch means the work is stale, so the built tasks are
 * stopped instead of kept. Scheduling, posting and opening closeCondition happen only after the
 * final check passes.
 */
package com.evmevik.downloader

import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.exception.LoadDownloadThrowable
import com.evmevik.downloader.ext.runWithMappedException
import com.evmevik.downloader.bt.BtDownloadManager

/**
 * 负责恢复数据库里的运行中任务，并通过代际检查丢弃已过期的结果。
 */
internal class ActiveTaskLoader(
    private val database: DownloadDatabase,
    private val listener: DownloadListener,
    private val generation: Long
) {
    /**
     * 恢复运行中任务。
     *
     * 创建任务时的异常会被包装为 [LoadDownloadThrowable]；未能发布的任务会被停止。
     */
    suspend fun load() {
        val downloadDbInfos = DbTraceStats.traceRead("downloadInfoDao.getByState.active") {
            database.downloadInfoDao().getByStates(*DownloadDispatcher.statusNames)
        }
        DownloadLog.logInfo("loadDownloadTaskFromDb loadCount = ${downloadDbInfos?.size}")

        val resultDbInfos = arrayListOf<DownloadTask>()
        downloadDbInfos?.forEach { dbInfo ->
            DownloadDispatcher.withTaskPersistence(dbInfo.taskKey) {
                // The bulk list may be stale by now, so the row is read again for its key; a
                // deleted row, or one whose state has left statusNames, is skipped.
                val actualDbInfo = DbTraceStats.traceRead("downloadInfoDao.getByTaskKey.restoreActive") {
                    database.downloadInfoDao().getByTaskKey(dbInfo.taskKey)
                } ?: return@withTaskPersistence null
                if (actualDbInfo.state !in DownloadDispatcher.statusNames) {
                    return@withTaskPersistence null
                }
                runWithMappedException(
                    { error -> LoadDownloadThrowable(error, actualDbInfo.downloadUrl.value) }
                ) {
                    // Only the in-memory row is reset to PENDING before the task is built from it;
                    // other restorable states keep their value.
                    if (DownloadDispatcher.isActiveStatus(actualDbInfo.state)) {
                        actualDbInfo.state = "PENDING"
                    }
                    // A row becomes a torrent task only on this exact content type; any other row
                    // becomes an HTTP task that calls restoreProgress.
                    val task = if (actualDbInfo.contentType == "application/x-bittorrent") {
                        BtDownloadManager.createTask(actualDbInfo, listener, database)
                    } else {
                        HttpDownloadTaskImpl(actualDbInfo, listener, database).apply {
                            restoreProgress()
                        }
                    }
                    // The task is added before the publish check, so the final check below can
                    // stop every built task, including ones already published.
                    resultDbInfos.add(task)
                    val published = synchronized(DownloadDispatcher.lock) {
                        // Publishing is refused if the generation or database has changed or a
                        // pending request holds this key; the block then returns the task, and it
                        // is stopped.
                        if (generation != DownloadDispatcher.currentGeneration ||
                            database !== DownloadDispatcher.downloadDatabase ||
                            DownloadDispatcher.pendingRequests.containsKey(actualDbInfo.taskKey)
                        ) {
                            false
                        } else {
                            DownloadDispatcher.activeTasks[actualDbInfo.taskKey] = task
                            DownloadDispatcher.downloadTaskInfoList.add(task.taskInfo)
                            true
                        }
                    }
                    if (published) {
                        null
                    } else {
                        task
                    }
                }
            }?.stop()
        }
        // If the generation moved on during the loop, every task in resultDbInfos is stopped and
        // nothing is scheduled.
        val published = synchronized(DownloadDispatcher.lock) {
            generation == DownloadDispatcher.currentGeneration &&
                database === DownloadDispatcher.downloadDatabase
        }
        if (!published) {
            resultDbInfos.forEach { it.stop() }
            return
        }

        DownloadDispatcher.scheduleTasks(generation)
        DownloadDispatcher.postDownloadTaskInfos(generation)
        DownloadDispatcher.closeCondition.open()
    }
}
