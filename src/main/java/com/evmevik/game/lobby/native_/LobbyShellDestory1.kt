/*
 * Sends the optional callback a code 0 entity with an empty gameId saying LobbyShell is not
 * initialized; nothing happens if the callback is null.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.model.bridge.CallBackEntity

internal suspend fun lobbyShellDestory1(
    callback: ((CallBackEntity) -> Unit)?
) {
    callback?.invoke(
        CallBackEntity(
            code = 0,
            msg = "LobbyShell is not initialized.",
            gameId = "",
            timestamp = System.currentTimeMillis(),
            null
        )
    )
}
