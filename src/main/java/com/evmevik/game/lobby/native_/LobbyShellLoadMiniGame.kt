/*
 * Builds a code-0 CallBackEntity holding the game id and the current time, and hands it to the
 * caller's callback.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.GameInfo
import com.evmevik.game.model.bridge.CallBackEntity

// LobbyShell is not initialized — report via caller's callback
internal fun reportNotInitialized(callBack: (CallBackEntity) -> Unit, gameInfo: GameInfo) {
    val message = CallBackEntity(
        0,
        "LobbyShell is not initialized.",
        gameInfo.gameId,
        System.currentTimeMillis(),
        null
    )
    callBack(message)
}
