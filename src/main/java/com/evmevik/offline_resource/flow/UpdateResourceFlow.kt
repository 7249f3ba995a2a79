/*
 * Records a finished download and updates the saved resource config. It first reports a success
 * stat, marked as patch or full. Then, under the config center's resource lock, it replaces the
 * project's entry in the saved list. It deletes the old version's files unless another entry still
 * uses the same type and MD5. For a merge main package, it resets the migrate info. It also
 * removes the leftover patch file or encrypted temp file. Finally it calls proceed outside the
 * lock.
 */
package com.evmevik.offline_resource.flow

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.MigrateInfo
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.isMainPackage
import com.evmevik.offline_resource.ext.getSuffix
import util.ProjectTypeUtils
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import fileio.StatReporter
import offline.OfflineResourceStore

/**
 * 更新项目离线包的项目信息
 */
class UpdateResourceFlow(val flow: ResourceFlow) : ResourceFlow.FlowStep {
    companion object {
        const val TAG = "offline-resource:UpdateResourceFlow"
    }

    override suspend fun process() {
        val project = flow.project
        val projectId = project.id.orEmpty()
        val diffUrl = project.diffUrl
        // A non-empty diffUrl means the project was updated by patch, so the patch URL is reported
        // instead of the full one.
        val patchMode = diffUrl.isNullOrEmpty().not()
        val uri = (if (patchMode) project.diffUrl else project.fullUrl).orEmpty()
        val isEncrypted = project.decryptPwd.isNullOrEmpty().not()
        LogFacade.i(TAG, "process, projectId:$projectId")
        StatReporter.report("fl_resource_download_result") {
            putParam("tag_id", projectId)
            putParam("page", uri)
            putParam("page_from", if (patchMode) "patch" else "full")
            putParam("type", ProjectTypeUtils.typeName(project.type))
            putParam("error_code", "0")
        }
        // The lock spans load, modify and save so concurrent flows do not overwrite each other's
        // config. The finally block releases it even if saving or file cleanup throws.
        OfflineManager.configCenter.resourceLock.lock()
        try {
            val listConfig = OfflineManager.configCenter.loadResourceConfig()
            if (listConfig == null) {
                LogFacade.w(TAG, "localResourceConfig is null")
                // With no saved config, the project becomes the only entry, and none of the
                // cleanup below runs.
                OfflineManager.configCenter.saveResourceConfig(ResourceConfig(projects = mutableListOf(project)))
            } else {
                var oldProject: Project? = null
                // If the saved config has a null project list, nothing is saved or cleaned.
                listConfig.projects?.let { list ->
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Only the first entry with this id is removed. The new project is then
                        // appended at the end, so its position in the list changes.
                        if (next.id == projectId) {
                            iterator.remove()
                            oldProject = next
                            break
                        }
                    }
                    list.add(project)
                    // 更新本地清单
                    OfflineManager.configCenter.saveResourceConfig(listConfig)
                    LogFacade.w(TAG, "updateLocalResourceConfig")

                    if (oldProject != null) {
                        // The check runs after the new project is added. If the new version has
                        // the same type and MD5 as the old one, it matches and the shared files
                        // are kept.
                        val isSameResource = listConfig.projects?.any {
                            // 主要看类型和md5
                            it.type == oldProject!!.type && it.fullMD5 == oldProject!!.fullMD5
                        } ?: false
                        // 不需要清理,这个类型项目使用的文件md5一样
                        if (isSameResource.not()) {
                            // The old files may exist under three names: the bare MD5, the MD5
                            // with ".zip", and the MD5 with the URL suffix. All three are
                            // attempted.
                            val basePath = OfflinePaths.resolveFilePath(oldProject!!.type, oldProject!!.fullMD5.orEmpty())
                            // 先清理按md5命名的
                            FileUtils.deletePathByName(basePath)
                            FileUtils.deletePathByName("$basePath.zip")
                            // 清理带url后缀的
                            val path = basePath + (oldProject!!.fullUrl?.getSuffix() ?: "")
                            FileUtils.deletePathByName(path)
                            LogFacade.i(TAG, "remove local file:$basePath")
                        }
                    }
                    if (ProjectTypeUtils.isMergeType(project.type) && project.isMainPackage()) {
                        // 合包主包更新,需要重置迁移数据
                        project.extend?.customId?.let {
                            // An empty migrate map is stored so that migration for this customId
                            // starts over.
                            OfflineResourceStore.setMigrateInfo(it, MigrateInfo(migrateMap = mutableMapOf()))
                        }
                    }

                    if (patchMode) {
                        // 补丁更新,清理本地补丁文件
                        val path = OfflinePaths.resolveFilePath(project.type, project.diffMD5.orEmpty())
                        FileUtils.deletePathByName(path)
                        LogFacade.i(TAG, "remove local patch file:$path")
                    } else if (isEncrypted) {
                        // 全量更新的zip文件 后面要删除的加密文件
                        val path = OfflinePaths.resolveFilePath(project.type, project.fullMD5.orEmpty()) + "_tmp"
                        FileUtils.deletePathByName(path + (project.fullUrl?.getSuffix() ?: ""))
                        LogFacade.i(TAG, "isZipEncrypted, remove local file:$path")
                    }
                }

            }
        } finally {
            OfflineManager.configCenter.resourceLock.unlock()
        }

        flow.proceed()
    }

}
