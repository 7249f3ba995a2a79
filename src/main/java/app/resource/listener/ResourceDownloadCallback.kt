/*
 * Download callback whose progress hook is optional but whose success and failure hooks are
 * required.
 */
package app.resource.listener

import com.evmevik.offline_resource.listener.ResourceFetchStage

interface ResourceDownloadCallback {

    fun onProgressUpdate(stage: ResourceFetchStage, progress: Float) {}

    fun onSuccess()

    fun onFail(code: Int, message: String)
}
