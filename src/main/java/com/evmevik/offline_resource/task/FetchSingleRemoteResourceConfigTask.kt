/*
 * Fetches the whole resource config, then looks for the one project whose extend.web (passed
 * through getUrlWithoutParams) or extend.customId equals the key, and passes it to
 * downloadProject. Every other outcome is settled in the repository for that key. For isExtra
 * keys, a missing match or a failed request counts as finished. Otherwise it is reported as an
 * error, and a missing match also deletes the key's resources. Null data always counts as
 * finished.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.OfflineTaskManager
import com.evmevik.offline_resource.model.getResourceUTimes
import fileio.LogFacade
import fileio.StatReporter
import net.lorralin.ApiServiceCache
import com.evmevik.offline_resource.net.OfflineApi
import com.evmevik.offline_resource.ext.getUrlWithoutParams
import offline.OfflineResourceStore

class FetchSingleRemoteResourceConfigTask(
    private val key: String,
    private val isExtra: Boolean,
) : IRunnable {

    override suspend fun run() {
        LogFacade.i("offline-resource:FetchSingleRemoteResourceConfigTask", "run, key:$key")

        // This is the uTimes of the stored resource config, or empty when none exists. It is kept
        // outside the try so the catch can report it.
        val utimes = OfflineManager.configCenter.loadResourceConfig()?.getResourceUTimes() ?: ""
        try {
            val url = OfflineManager.getServiceHost() + OfflineManager.getResourcePath()
            val response = ApiServiceCache.getApi(OfflineApi::class.java).fetchResourceConfig(url, utimes)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null && responseBody.isSuccessful) {

                StatReporter.report("fl_resource_request_result") {
                    putParam("type", "resource")
                    putParam("error_code", "0")
                    putParam("page_from", utimes)
                }
                //更新最后请求时间
                OfflineResourceStore.setLastRequestConfigTime(key, System.currentTimeMillis())
                val data = responseBody.data
                if (data == null) {
                    // A successful reply without data finishes the key for both extra and
                    // non-extra requests.
                    OfflineManager.repository.notifyFinishedByKey(key)

                    LogFacade.w("offline-resource:FetchSingleRemoteResourceConfigTask", "getResourceConfig, onResponse, curConfig is null")
                    return
                }
                var hasConfig = false
                //遍历所有资源查看是否是自己的Key
                for (project in data.projects.orEmpty()) {
                    // Each side requires a non-empty value before comparing, so an empty or null
                    // web or customId never matches the key.
                    if ((!project.extend?.web.isNullOrEmpty() && project.extend?.web?.let { it.getUrlWithoutParams() } == key) ||
                        (!project.extend?.customId.isNullOrEmpty() && project.extend?.customId == key)
                    ) {
                        hasConfig = true
                        //已找到本次请求的开放
                        OfflineTaskManager.downloadProject(project, true, isExtra)
                        // Only the first matching project is downloaded; any later duplicates are
                        // ignored.
                        break
                    }
                }
                if (!hasConfig) {
                    // For example, with isExtra true and no match, the key is simply finished.
                    // With isExtra false, the same case deletes the key's resources and notifies
                    // an IllegalStateException.
                    if (isExtra) {
                        LogFacade.w("offline-resource:FetchSingleRemoteResourceConfigTask", "onReady, key:$key")
                        OfflineManager.repository.notifyFinishedByKey(key)
                    } else {
                        LogFacade.w("offline-resource:FetchSingleRemoteResourceConfigTask", "onError, key:$key")
                        OfflineManager.deleteResources(listOf(key), "1")
                        OfflineManager.repository.notifyErrorByKey(key, IllegalStateException("it is not this config, key:$key"))
                    }
                }
            } else {

                StatReporter.report("fl_resource_request_result") {
                    putParam("type", "resource")
                    putParam("error_code", response.code().toString())
                    putParam("error_message", "key:$key, ${response.message()}")
                    putParam("page_from", utimes)
                }

                val msg = "offline-resource:FetchSingleRemoteResourceConfigTask, getResourceConfig, onResponse, code:${response.code()}, msg:${response.message()}, status:${
                    responseBody?.status
                }, msg:${responseBody?.msg}"
                LogFacade.w("offline-resource:FetchSingleRemoteResourceConfigTask", msg)
                // A failed request follows the same isExtra split as a missing match, but no
                // resources are deleted.
                if (isExtra) {
                    OfflineManager.repository.notifyFinishedByKey(key)
                } else {
                    OfflineManager.repository.notifyErrorByKey(key, IllegalStateException(msg))
                }
            }
        } catch (err: Throwable) {

            StatReporter.report("fl_resource_request_result") {
                putParam("type", "resource")
                putParam("error_message", "key:$key, ${err.message ?: ""}")
                putParam("page_from", utimes)
            }

            val errorMsg = "offline-resource:FetchSingleRemoteResourceConfigTask, getResourceConfig, onFailure, msg:${err.message}"
            LogFacade.e("offline-resource:FetchSingleRemoteResourceConfigTask", errorMsg, err)
            if (isExtra) {
                OfflineManager.repository.notifyFinishedByKey(key)
            } else {
                OfflineManager.repository.notifyErrorByKey(key, IllegalStateException(errorMsg))
            }
        }
    }

    companion object
}
