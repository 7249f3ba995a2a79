/*
 * Answers the mini-game device-info command with the network layer's common parameters plus this
 * game's gameId and roomId; incoming parameters are only logged.
 */
package game.command

import com.evmevik.game.GameInfo
import com.evmevik.game.GameLogger
import com.evmevik.game.engine.command.Command
import com.evmevik.nettier.NetworkManager

class DeviceInfoCommand(private var params: GameInfo) : Command {

    companion object {
        const val commandName = "getDeviceInfoWithMiniGame"
    }

    private val tag = this::class.java.simpleName


    /**
     * Adds both ids to the map returned by buildParams, replacing any entries already stored under
     * those keys.
     */
    private fun buildDeviceInfo(): Map<String, String?> =
        NetworkManager.buildParams().apply {
            put("gameId", params.gameId)
            put("roomId", params.roomId)
        }

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        GameLogger.debug(tag, "parameters:$parameters")
        return buildDeviceInfo()
    }

    override fun name(): String {
        return commandName
    }
}
