/*
 * Wraps a mini-game call result so that code -1 becomes a timeout entity for the caller and any
 * other code passes through unchanged.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.game.model.bridge.CallBackEntity

internal class LobbyShellCallMiniGameHandle2(
        private val shell: LobbyShell,
        private val callback: ((CallBackEntity) -> Unit)?,
        private val parameters: HashMap<String, Any>
) : (CallBackEntity) -> Unit {
    override fun invoke(entity: CallBackEntity) {
        launchCoroutine {
            if (entity.code == -1) {
                // When the shell is destroyed the timeout is dropped and the callback never runs.
                if (!shell.isDestroyed) {
                    // The gameId comes from parameters, so a missing key gives the text null.
                    callback?.invoke(
                        CallBackEntity(
                            -1,
                            "call Mini-game handle timeout.",
                            parameters["gameId"].toString(),
                            System.currentTimeMillis(),
                            null
                        )
                    )
                }
            } else {
                callback?.invoke(entity)
            }
        }
    }
}
