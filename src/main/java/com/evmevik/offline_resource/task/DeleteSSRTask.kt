/*
 * Deletes server-rendered projects by id. For each id found in the config center, its local file
 * is deleted first and then the project is removed from the config. Unknown ids are only logged.
 * Nothing is returned or reported to a caller.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.fileName
import com.evmevik.offline_resource.utils.FileUtils
import com.evmevik.offline_resource.utils.Logger
import com.evmevik.offline_resource.utils.OfflinePathUtils

/**
 * 删除服务端渲染项目
 */
internal class DeleteSSRTask(private val projectIds: List<String>): IRunnable {

    override suspend fun run() {
        try {
            Logger.i(TAG, "projectId:${projectIds}")
            for (projectId in projectIds) {
                val localProject = OfflineManager.configCenter.findSSRProject(projectId)
                if (localProject != null) {
                    // 删除本地文件
                    val localFilePath = OfflinePathUtils.resolveSsrPath(localProject.fileName)
                    // The file is deleted before the config entry, so if deletion throws, the
                    // project stays in the config.
                    FileUtils.deletePathByName(localFilePath)
                    Logger.i(TAG, "remove local file:$localFilePath")
                    OfflineManager.configCenter.removeSsrProject(localProject)
                } else {
                    Logger.w(TAG, "localSSRProject is not contains this project, projectId:$projectId")
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable ends the whole loop, so later ids are skipped, and the error is only
            // logged.
            Logger.e(TAG, "error:${throwable.message}", throwable)
        }
    }
    private companion object {
        private const val TAG = "offline-resource:DeleteSSRTask"
    }
}
