/*
 * Sends the non-null callback a code 0 entity with an empty gameId, stating that no mini-game is
 * running.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.model.bridge.CallBackEntity

internal suspend fun lobbyShellExitMiniGame2(
    callBack: (CallBackEntity) -> Unit
) {
    callBack(
        CallBackEntity(
            code = 0,
            msg = "Mini-game is not run.",
            gameId = "",
            timestamp = System.currentTimeMillis(),
            null
        )
    )
}
