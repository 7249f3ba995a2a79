/*
 * Relays game status changes to an optional listener and always returns null. The status must be a
 * String, and param is used only when it is a mutable map. For "status_game_init" that map is also
 * turned into GameStatusParams through a JSON round trip, so that its game id, code and message
 * are tracked as an init event.
 */
package com.evmevik.game.engine.command

import com.evmevik.common.utils.GsonUtils
import com.evmevik.game.GameStat
import com.evmevik.game.Logger
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.model.status.GameStatusParams

/**
 * 游戏状态回调
 */
class CommandOnGameStatus(private val listener: OnGameStatusChangeListener?) : Command {

    private val logTag = CommandOnGameStatus::class.java.simpleName

    override fun name(): String {
        return "onGameStatusChange"
    }

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        Logger.d(logTag, "parameters:$parameters")
        val status = parameters?.get("status") as String
        val param = parameters?.get("param")
        (param as? MutableMap<String, Any>)?.let {
           if (status == "status_game_init") {
                val statusParams = GsonUtils.fromJson(GsonUtils.toJson(it), GameStatusParams::class.java)
                GameStat.trackWithParams(
                    "fl_game_status_init",
                    "cocos",
                    statusParams.gameId,
                    "error_code" to statusParams.code.toString(),
                    "error_message" to  statusParams.msg
                )
            }
            listener?.onStatusChanged(status, it)
        }
        return null
    }
}
