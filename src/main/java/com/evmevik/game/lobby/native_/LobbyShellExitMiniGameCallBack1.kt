/*
 * Logs a fl_game_mini_exit stat for each exit result, then forwards the entity unchanged to the
 * optional callback.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.GameStat
import com.evmevik.game.model.bridge.CallBackEntity

internal class LobbyShellExitMiniGameCallBack1(
    private val startTsGm: Long,
    private val startTs: Long,
    private val callback: ((CallBackEntity) -> Unit)?
) : (CallBackEntity) -> Unit {
    override fun invoke(entity: CallBackEntity) {
        // playtime sends startTsGm as given, while tm is the time elapsed in milliseconds since
        // startTs; for example, startTs 1000 and now 4500 give 3500.
        GameStat.trackWithParams(
            action = "fl_game_mini_exit",
            type = "cocos",
            gameId = entity.gameId,
            "result" to entity.code.toString(),
            "error_message" to entity.msg,
            "playtime" to startTsGm.toString(),
            "tm" to (System.currentTimeMillis() - startTs).toString()
        )
        callback?.invoke(entity)
    }
}
