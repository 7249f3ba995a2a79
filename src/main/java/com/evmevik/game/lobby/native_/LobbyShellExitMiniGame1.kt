/*
 * Sends the non-null callback a code 0 entity with an empty gameId, so the caller always gets a
 * reply even when setup failed.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.game.model.bridge.CallBackEntity

internal suspend fun lobbyShellExitMiniGame1(
    callBack: (CallBackEntity) -> Unit
) {
    // 未初始化成功
    callBack(
        CallBackEntity(
            code = 0,
            msg = "LobbyShell is not initialized.",
            gameId = "",
            timestamp = System.currentTimeMillis(),
            null
        )
    )
}
