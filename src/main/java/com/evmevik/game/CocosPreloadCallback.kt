/*
 * Receives download callbacks for a Cocos game preload and forwards progress to the caller's
 * listener. On success, if progress was reported, it loads the game's native resource through
 * Cocos2dxLib. Either way it logs fl_game_preload, runs removeListener to drop its registration in
 * SocialGameClient, then notifies the caller.
 */
package com.evmevik.game

import app.resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.listener.ResourceFetchListener as DownloadListener
import org.cocos2dx.lib.Cocos2dxLib

class CocosPreloadCallback(
    val gameId: String,
    val startTime: Long,
    val removeListener: () -> Unit,
    val listener: ResourceFetchListener?,
) : DownloadListener {
    /**
     * Set by the first onProgress; it decides whether success reloads the native resource and
     * whether the result is 2 or 1.
     */
    private var progressed = false

    override fun onProgress(project: Project, stage: ResourceFetchStage, progress: Float) {
        progressed = true
        listener?.onProgressUpdate(stage, progress)
    }

    override fun onSuccess(project: Project?) {
        if (progressed) {
            OfflineResourceApi.getNativeResource(gameId, "")?.apply {
                if (Cocos2dxLib.load()) {
                    Cocos2dxLib.nativeOptBcGame(filePath, true)
                }
            }
        }
        // result is 1 when success came without any progress and 2 after progress, while onFailure
        // logs 3; tm is the elapsed milliseconds since startTime.
        GameStatLogger.logEvent(
            "fl_game_preload",
            "cocos",
            gameId,
            "playtime" to startTime.toString(),
            "tm" to (System.currentTimeMillis() - startTime).toString(),
            "result" to if (progressed) "2" else "1",
        )
        removeListener.invoke()
        listener?.onComplete()
    }

    override fun onFailure(project: Project?, e: Throwable) {
        GameStatLogger.logEvent(
            "fl_game_preload",
            "cocos",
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
