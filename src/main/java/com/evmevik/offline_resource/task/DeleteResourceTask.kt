/*
 * Deletes offline resource packages for a list of project ids, reporting each deletion and
 * notifying an optional listener of the outcome. Each id is looked up in the config center. A
 * project that is found is reported to statistics and removed from the config. Its files on disk
 * are then deleted only if no remaining project of the same type has the same full MD5. The first
 * failure stops the loop, sends an error report and calls onError; otherwise onSuccess is called
 * once after every id is handled.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.ext.getSuffix
import com.evmevik.offline_resource.listener.DeleteResourceTaskListener
import com.evmevik.offline_resource.utils.FileUtils
import com.evmevik.offline_resource.utils.Logger
import com.evmevik.offline_resource.utils.OfflinePathUtils
import com.evmevik.offline_resource.utils.StatisticReport

/**
 * 删除资源包
 */
internal class DeleteResourceTask(
    private val projectIds: List<String>,
    private val listener: DeleteResourceTaskListener?,
    private val from: String
) : IRunnable {

    override suspend fun run() {
        Logger.i(TAG, "run, projectIds:${projectIds}")

        for (projectId in projectIds) {
            val localProject = OfflineManager.configCenter.findProject(projectId)
            // An unknown id is only logged and skipped, not treated as an error, so a list with no
            // known ids still ends in onSuccess.
            if (localProject == null) {
                Logger.w(TAG, "localResourceConfig is not contains this project, projectId:$projectId")
                continue
            }

            StatisticReport.reportWithBuilder("fl_resource_delete") {
                putParam("tag_id", projectId)
                putParam("result", localProject.fullMD5 ?: "")
                putParam("page_from", from)
            }

            try {
                // Removal comes before the MD5 check, so the check below looks only at the
                // projects that remain.
                OfflineManager.configCenter.removeResourceProject(localProject)
                //本地配置是否有相同的MD5配置
                val isSameMd5Config =
                    OfflineManager.configCenter.loadResourceConfig()?.projects?.any {
                        it.type == localProject.type && it.fullMD5 == localProject.fullMD5
                    } ?: false
                if (!isSameMd5Config) {
                    // 删除本地文件
                    val localFilePath = OfflinePathUtils.resolvePath(localProject.type, localProject.fullMD5 ?: "")
                    // Three paths are deleted: the resolved path, the same path with ".zip", and
                    // the path plus the suffix taken from fullUrl (no suffix when fullUrl is
                    // null).
                    with(FileUtils) {
                        deletePathByName(localFilePath)
                        deletePathByName("$localFilePath.zip")
                        val urlSuffix = localProject.fullUrl?.getSuffix() ?: ""
                        deletePathByName("$localFilePath$urlSuffix")
                    }
                    Logger.i(TAG, "remove local file:$localFilePath")
                } else {
                    Logger.i(TAG, "isSameMd5Config, md5:${localProject.fullMD5}, type:${localProject.type}")
                }
            } catch (throwable: Throwable) {
                Logger.e(TAG, "error:${throwable.message}", throwable)
                StatisticReport.reportWithBuilder("fl_resource_delete") {
                    putParam("tag_id", projectId)
                    putParam("result", localProject.fullMD5 ?: "")
                    putParam("error_message", throwable.message.toString())
                    putParam("page_from", from)
                }
                listener?.onError(throwable.message ?: "")
                // Returning here skips onSuccess, and ids after the failing one are left
                // untouched, while projects already processed stay deleted.
                return
            }
        }

        listener?.onSuccess()
    }

    private companion object {
        private const val TAG = "offline-resource:DeleteResourceTask"
    }
}
