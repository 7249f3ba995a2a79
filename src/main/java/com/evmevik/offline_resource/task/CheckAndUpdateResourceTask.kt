/*
 * Runs one check-and-update pass for a single project, first passing through guard checks in
 * order: network, priority against loaded config, whether its resource custom id is in use, and
 * whether it is already pending. A project that passes has its id added to the shared pendingKeys
 * and is run through a five-step ResourceFlow. The flow's completion and error callbacks remove
 * the id again and notify the repository. Whichever callback empties pendingKeys triggers the
 * configured deletions and then the three-day cache cleanup.
 */
package com.evmevik.offline_resource.task

import app.download.task.DownloadManager
import app.download.task.DownloadUrl
import com.evmevik.common.utils.NetUtils
import com.evmevik.downloader.model.TaskKeyHolder
import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.OfflineTaskManager
import com.evmevik.offline_resource.flow.FetchResourceFlow
import com.evmevik.offline_resource.flow.FetchResourceFromAssetsFlow
import com.evmevik.offline_resource.flow.MigrateResourceFlow
import com.evmevik.offline_resource.flow.ParseResourceFlow
import com.evmevik.offline_resource.flow.ResourceFlow
import com.evmevik.offline_resource.flow.UpdateResourceFlow
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.getUTime
import fileio.LogFacade
import util.DownloadStateChecker
import util.ProjectTypeUtils
import offline.OfflineResourceStore
import com.evmevik.offline_resource.listener.DeleteResourceTaskListener

/**
 * 检测并更新单个项目资源的任务
 */
class CheckAndUpdateResourceTask(private val project: Project, private val isHighPriority: Boolean, private val isUpdate: Boolean) : OfflineTask {

    /**
     * When isUpdate is true, every early exit and flow error is reported through notifyComplete
     * rather than notifyError.
     */
    override suspend fun execute() {
        // 无网络直接返回
        if (!NetUtils.isNetworkAvailable(OfflineManager.getAppContext())) {
            if (isUpdate) {
                OfflineManager.repository.notifyComplete(project)
            } else {
                OfflineManager.repository.notifyError(project, IllegalStateException("no net"))
            }
            LogFacade.w(TAG, "it is no net, project:${project.id}")
            return
        }

        // 非高优先级且资源配置已加载时，记录该项目并停止检查
        if (!isHighPriority && OfflineManager.isResourcesLoaded()) {
            // The id is stored as both key and value of cacheMap; a project with a null id is not
            // recorded.
            project.id?.let { OfflineManager.cacheMap[it] = it }
            LogFacade.w(TAG, "stop check all resources config, project:${project.id}")
            return
        }

        // 资源类型项目的 customId 正在使用中时，不进行更新或下载
        if (ProjectTypeUtils.isResourceType(project.type) && project.extend?.isSubPackage == 0 &&
            isCustomIdInUse(project.extend?.customId)) {
            if (isUpdate) {
                OfflineManager.repository.notifyComplete(project)
            } else {
                OfflineManager.repository.notifyError(project, IllegalStateException("resource is using"))
            }
            LogFacade.w(TAG, "resource is using, project:${project.id}")
            return
        }

        // 如果当前 project 正在发起请求，则不再发起请求
        val pendingKeys = OfflineManager.pendingKeys
        // A null id is checked as the empty string, so all projects without an id share one
        // pending slot.
        if ((project.id ?: "") in pendingKeys) {
            if (isHighPriority) {
                // 下载任务既未在进行也未完成时，重新启动该任务
                val downloadUrl = DownloadUrl(project.diffUrl?.takeIf { it.isNotEmpty() } ?: project.fullUrl ?: "")
                val taskKey = TaskKeyHolder.buildTaskKey(downloadUrl)
                DownloadManager.registerTaskListener(taskKey) { task ->
                    LogFacade.i(TAG, "queryTaskInfo:${project.id}, downloadUrl:${downloadUrl.url}, downloadState:${task?.state}")
                    // A null task or one that is running or already completed is left alone; only
                    // a stalled or failed task is restarted.
                    if (task != null && !DownloadStateChecker.isRunning(task) && !DownloadStateChecker.isCompleted(task)) {
                        DownloadManager.startTask(taskKey, true)
                    }
                }
            }

            LogFacade.w(TAG, "it is checking resource, project:${project.id}")
            return
        }
        // The key is added before the flow starts so a concurrent call for the same project stops
        // at the check above until a flow callback removes it.
        pendingKeys.add(project.id ?: "")

        // 开始检测并下载资源
        LogFacade.i(TAG, "run, projectId:${project.getUTime()}, isHighPriority:$isHighPriority, isUpdate:$isUpdate")
        // Steps run in the order added: assets, remote fetch, parse, update, then migrate.
        val flow = ResourceFlow(project)
        flow.addStep(FetchResourceFromAssetsFlow(flow, isUpdate))
        flow.addStep(FetchResourceFlow(flow, isHighPriority))
        flow.addStep(ParseResourceFlow(flow))
        flow.addStep(UpdateResourceFlow(flow))
        flow.addStep(MigrateResourceFlow(flow))
        flow.setListener(object : ResourceFlow.FlowStep {
            override suspend fun onComplete(project: Project) {
                flow.reportProgress(ResourceFetchStage.END, 1f)
                OfflineManager.configCenter.removeRemoteResourceProject(project)
                // The key must be removed before removeDeletedResources, which acts only when no
                // project is still pending.
                pendingKeys.remove(project.id ?: "")
                OfflineManager.repository.notifyComplete(project)
                removeDeletedResources(pendingKeys)
            }

            override suspend fun onError(project: Project, e: Throwable) {
                OfflineManager.configCenter.removeRemoteResourceProject(project)
                pendingKeys.remove(project.id ?: "")
                if (isUpdate) {
                    OfflineManager.repository.notifyComplete(project)
                } else {
                    OfflineManager.repository.notifyError(project, e)
                }
                removeDeletedResources(pendingKeys)
            }

            override fun onProgress(project: Project, stage: ResourceFetchStage, progress: Float) {
                OfflineManager.repository.notifyProgress(project, stage, progress)
            }
        })
        flow.start()
    }

    /**
     * 距上次清理超过三天时清理缓存资源
     */
    private fun cleanExpiredCache() {
        val curTime = System.currentTimeMillis()
        // Three days is 259,200,000 ms, so a last clear time of 0 makes the first call always
        // clean.
        if (curTime - OfflineResourceStore.lastClearTime > 3 * 24 * 60 * 60 * 1000L) {
            OfflineResourceStore.setLastClearTime(curTime)
            OfflineTaskManager.cleanUp()
        }
    }

    /**
     * 检查是否需要删除某些过期资源
     * 当所有资源处理完成后，才检查是否需要删除某些资源
     */
    private fun removeDeletedResources(pendingKeys: List<String>) {
        if (pendingKeys.isEmpty()) {
            // If there is no config or no delete list, the cleanup runs directly; otherwise it
            // runs after the deletion reports success or error.
            OfflineManager.configCenter.loadResourceConfig()?.deletes?.apply {
                OfflineTaskManager.downloadProjects(this, object : DeleteResourceTaskListener {
                    override fun onSuccess() {
                        cleanExpiredCache()
                    }

                    override fun onError(msg: String) {
                        cleanExpiredCache()
                    }
                }, "2")
            } ?:cleanExpiredCache()
        }
    }

    private fun isCustomIdInUse(customId: String?): Boolean {
        // True only when the map holds a non-empty collection for this id; a missing entry counts
        // as not in use.
        return (OfflineManager.subIdsByKey[customId]?.size ?: 0) > 0
    }

    companion object {
        private const val TAG = "offline-resource:CheckAndUpdateResourceTask"
    }
}
