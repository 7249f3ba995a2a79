/*
 * Stands between an engine and the caller's init listener, reporting fl_game_init before passing
 * each result on. Both outcomes look up the game's offline resource on the web or native path.
 * They record its url and whether its directory is on disk, along with startTime and the elapsed
 * milliseconds.
 */
package com.evmevik.game

import com.evmevik.game.listener.IGameInitListener
import com.evmevik.offline_resource.OfflineResourceApi
import org.cocos2dx.lib.Cocos2dxLib
import java.io.File

/**
 * Wraps the caller's IGameInitListener: it logs fl_game_init with cache state and elapsed time,
 * then forwards the result.
 */
class InitListener(
    val type: SocialGameClient.EngineType,
    val gameParams: GameContext,
    val startTime: Long,
    val listener: IGameInitListener?,
) : IGameInitListener
{
    override fun onSuccess() {
        // Default text for web; on the native path it is replaced by Cocos2dxLib's status message
        // for code 0.
        var msg = "net::SUCCESSED_INTERNET_LOADED"

        val info = if (type == SocialGameClient.EngineType.WEB) {
            OfflineResourceApi.getWebResource(gameParams.info.gameId, "")
        } else {
            msg = Cocos2dxLib.getStatusMsg(0)
            OfflineResourceApi.getNativeResource(gameParams.info.gameId, "")
        }

        val path = info?.filePath ?: ""
        val file = File(path)

        // 1 only when the resource path exists as a directory; with no resource info the path is
        // empty and cache is 0.
        val cache = if (file.exists() && file.isDirectory) "1" else "0"
        GameStatLogger.logEvent("fl_game_init",
            if (type == SocialGameClient.EngineType.WEB) "web" else "cocos",
            gameParams.info.gameId,
            "result" to "0",
            "source_path" to (info?.url ?: ""),
            "cache" to cache,
            "error_message" to msg,
            "playtime" to startTime.toString(),
            "tm" to (System.currentTimeMillis() - startTime).toString()
        )
        listener?.onSuccess()
    }

    override fun onFailure(code: Int, message: String?) {
        val info = if (type == SocialGameClient.EngineType.WEB) {
            OfflineResourceApi.getWebResource(gameParams.info.gameId, "")
        } else {
            OfflineResourceApi.getNativeResource(gameParams.info.gameId, "")
        }

        val path = info?.filePath ?: ""
        val file = File(path)

        val cache = if (file.exists() && file.isDirectory) "1" else "0"
        // Shadows the type property for the rest of this method.
        val type = if (type == SocialGameClient.EngineType.WEB) "web" else "cocos"
        // result holds the failure code, and error_message holds the text null when message is
        // null; the caller still receives the original null.
        GameStatLogger.logEvent("fl_game_init",
            type,
            gameParams.info.gameId,
            "result" to code.toString(),
            "source_path" to (info?.url ?: ""),
            "cache" to cache,
            "error_message" to message.toString(),
            "playtime" to startTime.toString(),
            "tm" to (System.currentTimeMillis() - startTime).toString()
        )
        listener?.onFailure(code, message)
    }
}
