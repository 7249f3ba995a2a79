/*
 * Forwards a call result unchanged to the optional callback from inside launchCoroutine; with a
 * null callback the launched block does nothing.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.game.model.bridge.CallBackEntity

internal class LobbyShellCallMiniGameHandle4(
        private val callback: ((CallBackEntity) -> Unit)?
) : (CallBackEntity) -> Unit {
    override fun invoke(entity: CallBackEntity) {
        launchCoroutine {
            callback?.invoke(entity)
        }
    }
}
