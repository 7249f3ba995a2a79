/*
 * Turns a (code, message) reply into a CallBackEntity for the optional callback, stamped with the
 * game id and current time.
 */
package com.evmevik.game.engine

import com.evmevik.game.GameParams
import com.evmevik.game.model.bridge.CallBackEntity

internal class ChangeGameCallback(private val callback: ((CallBackEntity) -> Unit)?, private val params: GameParams) : (Int, String?) -> Unit {
    override fun invoke(code: Int, _msg: String?) {
        // Only 200 succeeds; 500, for example, gives result 0 and the fail message, and the
        // incoming message is ignored.
        val result = if (code == 200) 1 else 0
        val msg = if (result == 0) "change game fail." else "change game success."
        callback?.invoke(CallBackEntity(result, msg, params.gameInfo.gameId, System.currentTimeMillis() ,null))
    }
}
