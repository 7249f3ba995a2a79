/*
 * Receives download callbacks for a web game preload and forwards progress to the caller. When the
 * download ends it logs fl_game_preload, removes its registration and notifies the caller. Unlike
 * the Cocos callback, it does nothing further on success.
 */
package com.evmevik.game

import app.resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.listener.ResourceFetchListener as DownloadListener

class WebPreloadCallback(
    val gameId: String,
    val startTime: Long,
    val removeListener: () -> Unit,
    val listener: ResourceFetchListener?,
) : DownloadListener {
    /**
     * Set by any onProgress; it makes a success log result 2 instead of 1.
     */
    private var progressed = false

    override fun onProgress(project: Project, stage: ResourceFetchStage, progress: Float) {
        progressed = true
        listener?.onProgressUpdate(stage, progress)
    }

    override fun onSuccess(project: Project?) {
        GameStatLogger.logEvent(
            "fl_game_preload",
            "web",
            gameId,
            "playtime" to startTime.toString(),
            "tm" to (System.currentTimeMillis() - startTime).toString(),
            "result" to if (progressed) "2" else "1",
        )
        // Unregistering before onComplete means the caller's own handler no longer finds this
        // preload in SocialGameClient.
        removeListener.invoke()
        listener?.onComplete()
    }

    override fun onFailure(project: Project?, e: Throwable) {
        GameStatLogger.logEvent(
            "fl_game_preload",
            "web",
            gameId,
            "playtime" to startTime.toString(),
            "tm" to (System.currentTimeMillis() - startTime).toString(),
            "result" to "3",
            "error_message" to (e.message ?: ""),
        )
        removeListener.invoke()
        listener?.onError(e)
    }
}
