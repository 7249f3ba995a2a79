/*
 * Reads the requested background alpha and hands it to the callback.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameLogger

class SetBackgroundAlphaCommand(private val event: ValueCallback2) : Command {
  private val tag = SetBackgroundAlphaCommand::class.java.simpleName

  override fun name(): String = NAME

  companion object {
    private val NAME = "setBackgroundAlpha"
  }

  override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
    GameLogger.instance.debug(tag, "parameters:${parameters}")
    // A missing or non-Long alpha is sent as -1, and a Long is narrowed with toInt.
    val alpha = parameters?.get("alpha") as? Long
    event.onValue(alpha?.toInt() ?: -1)
    return null
  }
}
