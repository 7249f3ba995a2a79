/*
 * Forwards SSR fetch events to an optional listener, then clears shared state. On success or error
 * it drops the project id from the caller-owned list of in-progress ids and removes the project
 * from the config center's remote SSR projects.
 */
package com.evmevik.offline_resource.listener

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.model.SSRProject
import com.evmevik.offline_resource.utils.Logger

class SSRFetchListenerWrapper(val listener: SSRFetchListener?, val checkingSSRTasks: MutableList<String>) {

    companion object {
        private const val TAG = "SSRFetchListenerWrapper"
    }

    fun handleSuccess(project: SSRProject) {
        listener?.onSuccess(project)
        checkingSSRTasks.remove(project.id ?: "")
        OfflineManager.configCenter.removeRemoteSSRProject(project)
    }

    fun handleError(project: SSRProject?, e: Throwable) {
        Logger.e(TAG, "httpUrl is null, return.", e)
        listener?.onFailure(project, e)
        // A null id removes only an empty-string entry, and a null project also skips the config
        // center removal.
        checkingSSRTasks.remove(project?.id ?: "")
        val configCenter = OfflineManager.configCenter
        if (project != null) {
            configCenter.removeRemoteSSRProject(project)
        }
    }

    fun handleStart(project: SSRProject) {
        listener?.onStart(project)
    }
}
