/*
 * Forwards a game status change to an optional listener. For the init status, it first records a
 * statistics event built from the same parameters.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.common.utils.JsonUtils
import com.evmevik.game.GameLogger
import com.evmevik.game.GameStatLogger
import com.evmevik.game.model.status.GameStatusParams

class GameStatusChangeCommand(private val listener: OnGameStatusChangeListener?) : Command {
  private val tag = GameStatusChangeCommand::class.java.simpleName

  override fun name(): String = "onGameStatusChange"

  override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
    GameLogger.instance.debug(tag, "parameters:${parameters}")
    // A missing or non-String status throws a cast exception here, so callers must always send it.
    val status = parameters?.get("status") as String
    val param = parameters["param"] as? Map<*, *>
    // Without a map under "param", nothing is logged or forwarded.
    if (param != null) {
      if (status == "status_game_init") {
        // Round-trips the map through JSON to get typed code, msg and gameId fields.
        val statusParam = JsonUtils.fromJson(JsonUtils.toJson(param), GameStatusParams::class.java)
        GameStatLogger.logEvent(
            "fl_game_status_init", "cocos", statusParam.gameId,
            "error_code" to statusParam.code.toString(),
            "error_message" to statusParam.msg
        )
      }
      listener?.onStatusChanged(status, param as Map<String, Any>)
    }
    return null
  }
}
