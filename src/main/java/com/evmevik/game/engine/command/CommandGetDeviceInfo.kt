/*
 * Answers a device-info request with the map read from NetworkManager.params, after writing the
 * game and room ids from the constructor's GameParams into it. The request's own parameters are
 * only logged.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameParams
import com.evmevik.game.Logger
import com.evmevik.nettier.NetworkManager

class CommandGetDeviceInfo(
    private var params: GameParams
) : Command {
    companion object {
        const val NAME = "getDeviceInfo"
    }

    private val TAG = CommandGetDeviceInfo::class.java.simpleName

    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:$params")
        return buildDeviceInfo()
    }

    private fun buildDeviceInfo(): Map<String, String?> {
        val map = NetworkManager.params
        // Any gameId or roomId already in that map is overwritten by these two assignments.
        map["gameId"] = params.gameInfo.gameId
        map["roomId"] = params.gameInfo.roomId
        return map
    }

    override fun name() = NAME
}
