package offline.ssr

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.listener.SSRFetchListener
import com.evmevik.offline_resource.model.SSRProject
import fileio.LogFacade

/**
 * httpUrlListener is never used; callers must assign listener for callbacks to be forwarded.
 */
class SsrFetchListenerWrapper(
    httpUrlListener: SSRFetchListener?,
    private val checkingSSRTasks: MutableList<String>
) {
    var listener: SSRFetchListener? = null

    fun onSuccess(project: SSRProject) {
        listener?.onSuccess(project)
        // Removal uses the id or an empty string, so a project without an id removes only an empty
        // entry.
        checkingSSRTasks.remove(project.id.orEmpty())
        OfflineManager.instance.taskRunner.removeRemoteSSRProject(project)
    }

    fun onError(project: SSRProject?, e: Throwable) {
        LogFacade.e("SSRFetchListenerWrapper", "httpUrl is null, return.", e)
        listener?.onFailure(project, e)
        checkingSSRTasks.remove(project?.id.orEmpty())
        val taskRunner = OfflineManager.instance.taskRunner
        // A null project still notifies the listener, but there is nothing to remove from the task
        // runner.
        if (project != null) {
            taskRunner.removeRemoteSSRProject(project)
        }
    }

    fun onProgress(project: SSRProject) {
        listener?.onStart(project)
    }

    companion object
}
