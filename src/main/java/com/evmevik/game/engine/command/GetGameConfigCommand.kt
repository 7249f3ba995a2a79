/*
 * Answers the getGameConfig command with the config map held by the game context; the request
 * parameters are only logged.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameContext
import com.evmevik.game.GameLogger

class GetGameConfigCommand(private var params: GameContext) : Command {

    private val tag: String = GetGameConfigCommand::class.java.simpleName
    override fun name(): String = COMMAND_NAME

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *> {
        GameLogger.instance.debug(tag, "parameters:$parameters")
        return loadConfigMap()
    }

    /**
     * Returns an empty map when no game config is set, so callers never receive null.
     */
    private fun loadConfigMap(): Map<String, Any> {
        return params.gameConfig?.configMap ?: emptyMap()
    }


    companion object {
        const val COMMAND_NAME = "getGameConfig"
    }
}
