/*
 * Fetches the SSR config from the service, sending the uTimes of the stored config, and reports
 * each outcome to StatReporter under one event name. On a good response with data, it saves the
 * config and notifies the callback. It then queues project downloads when prefetchProjects is set,
 * and deletes the projects the config lists. A bad HTTP status, an unsuccessful body, missing data
 * or any thrown error goes to the callback's onError instead.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.OfflineTaskManager
import com.evmevik.offline_resource.model.uTimes
import fileio.LogFacade
import fileio.StatReporter
import com.evmevik.offline_resource.listener.SSRConfigFetchListener
import net.lorralin.ApiServiceCache
import com.evmevik.offline_resource.net.OfflineApi

class FetchRemoteSSRConfigTask(
    private val prefetchProjects: Boolean,
    listener: SSRConfigFetchListener?,
) : IRunnable {
    /**
     * This is a mutable var read at each notification point, so assigning a new listener after
     * construction affects any later calls in a run already in progress.
     */
    var callback: SSRConfigFetchListener? = listener

    override suspend fun run() {
        val configCenter = OfflineManager.configCenter
        // This is read outside the try so the catch branch can still report it; it is the empty
        // string when no SSR config is stored yet.
        val utimes = configCenter.loadSsrConfig()?.uTimes ?: ""
        try {
            val url = OfflineManager.getServiceHost() + OfflineManager.getSsrPath()
            val response = ApiServiceCache.getApi(OfflineApi::class.java).fetchSsrConfig(url, utimes)
            val responseBody = response.body()
            // Three checks must pass: an HTTP success code, a non-null body, and the body's own
            // success flag.
            if (response.isSuccessful && responseBody != null && responseBody.isSuccessful) {
                StatReporter.report("fl_resource_request_result") {
                    putParam("type", "ssr")
                    putParam("error_code", "0")
                    putParam("page_from", utimes)
                }
                val cur = responseBody.data
                // At this point stats already recorded error_code 0, yet the callback gets
                // onError.
                if (cur == null) {
                    val warn = "getSSRConfig, onResponse, curConfig is null"
                    LogFacade.w("offline-resource:FetchRemoteSSRConfigTask", warn)
                    callback?.onError(warn)
                    return
                }
                OfflineManager.configCenter.saveSsrConfig(cur)
                // onSuccess fires before any download or delete is queued, so success here does
                // not mean projects are on disk.
                callback?.onSuccess()
                if (prefetchProjects) {
                    cur.projects?.forEach { project ->
                        OfflineTaskManager.downloadSsrProject(project)
                    }
                }
                // Deletes are applied whether or not prefetchProjects is set.
                cur.deletes?.let { deletes ->
                    OfflineTaskManager.deleteProjects(deletes)
                }
            } else {
                StatReporter.report("fl_resource_request_result") {
                    putParam("type", "ssr")
                    putParam("error_code", response.code().toString())
                    putParam("error_message", response.message())
                    putParam("page_from", utimes)
                }
                val warn = "getSSRConfig, onResponse, code:${response.code()}, msg:${response.message()}, status:${
                    responseBody?.status
                }, msg:${responseBody?.msg}"
                LogFacade.w("offline-resource:FetchRemoteSSRConfigTask", warn)
                callback?.onError(warn)
            }
        } catch (err: Throwable) {
            StatReporter.report("fl_resource_request_result") {
                putParam("type", "ssr")
                putParam("error_message", err.message ?: "")
                putParam("page_from", utimes)
            }
            val errorMsg = "onFailure, msg:${err.message}"
            LogFacade.e("offline-resource:FetchRemoteSSRConfigTask", errorMsg, err)
            callback?.onError(errorMsg)
        }
    }

    companion object
}
