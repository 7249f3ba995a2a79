/*
 * Deletes one download task inside DownloadDispatcher.withTaskPersistence for its key. When the
 * DeleteOperation holds a task, the work goes to task.download(deleteFile). Otherwise the download
 * info, thread and BT resume rows are removed in one transaction, with the file optionally deleted
 * first. The cache entry is dropped only if the dispatcher's generation and database still match
 * the operation's. In both cases metadata is cleared and removeDeletedTask runs, then the pending
 * request is cleared and the callback receives true on the main thread.
 */
package com.evmevik.downloader

import com.evmevik.downloader.DownloadDispatcher.DeleteOperation
import com.evmevik.downloader.cache.CacheManager
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.model.DownloadMetadataCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete task runner
 */
private class DeleteTaskRunner(
    private val taskKey: String,
    private val deleteOperation: DeleteOperation,
    private val deleteFile: Boolean,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            DownloadDispatcher.withTaskPersistence(taskKey) {
                val task = deleteOperation.task
                if (task != null) {
                    // Task exists in task list, use its delete method
                    task.download(deleteFile)
                } else {
                    // Task not in task list, delete database records
                    deleteOperation.database.runInTransaction {
                        // The stored row is read before deleteByTaskKey below, because the file
                        // path (fileDir plus fileName) comes only from that row; once it is
                        // deleted the file cannot be located.
                        if (deleteFile) {
                            val downloadInfo = DbTraceStats.traceOp("downloadInfoDao.getByTaskKey.deleteTaskFile", "read") {
                                deleteOperation.database.downloadInfoDao().getByTaskKey(taskKey)
                            }
                            // Delete the file
                            if (downloadInfo != null) {
                                val file = File(downloadInfo.fileDir, downloadInfo.fileName)
                                // A missing file is skipped, and the boolean result of delete is
                                // ignored, so the row deletions go ahead either way.
                                if (file.exists()) {
                                    file.delete()
                                }
                            }
                        }
                        DbTraceStats.traceOp("downloadInfoDao.deleteByTaskKey", "write") {
                            deleteOperation.database.downloadInfoDao().deleteByTaskKey(taskKey)
                        }
                        // Delete thread info
                        DbTraceStats.traceOp("taskThreadDao.deleteByTaskKey", "write") {
                            deleteOperation.database.taskThreadDao().deleteByTaskKey(taskKey)
                        }
                        // Delete BT resume data
                        DbTraceStats.traceOp("dbBtResumeDataDao.deleteByTaskKye", "write") {
                            deleteOperation.database.btResumeDataDao().deleteByTaskKey(taskKey)
                        }
                    }
                    
                    // Check generation and database instance before removing from cache
                    val shouldRemoveFromCache = synchronized(DownloadDispatcher.lock) {
                        // The operation captured a generation and a database instance when it was
                        // created; if the dispatcher has since moved on, the cache belongs to the
                        // newer state and is left untouched.
                        deleteOperation.generation == DownloadDispatcher.currentGeneration && deleteOperation.database === DownloadDispatcher.downloadDatabase
                    }
                    
                    // Remove from cache
                    if (shouldRemoveFromCache) {
                        CacheManager.removeTask(taskKey)
                    }
                }
                // Delete metadata cache
                DownloadMetadataCache.deleteMetadata(taskKey, deleteOperation.database)
                // Runs for both branches, still inside the per-task persistence scope.
                DownloadDispatcher.removeDeletedTask(taskKey, deleteOperation)
            }
            // Clearing here means the key is no longer pending when the callback runs; the call in
            // finally repeats this for the exception path, where the callback is never invoked.
            DownloadDispatcher.removePendingRequest(taskKey, deleteOperation.id)
            withContext(Dispatchers.Main) {
                callback(true)
            }
        } finally {
            DownloadDispatcher.removePendingRequest(taskKey, deleteOperation.id)
        }
    }
}
