/*
 * Answers the getDeviceInfoWithMiniGame command: execute logs the incoming map and otherwise
 * ignores it, returning the map from NetworkManager.buildParams with the current game's gameId and
 * roomId added.
 */
package com.evmevik.game.lobby.command

import com.evmevik.game.GameInfo
import com.evmevik.game.Logger
import com.evmevik.game.engine.command.Command
import com.evmevik.nettier.NetworkManager

class CommandGetDeviceInfoWithMiniGame(params: GameInfo): Command {
    private val TAG = CommandGetDeviceInfoWithMiniGame::class.java.simpleName

    companion object {
        const val COMMAND_NAME = "getDeviceInfoWithMiniGame"
    }

    /**
     * Public and mutable, so a caller can swap the game; each execute reads whichever value is
     * current.
     */
    var gameInfo: GameInfo = params

    override fun name() = COMMAND_NAME

    override suspend fun execute(map: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:" + map)
        return buildParams()
    }

    private fun buildParams(): Map<String, String?> {
        return NetworkManager.buildParams().also {
            it["gameId"] = gameInfo.gameId
            it["roomId"] = gameInfo.roomId
        }
    }
}
