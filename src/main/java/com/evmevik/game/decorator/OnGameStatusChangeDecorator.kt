/*
 * Turns raw game status callbacks into typed hooks. The incoming map is round-tripped through JSON
 * into a GameStatusParams, and the status string then picks one open method. Each default hook
 * only logs, so subclasses override just the statuses they need. onStatusChanged is final, so the
 * conversion and dispatch always run before any hook. Sound changes arrive on a separate callback
 * that is only logged.
 */
package com.evmevik.game.decorator

import com.evmevik.common.utils.GsonUtils
import com.evmevik.game.Logger
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.model.status.GameSoundModel
import com.evmevik.game.model.status.GameStatusParams

abstract class OnGameStatusChangeDecorator : OnGameStatusChangeListener {

    /**
     * Unrecognised status strings are not dropped; they reach onGameStatusOther along with the
     * parsed params.
     */
    final override fun onStatusChanged(status: String, params: Map<String, Any>) {
        // Serialising the map and parsing it again lets Gson fill the typed GameStatusParams from
        // loosely typed values. From here on, the local below shadows the raw map parameter.
        val jsonString = GsonUtils.toJson(params)
        val params = GsonUtils.fromJson(jsonString, GameStatusParams::class.java)
        when (status) {
            "status_game_init" -> onGameStatusInit(params)
            "status_game_wait" -> onGameStatusWait(params)
            "status_game_ready" -> onGameStatusReady(params)
            "status_game_start" -> onGameStatusStart(params)
            "status_game_error" -> onGameStatusError(params)
            "status_game_settle" -> onGameStatusSettle(params)
            "status_game_audio" -> {
                // The audio status requires data to hold a String "type" and a Double "volume". A
                // null data map, a missing key or any other value type makes these casts throw
                // before the hook is called.
                val type = params.data?.get("type") as String
                val volume = params.data!!["volume"] as Double
                onGameStatusAudio(type, volume, params)
            }

            else -> onGameStatusOther(status, params)
        }
    }

    override fun onSoundChanged(sound: GameSoundModel) {
        Logger.i("OnGameStatusChange", "onGameStatusAudioPlay\n run params:${sound}")
    }

    open fun onGameStatusInit(params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusInit run params:$params")
    }

    open fun onGameStatusWait(params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusWait")
    }

    open fun onGameStatusReady(params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusReady")
    }

    open fun onGameStatusStart(params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusStart")
    }

    open fun onGameStatusError(params: GameStatusParams) {
        Logger.w("OnGameStatusChange", "onGameStatusError run params:$params")
    }

    /**
     * 本局结束
     */
    open fun onGameStatusSettle(params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusSettle")
    }

    /**
     * 系统音频事件，（根据业务需要可选）
     */
    open fun onGameStatusAudio(type: String, volume: Double, params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusSettle run params:$params")
    }

    /**
     * 其他状态
     */
    open fun onGameStatusOther(status: String, params: GameStatusParams) {
        Logger.i("OnGameStatusChange", "onGameStatusOther run status:$status ")
    }

    companion object
}
