/*
 * Fetches the remote resource configuration, saves it and can start project downloads from it. The
 * saved configuration supplies an incremental query value. The API is called with that value and
 * the service host plus path. The returned configuration is sorted, saved and reported to the
 * listener. When isFetchResource is true, each project whose isAuto is 0 gets a download, with a
 * 50 ms gap between starts, and each project gets an access time. Every outcome is logged and sent
 * to statistics: success, HTTP or body failure, or an exception.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.OfflineTaskManager
import com.evmevik.offline_resource.ext.getUrlWithoutParams
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.mmkv.OfflineKV
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.getResourceUTimes
import com.evmevik.offline_resource.net.OfflineApi
import com.evmevik.offline_resource.net.getCachedApi
import com.evmevik.offline_resource.utils.Logger
import com.evmevik.offline_resource.utils.StatisticReport
import kotlinx.coroutines.delay

class FetchRemoteResourceConfigTask(private val isFetchResource: Boolean, private val listener: ResourceConfigFetchListener?) : IRunnable {

    override suspend fun run() {
        var pageFrom = ""
        val offlineManager = OfflineManager.instance
        val curConfig = offlineManager.configCenter.loadResourceConfig()
        // The value comes from the saved config's update times, and stays empty when no config is
        // saved yet.
        pageFrom = curConfig?.getResourceUTimes() ?: ""
        try {
            val realTag = offlineManager.getServiceHost() + offlineManager.getResourcePath()
            val api = getCachedApi(OfflineApi::class.java)
            val response = api.fetchResourceConfig(realTag, pageFrom)
            // Both the HTTP status and the body's own flag must succeed. A null body falls to the
            // failure branch.
            if (response.isSuccessful && response.body()?.isSuccessful() == true) {
                StatisticReport.reportWithBuilder("fl_resource_request_result") {
                    putParam("type", "resource")
                    putParam("error_code", "0")
                    putParam("page_from", pageFrom)
                }
                val config = response.body()?.data
                if (config != null) {
                    // Sorts in place by Project's natural order before saving, so the stored list
                    // keeps that order.
                    config.projects?.sort()
                    offlineManager.configCenter.saveResourceConfig(config)
                    // The listener hears success before any download starts, so onSuccess only
                    // means the config was saved.
                    listener?.onSuccess()

                    val projects = config.projects
                    var startTaskCount = 0
                    projects?.apply {
                        if (isFetchResource) {
                            forEach { p ->
                                if (p.extend?.isAuto == 0) {
                                    startTaskCount++
                                    OfflineTaskManager.downloadProject(p)
                                    // short pause between starting tasks
                                    delay(50L)
                                }
                                // Runs for every project, downloaded or not, but only when
                                // isFetchResource is true.
                                recordProjectAccess(p)
                            }

                        } else {
                            Logger.instance.w(TAG, "handleResourcePendingProjects, isFetchAfterInit false")
                        }
                    }
                    // If any download started, the run returns here and skips deletes. For
                    // example, two projects with isAuto 0 give startTaskCount 2, and deletes wait
                    // for a later run.
                    if (startTaskCount != 0) {
                        Logger.instance.w(TAG, "it is checking resource, startTaskCount:${startTaskCount}")
                        return
                    }
                    // Reached when no download started, which includes every run with
                    // isFetchResource false.
                    config.deletes?.apply { OfflineTaskManager.downloadProjects(this, null, "2") }
                } else {
                    // A successful response without data is treated as an error for the listener.
                    Logger.instance.w(TAG, "getResourceConfig, onResponse, curConfig is null")
                    listener?.onError("getResourceConfig, onResponse, curConfig is null")
                }
            } else {
                StatisticReport.reportWithBuilder("fl_resource_request_result") {
                    putParam("type", "resource")
                    putParam("error_code", response.code().toString())
                    putParam("error_message", response.message())
                    putParam("page_from", pageFrom)
                }
                val msg = "getResourceConfig, onResponse, code:${response.code()}, msg:${response.message()}, status:${response.body()?.status}, msg:${response.body()?.msg}"
                Logger.instance.w(TAG, msg)
                listener?.onError(msg)
            }
        } catch (e: Throwable) {
            // Catches any Throwable from the request or parsing. This report has no error_code.
            StatisticReport.reportWithBuilder("fl_resource_request_result") {
                putParam("type", "resource")
                putParam("error_message", e.message ?: "")
                putParam("page_from", pageFrom)
            }
            val message = "getResourceConfig, onFailure, msg:${e.message}"
            Logger.instance.e(TAG, message, e)
            listener?.onError(message)
        }
    }


    /**
     * Stamps one timestamp under the web URL without its query parameters and under customId. Null
     * or empty keys are skipped, and a project without extend records nothing.
     */
    fun recordProjectAccess(project: Project) {
        val time = System.currentTimeMillis()
        project.extend?.apply {
            web?.let { url ->
                val realUrl = url.getUrlWithoutParams()
                if (realUrl != null && realUrl.isNotEmpty()) {
                    OfflineKV.setLastRequestConfigTime(realUrl, time)
                }
            }
            customId?.let { cId ->
                if (cId.isNotEmpty()) {
                    OfflineKV.setLastRequestConfigTime(cId, time)
                }
            }
        }
    }

    companion object {
        private const val TAG = "offline-resource:FetchRemoteResourceConfigTask"
    }
}
