/*
 * Turns resource requests into task objects and hands each one to TaskScheduler.schedule, so no
 * work runs on the caller's thread here. Most methods only pass their arguments into a task
 * constructor. downloadSsrProject is the exception: it keeps OfflineManager.pendingUrls as a
 * shared record of SSR project ids already being checked, and rejects a repeat request before
 * scheduling. It also passes that same collection to SsrFetchListenerWrapper. applySsrConfig
 * builds on downloadSsrProject and deleteProjects, scheduling every SSR download before the delete
 * task.
 */
package com.evmevik.offline_resource

import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.SSRConfig
import com.evmevik.offline_resource.model.SSRProject
import com.evmevik.offline_resource.task.CheckAndUpdateResourceTask
import com.evmevik.offline_resource.task.CheckAndUpdateSSRTask
import com.evmevik.offline_resource.task.CheckAndUpdateSPAIndexTask
import com.evmevik.offline_resource.task.CheckTask
import com.evmevik.offline_resource.task.ClearTask
import com.evmevik.offline_resource.task.DeleteProjectsTask
import com.evmevik.offline_resource.task.DownloadProjectsTask
import com.evmevik.offline_resource.task.MigrateEnginePackageTask
import com.evmevik.offline_resource.task.FetchRemoteSSRConfigTask
import com.evmevik.offline_resource.task.FetchSingleRemoteResourceConfigTask
import com.evmevik.offline_resource.task.TaskScheduler
import fileio.LogFacade
import com.evmevik.offline_resource.listener.DeleteResourceTaskListener
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.listener.SSRFetchListener
import offline.ssr.SsrFetchListenerWrapper
import com.evmevik.offline_resource.listener.SSRConfigFetchListener

/**
 * 离线资源管理器，处理资源下载、删除和更新任务
 */
object OfflineTaskManager {

    /**
     * 删除指定的项目资源
     * 
     * @param projectIds 需要删除的项目ID列表
     */
    fun deleteProjects(projectIds: List<String>) {
        TaskScheduler.schedule(DeleteProjectsTask(projectIds))
    }

    /**
     * 下载单个项目资源
     * 
     * @param project 需要下载的项目
     * @param isUpdate 是否是更新操作
     * @param skipCheck 是否跳过版本检查
     */
    fun downloadProject(project: Project, isUpdate: Boolean = false, skipCheck: Boolean = false) {
        // With the defaults, downloadProject(p) schedules the task with isUpdate and skipCheck
        // both false.
        TaskScheduler.schedule(CheckAndUpdateResourceTask(project, isUpdate, skipCheck))
    }

    fun preloadProject(project: Project, loadUrl: String) {
        // Schedules the SPA index task with the project and the page URL, both passed unchanged.
        TaskScheduler.schedule(CheckAndUpdateSPAIndexTask(project, loadUrl))
    }

    /**
     * 下载SSR项目资源
     * 
     * @param project 需要下载的SSR项目
     * @param callback 错误回调
     * @param accountId 用户账户ID
     */
    fun downloadSsrProject(project: SSRProject, callback: SSRFetchListener? = null, accountId: String? = null) {
        // The collection is used by reference: the same object is read here, added to below and
        // handed to the listener wrapper, so all three see the same entries.
        val checkingIds = OfflineManager.pendingUrls
        // Duplicate guard: if a project id is already present, a second call logs a warning,
        // reports an IllegalStateException to the callback if one was given, and schedules
        // nothing. For example, two calls for project "a" in a row give one task and one failure.
        if (checkingIds.contains(project.id)) {
            val errorMsg = "it is checking ssr, project:${project.id}"
            LogFacade.w("OfflineTaskManager", errorMsg)
            callback?.onFailure(project, IllegalStateException(errorMsg))
            return
        }

        // The id is recorded before scheduling, so a request that arrives before the task runs is
        // already rejected.
        checkingIds.add(project.id ?: "")
        TaskScheduler.schedule(
            CheckAndUpdateSSRTask(
                project,
                SsrFetchListenerWrapper(callback, checkingIds),
                accountId
            )
        )
    }

    /**
     * 清理资源操作
     */
    fun cleanUp() {
        TaskScheduler.schedule(ClearTask())
    }

    /**
     * 批量下载项目资源
     * 
     * @param projectIds 需要下载的项目ID列表
     * @param callback 下载完成回调
     * @param from 调用来源
     */
    fun downloadProjects(projectIds: List<String>, callback: DeleteResourceTaskListener?, from: String) {
        TaskScheduler.schedule(DownloadProjectsTask(projectIds, callback, from))
    }

    /**
     * 应用SSR配置
     * 
     * @param config SSR配置信息
     */
    fun applySsrConfig(config: SSRConfig) {
        // Each SSR download goes through downloadSsrProject with no callback and no accountId, so
        // a duplicate id is only logged. Null lists are skipped, and downloads are queued before
        // the delete task.
        config.projects?.forEach { downloadSsrProject(it) }
        config.deletes?.let { deleteProjects(it) }
    }

    /**
     * 暂停任务
     * 
     * @param key 任务标识
     * @param isPause 是否暂停
     */
    fun pauseTask(key: String, isPause: Boolean) {
        TaskScheduler.schedule(FetchSingleRemoteResourceConfigTask(key, isPause))
    }

    /**
     * 检查任务
     * 
     * @param isPreLoad 是否预加载
     * @param callback 结果回调
     */
    fun checkTask(isPreLoad: Boolean, callback: ResourceConfigFetchListener?) {
        TaskScheduler.schedule(CheckTask(isPreLoad, callback))
    }

    /**
     * 更新任务
     * 
     * @param isPreLoad 是否预加载
     * @param callback 任务监听器
     */
    fun updateTask(isPreLoad: Boolean, callback: SSRConfigFetchListener?) {
        TaskScheduler.schedule(FetchRemoteSSRConfigTask(isPreLoad, callback))
    }

    /**
     * 按类型下载项目
     * 
     * @param projects 需要下载的项目列表
     * @param type 下载类型
     */
    fun downloadByType(projects: List<Project>?, type: String) {
        // The project list may be null and is passed to the task as is, with no check here.
        TaskScheduler.schedule(MigrateEnginePackageTask(projects, type))
    }

}
