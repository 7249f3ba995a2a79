/*
 * Forwards a player status and its parameter map to the listener, which is required here.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.GameLogger

class PlayerStatusChangeCommand(private val listener: OnPlayerStatusChangeListener) : Command {
  private val tag = PlayerStatusChangeCommand::class.java.simpleName

  override fun name(): String = "onPlayerStatusChange"

  override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
    GameLogger.instance.debug(tag, "parameters:${parameters}")
    // A missing or non-String status throws a cast exception. A missing or non-map param silently
    // skips the listener.
    val status = parameters?.get("status") as String
    val param = parameters["param"] as? Map<*, *>
    if (param != null) {
      listener.onPlayerStatusChanged(status, param as Map<String, Any>)
    }
    return null
  }
}
