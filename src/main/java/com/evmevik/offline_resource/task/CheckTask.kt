/*
 * Fetches the remote resource config, sending the resource utimes string from the locally saved
 * config. A successful body is sorted, saved and reported to the callback. When isFetchAfterInit
 * is set, downloads are then started for projects whose extend.isAuto is 0, and last-request times
 * are recorded for every project. The config's deletes list is handed to
 * OfflineTaskManager.downloadProjects only when no download was started. Each outcome reports a
 * fl_resource_request_result stat whose page_from is the utimes string, and failures go to
 * callback.onError.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.net.OfflineApi
import com.evmevik.offline_resource.net.getCachedApi
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.OfflineTaskManager
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.getResourceUTimes
import fileio.LogFacade
import fileio.StatReporter
import offline.OfflineResourceStore
import kotlinx.coroutines.delay
import retrofit2.Response
import com.evmevik.offline_resource.ext.getUrlWithoutParams

class CheckTask(
    val isFetchAfterInit: Boolean,

    val callback: ResourceConfigFetchListener?,
) : OfflineTask {
    override suspend fun execute() {
        val offlineManager =OfflineManager
        // Becomes an empty string when there is no saved config or it yields no utimes. It is
        // computed outside the try so the catch block can still report it.
        val resourceUTimes: String = (offlineManager.configCenter.loadResourceConfig()?.getResourceUTimes() ?: "")
        try {
            val configApi = getCachedApi(OfflineApi::class.java)

            val call: Response<ResponseEntry<ResourceConfig>> =
                configApi.fetchResourceConfig(
                    offlineManager.getServiceHost() + offlineManager.getResourcePath(),
                    resourceUTimes
                )
            val response: Response<ResponseEntry<ResourceConfig>> = call

            // Both the HTTP status and the body's own isSuccessful flag must pass. A 200 response
            // with a failed body takes the else branch.
            if (response.isSuccessful && (response.body()?.isSuccessful == true)) {
                StatReporter.report("fl_resource_request_result") {
                    putParam("type", "resource")
                    putParam("error_code", "0")
                    putParam("page_from", resourceUTimes)
                }
                // The success stat with error_code 0 has already been sent even when data is null.
                // Returning here leaves the stored config unchanged and starts no downloads.
                val curConfig: ResourceConfig? = response.body()?.data
                if (null == curConfig) {
                    LogFacade.w(
                        TAG,
                        "getResourceConfig, onResponse, curConfig is null"
                    )
                    callback?.onError(
                        "getResourceConfig, onResponse, curConfig is null"
                    )
                    return
                }

                // Sorting in place before saving means the stored config and the loop below see
                // the same project order.
                curConfig.projects?.sort()
                offlineManager.configCenter.saveResourceConfig(curConfig)

                // Fires after saving but before any download is scheduled, so listeners do not
                // wait for downloads.
                callback?.onSuccess()
                // Counts downloads started in this run. A non-zero count suppresses the deletes
                // step below.
                var startTaskCount = 0
                curConfig.projects?.let {
                    if (isFetchAfterInit) {
                        for (project in it) {
                            // Projects with a null extend or an isAuto other than 0 are not
                            // downloaded. delay(50) suspends between consecutive starts.
                            project.extend?.takeIf { ext -> ext.isAuto == 0 }?.let {
                                startTaskCount++
                                OfflineTaskManager.downloadProject(project)
                                delay(50)
                            }
                            // Runs for every project, whether or not a download was started for
                            // it.
                            updateProjectTimes(project)
                        }
                    } else {
                        // No downloads or timestamp updates happen on this path, so startTaskCount
                        // stays 0 and deletes are still processed.
                        LogFacade.w(
                            TAG,
                            "handleResourcePendingProjects, isFetchAfterInit false"
                        )
                    }
                }

                // Pending deletions only run when no project download was started
                if (startTaskCount == 0) {
                    // For example, if one of three projects has isAuto 0, the count is 1 and the
                    // deletes list is not passed on during this run.
                    curConfig.deletes?.let {
                        OfflineTaskManager.downloadProjects(it, null, "2")
                    }
                } else {
                    LogFacade.w(
                        TAG,
                        "it is checking resource, startTaskCount:$startTaskCount"
                    )
                }
            } else {
                StatReporter.report("fl_resource_request_result") {
                    putParam("type", "resource")
                    // The HTTP code is recorded even when it is 200 and only the body failed. In
                    // that case the body's status and msg appear only in the log message.
                    putParam("error_code", "${response.code()}")
                    putParam("error_message", response.message())
                    putParam("page_from", resourceUTimes)
                }

                val errorMessage =
                    ("getResourceConfig, onResponse, "
                            + "code:" + response.code()
                            + ", msg:" + response.message()
                            + ", status:" + response.body()?.status
                            + ", msg:" + response.body()?.msg)
                LogFacade.w(TAG, errorMessage)
                callback?.onError(errorMessage)
            }
        } catch (exception: Throwable) {
            // This stat has no error_code, which separates thrown failures from unsuccessful
            // responses.
            StatReporter.report("fl_resource_request_result") {
                putParam("type", "resource")
                putParam("error_message", (exception.message ?: ""))
                putParam("page_from", resourceUTimes)
            }

            val errorMessage = ("getResourceConfig, onFailure, msg:" + exception.message)
            LogFacade.e(TAG, errorMessage, exception)
            callback?.onError(errorMessage)
        }
    }

    /**
     * Stores the same timestamp under two keys: the web URL without query parameters and the
     * customId. Each key is skipped when it is null or empty.
     */
    private fun updateProjectTimes(
        project: Project,

        ) {

        val currentTime = System.currentTimeMillis()
        // Update web URL timestamp
        project.extend?.web?.let {
            val urlWithoutParams: String? = it.getUrlWithoutParams()
            if (!urlWithoutParams.isNullOrEmpty()) {
                OfflineResourceStore.setLastRequestConfigTime(urlWithoutParams, currentTime)
            }
        }
        // Update custom ID timestamp
        project.extend?.customId?.let {
            if (it.isNotEmpty()) {
                OfflineResourceStore.setLastRequestConfigTime(it, currentTime)
            }
        }
    }

    companion object {
        private const val TAG: String = "offline-resource:FetchRemoteResourceConfigTask"
    }
}
