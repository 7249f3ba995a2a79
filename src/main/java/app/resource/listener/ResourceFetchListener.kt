/*
 * Fetch listener whose progress, error and completion hooks all default to doing nothing.
 */
package app.resource.listener

import com.evmevik.offline_resource.listener.ResourceFetchStage

interface ResourceFetchListener {

    fun onProgressUpdate(stage: ResourceFetchStage, progress: Float) {}

    fun onError(e: Throwable) {
    }

    fun onComplete() {
    }

}
