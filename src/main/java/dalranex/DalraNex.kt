/*
 * Turns each game action into a named command with a parameter map, and forwards it with the
 * caller's optional callback to the GameSession given at construction. Every override builds its
 * own fresh HashMap and calls sendCommand, which only delegates, so the session alone decides how
 * commands travel and when callbacks fire. Booleans are sent as 1 or 0. joinGame is the only
 * action whose fields are nested under a "data" key.
 */
package dalranex

import com.evmevik.game.GameController
import com.evmevik.game.GameSession
import com.evmevik.game.model.action.JoinGameParams
import com.evmevik.game.model.action.ReadyGameParams
import com.evmevik.game.model.bridge.CallBackEntity
import java.util.HashMap

class DalraNex(private val gameManager: GameSession) :
    GameController {
    override fun startGame(callback: ((CallBackEntity?) -> Unit)?) {
        val action = "startGame"
        val parameters = HashMap<String, Any>()
        sendCommand(action, parameters, callback)
    }

    override fun setGameSoundStatus(
        enable: Boolean,
        callback: ((CallBackEntity?) -> Unit)?
    ) {
        val action = "setGameSoundStatus"
        val parameters = hashMapOf<String, Any>(
            "soundStatus" to if (enable) 1 else 0
        )
        sendCommand(action, parameters, callback)
    }

    override fun joinGame(params: JoinGameParams, callback: ((CallBackEntity?) -> Unit)?) {
        val action = "joinGame"
        val parameters = HashMap<String, Any>()
        // A null seat index or team id is left out of the map rather than sent as a value.
        params.seatIndex?.let { parameters["seatIndex"] = it }
        params.teamId?.let { parameters["teamId"] = it }
        params.extMap?.let {
            if (it.isNotEmpty()) {
                // Extra entries are copied after seatIndex and teamId, so an extMap key with
                // either name overwrites it. A null or empty extMap adds nothing.
                for ((k, v) in it) {
                    parameters[k] = v
                }
            }
        }

        // For example, seatIndex 2 with no team and no extras is sent as {data: {seatIndex: 2}}.
        sendCommand(action, hashMapOf("data" to parameters), callback)
    }

    override fun readyGame(
        params: ReadyGameParams,
        callback: ((CallBackEntity?) -> Unit)?
    ) {
        val action = "readyGame"
        val parameters = HashMap<String, Any>().apply {
            put("isReady", if (params.isReady) 1 else 0)
        }

        sendCommand(action, parameters, callback)
    }

    override fun leaveGame(callback: ((CallBackEntity?) -> Unit)?) {
        val action = "leaveGame"
        val parameters = HashMap<String, Any>()
        sendCommand(action, parameters, callback)
    }

    fun sendCommand(
        action: String,
        parameters: HashMap<String, Any>,
        callback: ((CallBackEntity?) -> Unit)?
    ) {
        gameManager.sendCommand(action, parameters, callback)
    }
}
