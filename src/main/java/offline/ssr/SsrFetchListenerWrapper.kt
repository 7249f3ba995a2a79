/*
 * Relays SSR fetch outcomes to an optional listener, then does bookkeeping. Success and error both
 * remove the project id from the caller's checkingSSRTasks list and drop the project from the
 * config center's remote SSR projects. Progress reaches the listener as onStart.
 */
package offline.ssr

import com.evmevik.offline_resource.OfflineManager
import com.evmevik.offline_resource.listener.SSRFetchListener
import com.evmevik.offline_resource.model.SSRProject
import fileio.LogFacade

class SsrFetchListenerWrapper(
    httpUrlListener: SSRFetchListener?,
    private val checkingSSRTasks: MutableList<String>
) {
    var listener: SSRFetchListener? = null

    fun onSuccess(project: SSRProject) {
        listener?.onSuccess(project)
        // The listener runs before this, so it still sees the id in the list; a null id removes an
        // empty-string entry.
        checkingSSRTasks.remove(project.id.orEmpty())
        OfflineManager.instance.configCenter.removeRemoteSSRProject(project)
    }

    fun onError(project: SSRProject?, e: Throwable) {
        LogFacade.e("SSRFetchListenerWrapper", "httpUrl is null, return.", e)
        listener?.onFailure(project, e)
        checkingSSRTasks.remove(project?.id.orEmpty())
        val configCenter = OfflineManager.instance.configCenter
        // A null project still notifies the listener, but there is nothing to remove from the config
        // center.
        if (project != null) {
            configCenter.removeRemoteSSRProject(project)
        }
    }

    fun onProgress(project: SSRProject) {
        listener?.onStart(project)
    }

    companion object
}
