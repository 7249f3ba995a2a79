package com.evmevik.game.lobby.native_

import com.evmevik.game.GameInfo
import com.evmevik.game.model.bridge.CallBackEntity

/**
 * Notify the caller that the target mini-game has not been preloaded.
 *
 * @param callBack The callback listener used to notify the result of mini-game load.
 * @param gameInfo The mini-game information entity.
 */
private fun notifyNotPreloaded(callBack: (CallBackEntity) -> Unit, gameInfo: GameInfo) {
    // Code -3 tells the caller the game was not preloaded; the entity carries a new timestamp and
    // no payload.
    callBack.invoke(CallBackEntity(
        -3,
        "This mini-game is not preloaded.", gameInfo.gameId,
        System.currentTimeMillis(),
        null
    ))
}
