/*
 * Migrates engine files for each listed project with type 6 that isMainPackage accepts, passing
 * the caller's type string through unchanged. A null list does nothing. An exception stops the
 * remaining projects and is only logged, not reported.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.isMainPackage
import fileio.LogFacade
import fileio.MigrateUtils

class MigrateEnginePackageTask(private val projects: List<Project>?, private val type: String) : OfflineTask {

    companion object {
        private const val TAG = "offline-resource:MigrateEnginePackageTask"
    }

    override suspend fun execute() {
        try {
            projects?.forEach { project ->
                if (project.type == 6 && project.isMainPackage()) {
                    MigrateUtils.migrateEngineFile(project, type)
                }
            }
        } catch (e: Exception) {
            val msg = "MigrateEnginePackageTask, run, error:${e.message}"
            LogFacade.e(TAG, msg, e)
        }
    }

}
