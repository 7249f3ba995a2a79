/*
 * Removes resource projects by id from configCenter. Their files are deleted unless the loaded
 * resource config still holds a project with the same type and fullMD5. A fl_resource_delete stat
 * is reported for each found id, with from as page_from. The first exception sends a second stat,
 * calls onError and returns, so later ids are left untouched and onSuccess is not called.
 * Otherwise onSuccess is called once after the loop, including for an empty list.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.listener.DeleteResourceTaskListener
import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.OfflinePaths
import fileio.StatReporter
import com.evmevik.offline_resource.ext.getSuffix

class DownloadProjectsTask(
    val projectIds: List<String>,
    val callback: DeleteResourceTaskListener?,
    private val from: String
) : OfflineTask {

    override suspend fun execute() {
        LogFacade.i(TAG, "run, projectIds:" + projectIds)
        val errorListener = callback
        for (projectId in projectIds) {
            val localProject: Project

            // also only logs the missing case. The elvis continue then skips to the next id.
            localProject = OfflineManager.configCenter.findProject(projectId).also {
                if (it == null) {
                    LogFacade.w(
                        TAG,
                        "localResourceConfig is not contains this project, projectId:$projectId"
                    )
                }
            } ?: continue

            // Sent before removal is attempted, so a failing id produces this stat and the error
            // stat below.
            StatReporter.report("fl_resource_delete") {
                putParam("tag_id", projectId)
                putParam("result", (localProject.fullMD5 ?: ""))
                putParam("page_from", from)
                putParam("subtype", localProject.subType.toString())
            }

            try {
                OfflineManager.configCenter.removeResourceProject(localProject)
                var isSameMd5Config = false
                // For example, removing a type 1 project with md5 "x" keeps its files if the
                // loaded config has any type 1 project with md5 "x". Two null fullMD5 values of
                // the same type also match.
                val localResourceConfig = OfflineManager.configCenter.loadResourceConfig()
                if (localResourceConfig != null) {
                    val projectList = localResourceConfig.projects
                    if (projectList != null) {
                        for (project in projectList) {
                            if (project.type == localProject.type &&
                                project.fullMD5 == localProject.fullMD5
                            ) {
                                isSameMd5Config = true
                                break
                            }
                        }
                    }
                }

                // Files are still used by the current config when type and MD5 match
                if (isSameMd5Config) {
                    LogFacade.i(
                        TAG,
                        "isSameMd5Config, md5:" + localProject.fullMD5
                                + ", type:" + localProject.type
                    )
                } else {
                    // Built from type and fullMD5, with an empty string when the MD5 is null.
                    val localFilePath =
                        OfflinePaths.resolveFilePath(
                            localProject.type,
                            localProject.fullMD5 ?: ""
                        )
                    FileUtils.deletePathByName(localFilePath)

                    // Three deletions cover the bare path, the path with ".zip", and the path with
                    // the fullUrl suffix. When fullUrl is null, the third call targets the bare
                    // path again.
                    FileUtils.deletePathByName("$localFilePath.zip")
                    FileUtils.deletePathByName(
                        "$localFilePath${localProject.fullUrl?.let { it.getSuffix() } ?: ""}"
                    )

                    LogFacade.i(
                        TAG,
                        "remove local file:$localFilePath"
                    )
                }
            } catch (e: Throwable) {
                LogFacade.e(TAG, "error:" + e.message, e)
                StatReporter.report("fl_resource_delete") {
                    putParam("tag_id", projectId)
                    putParam("result", (localProject.fullMD5 ?: ""))
                    putParam("error_message", "${e.message}")
                    putParam("page_from", from)
                    putParam("subtype", localProject.subType.toString())
                }
                errorListener?.apply {
                    onError(e.message ?: "")
                }
                // Returns instead of continuing, so one failure ends the whole batch without
                // onSuccess.
                return
            }
        }
        // Reached only if every found id was processed without an exception. Skipped ids do not
        // prevent success.
        val successListener = callback
        successListener?.apply { onSuccess() }
    }

    companion object {
        private const val TAG: String = "offline-resource:DeleteResourceTask"
    }
}
