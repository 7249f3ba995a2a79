/*
 * Answers the getDeviceInfo command with the NetworkManager parameter map, tagged with the current
 * game and room.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameContext
import com.evmevik.game.GameLogger
import com.evmevik.nettier.NetworkManager

class GetDeviceInfoCommand(private var params: GameContext) : Command {

    private val tag: String = GetDeviceInfoCommand::class.java.simpleName
    override fun name(): String = COMMAND_NAME

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *> {
        GameLogger.instance.debug(tag, "parameters:$parameters")
        return buildDeviceInfo()
    }

    /**
     * Writes gameId and roomId from the game context into the map taken from
     * NetworkManager.params, replacing any entries with those keys, and returns that same map.
     */
    fun buildDeviceInfo(): Map<String, String?> {
        val info = NetworkManager.params
        info["gameId"] = params.info.gameId
        info["roomId"] = params.info.roomId
        return info
    }

    companion object {
        const val COMMAND_NAME = "getDeviceInfo"
    }
}
