/*
 * Downloads a project's patch or full archive as one step of a resource flow, then either advances
 * or fails that flow. A non-empty diff URL selects patch mode, and then both the URL and the
 * checksum come from the diff fields. If the target file is already on disk, the step proceeds at
 * once. Otherwise it fetches the task record, deletes it when its files are gone, and attaches one
 * forever observer to the task's LiveData on the main scope. Only after that observer is attached
 * is the task launched or restarted, and the observer ends the step through proceed or fail.
 */
package com.evmevik.offline_resource.flow

import androidx.lifecycle.Observer
import app.download.task.DownloadManager
import app.download.task.DownloadUrl
import app.download.task.HttpTaskParam
import app.download.task.TaskInfo
import com.evmevik.downloader.model.TaskKeyHolder
import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import fileio.StatReporter
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import util.DownloadStateChecker
import util.ProjectTypeUtils

internal class FetchResourceFlow(
    private val resourceFlow: ResourceFlow,
    private val showNotification: Boolean
) : ResourceFlow.FlowStep {

    /**
     * Returns once the download is started or resumed, not once it finishes. Completion or failure
     * arrives later through the LiveData observer.
     */
    override suspend fun process() {
        val project = resourceFlow.project
        val projectId = project.id ?: ""
        val isPatch = !project.diffUrl.isNullOrEmpty()
        val typeName = ProjectTypeUtils.typeName(project.type)
        val subType = project.subType.toString()
        LogFacade.i(TAG, "process, projectId:$projectId")
        val urlString = if (isPatch) project.diffUrl else project.fullUrl
        // A null URL or null MD5 fails the flow and returns before any task state is read or
        // changed.
        if (urlString == null) {
            resourceFlow.fail(IllegalArgumentException("$TAG, url is null, projectId:$projectId"))
            return
        }
        val url = DownloadUrl(urlString)

        val md5Str = if (isPatch) project.diffMD5 else project.fullMD5
        if (md5Str == null) {
            resourceFlow.fail(IllegalArgumentException("$TAG, md5 is null, projectId:$projectId"))
            return
        }

        val isEncrypted = !project.decryptPwd.isNullOrEmpty()
        // The name is built from patch mode, encryption (a non-empty decryptPwd), the MD5 and the
        // URL. The existence check below and the launched task both use this same name.
        val fileName = FileUtils.buildFileName(isPatch, isEncrypted, md5Str, url.url)
        val downloadedFile = File(OfflinePaths.resolveFilePath(project.type, fileName))
        // 如果已经下载，直接回调
        if (downloadedFile.exists()) {
            LogFacade.w("$TAG", "downloadedFile exists")
            resourceFlow.proceed()
            return
        }
        val taskKey = TaskKeyHolder.buildTaskKey(url)
        // Suspends until the download manager delivers the stored record for this key. A null
        // record later selects launchTask over startTask.
        var taskInfo = suspendCoroutine<TaskInfo?> { continuation ->
            DownloadManager.registerTaskListener(taskKey) { taskInfo ->
                continuation.resume(taskInfo)
            }
        }
        // 如果已经下载，校验文件是否存在，不存在，删除下载记录，重新下载
        if (taskInfo != null) {
            // An unfinished download is tracked through a sibling file with the ".xdl" suffix.
            val cachedFile =
                File(OfflinePaths.resolveFilePath(project.type, "$fileName.xdl"))
            // 未完成且缓存文件不存在、已完成但文件不存在
            val needDelete = !DownloadStateChecker.isCompleted(taskInfo) && !cachedFile.exists() ||
                    DownloadStateChecker.isCompleted(taskInfo) && !downloadedFile.exists()
            if (needDelete) {
                // Resumes with null whatever the delete result is, so a fresh task is launched
                // below.
                taskInfo = suspendCoroutine<TaskInfo?> { continuation ->
                    DownloadManager.deleteTask(taskKey, true) { result ->
                        LogFacade.w(TAG, "Delete Task: $result, taskKey:$taskKey")
                        continuation.resume(null)
                    }
                }
            }
        }

        resourceFlow.reportProgress(ResourceFetchStage.START, 0f)
        val liveData = DownloadManager.observeTask(taskKey)
        // Attaches an observer only when none is active, so repeated calls for the same key do not
        // stack observers. Awaiting the async ensures the observer is registered before the task
        // is launched or started below.
        if (!liveData.hasActiveObservers()) {
            OfflineManager.instance.mainScope.async {
                LogFacade.i(TAG, "observeForever, taskKey:$taskKey")
                liveData.observeForever(object : Observer<TaskInfo?> {

                    // A failure counts only after a running state has been seen by this observer.
                    // This keeps a stale failed record, delivered on attach, from failing the flow
                    // before the restart.
                    var isDownloading = false

                    override fun onChanged(entity: TaskInfo?) {
                        // Captured because, inside the launched coroutines, this refers to the
                        // coroutine scope and not the observer.
                        val that = this

                        // Each terminal branch removes the observer on the main scope and reports
                        // the outcome on the io scope.
                        if (entity == null) {
                            OfflineManager.instance.mainScope.launch {
                                liveData.removeObserver(that)
                            }
                            OfflineManager.instance.ioScope.launch {
                                resourceFlow.fail(IllegalStateException("taskInfo is null"))
                            }
                            return
                        }

                        if (DownloadStateChecker.isRunning(entity)) {
                            isDownloading = true
                        }

                        if (DownloadStateChecker.isFailed(entity) && isDownloading) {
                            val errorCode = entity.errorInfo?.code?.toString() ?: ""
                            // Collects class names and messages of the cause and its cause.
                            // Missing parts appear as "null" in the text.
                            val errorMessage = "name:${entity.errorInfo?.cause?.javaClass?.simpleName}, ${entity.errorInfo?.cause?.cause?.javaClass?.simpleName}, " +
                                    "msg:${entity.errorInfo?.cause?.message}, ${entity.errorInfo?.cause?.cause?.message}"
                            StatReporter.report("fl_resource_download_zip") {
                                putParam("tag_id", projectId)
                                putParam("page", url.url)
                                putParam("page_from", if (isPatch) "patch" else "full")
                                putParam("type", typeName)
                                putParam("subtype", subType)
                                putParam("error_code", errorCode)
                                putParam("error_message", errorMessage)
                                putParam("action_type", project.actionType ?: "")
                            }
                            OfflineManager.instance.mainScope.launch {
                                liveData.removeObserver(that)
                            }
                            OfflineManager.instance.ioScope.launch {
                                resourceFlow.fail(
                                    ResourceFlow.FlowException("$TAG, download error, code:$errorCode, $errorMessage")
                                )
                            }
                            return
                        }

                        // This branch does not return, so a completed entity still falls through
                        // and reports progress.
                        if (DownloadStateChecker.isCompleted(entity)) {
                            LogFacade.w(TAG, "download success, projectId:$projectId, fileName:$fileName")
                            StatReporter.report("fl_resource_download_zip") {
                                putParam("tag_id", projectId)
                                putParam("page", url.url)
                                putParam("page_from", if (isPatch) "patch" else "full")
                                putParam("type", typeName)
                                putParam("subtype", subType)
                                putParam("error_code", "0")
                                putParam("action_type", project.actionType ?: "")
                            }
                            OfflineManager.instance.mainScope.launch {
                                liveData.removeObserver(that)
                            }
                            OfflineManager.instance.ioScope.launch {
                                resourceFlow.proceed()
                            }
                        }

                        // Scales the byte ratio to at most 0.98. For example, 50 of 200 bytes
                        // gives 0.25 × 0.98 = 0.245.
                        val progress = abs((entity.progress.toFloat() / entity.contentLength) * 0.98f)
                        resourceFlow.reportProgress(ResourceFetchStage.DOWNLOADING, progress)

                    }
                })
            }.await()
        }


        // A null record (none existed, or it was just deleted) creates a new task with the type
        // directory and built file name. Otherwise the existing task is restarted by key.
        if (taskInfo == null) {
            val httpTaskParam = HttpTaskParam.HttpTaskParamBuilder(url)
                .withParentDir(OfflinePaths.resolveTypeDir(resourceFlow.project.type))
                .withFilename(fileName)
                .build()
            DownloadManager.launchTask(httpTaskParam, showNotification)
        } else {
            DownloadManager.startTask(taskKey, showNotification)
        }

    }

    companion object {
        private const val TAG = "offline-resource:FetchResourceFlow"
    }
}
