/*
 * Deletes locally stored SSR projects by id. For each id it looks up the entry, deletes the file
 * resolved from its fileName, and then removes the entry from configCenter. Ids with no entry are
 * logged and skipped.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.fileName
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths

class DeleteProjectsTask(
    val projectIds: List<String>,
) : OfflineTask {

    companion object {
        private const val TAG = "offline-resource:DeleteSSRTask"
    }

    override suspend fun execute() {
        // One try wraps the whole loop, so an exception on one id skips all remaining ids. The
        // error is only logged.
        try {
            LogFacade.i(TAG, "projectId:$projectIds")
            for (projectId in projectIds) {
                val entity = OfflineManager.configCenter.findSSRProject(projectId)
                if (entity == null) {
                    LogFacade.w(
                        TAG,
                        "localSSRProject is not contains this project, projectId:$projectId"
                    )
                } else {
                    entity.run {
                        val localFilePath = OfflinePaths.resolveSsrFilePath(
                            entity.fileName
                        )
                        // The file is deleted before the entry is removed, so a failed deletion
                        // leaves the entry in place.
                        FileUtils.deletePathByName(localFilePath)
                        LogFacade.i(TAG, "remove local file:$localFilePath")
                        OfflineManager.configCenter.removeSsrProject(entity)
                    }
                }
            }
        } catch (e: Throwable) {
            LogFacade.e(TAG, "error:" + e.message, e)
        }
    }
}
