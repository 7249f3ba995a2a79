/*
 * Turns raw game status events into typed callbacks for subclasses. onStatusChanged is final: it
 * converts the untyped parameter map into a GameStatusParams and then picks one hook by the status
 * string, sending unknown strings to onGameOtherStatus with the status kept. Each hook's default
 * only logs, so a subclass overrides just the events it cares about.
 */
package game.status

import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.common.utils.JsonUtils
import com.evmevik.game.GameLogger
import com.evmevik.game.model.status.GameSoundModel
import com.evmevik.game.model.status.GameStatusParams

/**
 * 游戏状态
 *
 */
abstract class GameStatusDispatcher : OnGameStatusChangeListener {
    /**
     * 游戏状态变化分发
     */
    final override fun onStatusChanged(status: String, params: Map<String, Any>) {
        // Writing the map to JSON and parsing it back lets JsonUtils fill the GameStatusParams
        // fields in one step, rather than casting each value by hand.
        val runParams = JsonUtils.fromJson(
            JsonUtils.toJson(params),
            GameStatusParams::class.java,
        )

        when (status) {
            "status_game_init" -> {
                onGameInit(runParams)
            }

            "status_game_wait" -> {
                onGameWait(runParams)
            }

            "status_game_ready" -> {
                onGameReady(runParams)
            }

            "status_game_start" -> {
                onGameStart(runParams)
            }

            "status_game_settle" -> {
                onGameSettle(runParams)
            }

            "status_game_audio" -> {
                // Audio events must carry data holding a String "type" and a Double "volume"; if
                // data is null, a key is missing or a value has another type, these hard casts
                // throw before onGameAudioVolume is reached.
                val type = runParams.data?.get("type") as String
                val volume = runParams.data?.get("volume") as Double

                onGameAudioVolume(type, volume, runParams)
            }

            "status_game_error" -> {
                onGameError(runParams)
            }

            else -> {
                // The raw status string is passed on, so a subclass can handle statuses not listed
                // above.
                onGameOtherStatus(status, runParams)
            }
        }
    }

    open fun onGameStart(params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusStart")
    }

    open fun onGameSettle(params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusSettle")
    }

    open fun onGameWait(params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusWait")
    }

    open fun onGameReady(params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusReady")
    }

    open fun onGameInit(params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusInit run params:$params")
    }

    /**
     * Comes straight from the listener interface and is not routed through onStatusChanged; the
     * default only logs the sound model.
     */
    override fun onSoundChanged(sound: GameSoundModel) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusAudioPlay\n run params:$sound")
    }

    open fun onGameAudioVolume(type: String, volume: Double, params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusSettle run params:$params")
    }

    open fun onGameError(params: GameStatusParams) {
        GameLogger.instance.warn("OnGameStatusChange", "onGameStatusError run params:$params")
    }

    open fun onGameOtherStatus(status: String, params: GameStatusParams) {
        GameLogger.instance.info("OnGameStatusChange", "onGameStatusOther run status:$status ")
    }
}
