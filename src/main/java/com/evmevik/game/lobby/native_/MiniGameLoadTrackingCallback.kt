/*
 * Wraps a load callback so each result is first reported as a "fl_game_mini_init" stat event and
 * then passed to the optional inner callback, recording the result code, the offline resource url
 * and whether its local path is an existing directory.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.GameInfo
import com.evmevik.game.GameStat
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.offline_resource.OfflineResourceClient
import java.io.File

/**
 * wrap and send stat data as callback is called.
 */
private class MiniGameLoadTrackingCallback(
    private val gameInfo: GameInfo,
    private val startTsGm: Long,
    private val startTs: Long,
    private val callback: ((CallBackEntity) -> Unit)?
) : ((CallBackEntity) -> Unit) {

    override fun invoke(entity: CallBackEntity) {
        val resourceInfo = OfflineResourceClient.getResource(gameInfo.gameId, "")
        val filePath = resourceInfo?.filePath ?: ""
        val file = File(filePath)
        val cache = if (file.exists() && file.isDirectory) "1" else "0"
        // tm is the milliseconds elapsed since startTs when the result arrives, while playtime
        // passes startTsGm through unchanged.
        GameStat.trackWithParams(
            "fl_game_mini_init", "cocos",
            entity.gameId,
            "result" to "${entity.code}",
            "source_path" to (resourceInfo?.url ?: ""),
            "cache" to cache,
            "error_message" to entity.msg,
            "playtime" to "$startTsGm",
            "tm" to "${System.currentTimeMillis() - startTs}"
        )
        // The stat is sent before forwarding, even when callback is null.
        callback?.invoke(entity)
    }
}
