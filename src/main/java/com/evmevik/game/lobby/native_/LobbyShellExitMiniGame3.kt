/*
 * Replies with code -2 and an empty gameId, saying the mini-game is exiting.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.model.bridge.CallBackEntity

internal suspend fun lobbyShellExitMiniGame3(
    callBack: (CallBackEntity) -> Unit
) {
    callBack(CallBackEntity(-2, "Mini-game is exiting.", "", System.currentTimeMillis(), null))
}
