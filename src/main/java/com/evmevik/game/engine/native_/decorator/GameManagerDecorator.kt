/*
 * Translates typed game actions into named commands with string-keyed parameter maps and forwards
 * each one, with its optional callback, to the wrapped IGameManager through sendCommand. No state
 * is kept between calls, because every method builds a fresh map. Boolean flags are sent as the
 * integers 1 or 0. Join parameters are nested under a "data" key, while the other commands send
 * flat maps.
 */
package com.evmevik.game.engine.native_.decorator

import com.evmevik.game.IGameDecorator
import com.evmevik.game.IGameManager
import com.evmevik.game.model.action.JoinGameParams
import com.evmevik.game.model.action.ReadyGameParams
import com.evmevik.game.model.bridge.CallBackEntity

class GameManagerDecorator(val gameManager: IGameManager) : IGameDecorator {
    override fun queryGameStatus(callback: ((CallBackEntity) -> Unit)?) {
        sendCommand("queryGameStatus",
                HashMap(), callback)
    }

    override fun joinGame(params: JoinGameParams, callback: ((CallBackEntity) -> Unit)?) {
        sendCommand(
            "joinGame",
            hashMapOf<String, Any>(
                "data" to HashMap<String, Any>().apply {
                    params.seatIndex?.let {
                        put(
                            "seatIndex", it
                        )
                    }
                    params.seatIndex?.let { put("teamId", it) }
                    // Entries of extMap are copied after the seat keys, so an extMap key named
                    // seatIndex or teamId overwrites them; an empty or null extMap adds nothing.
                    params.extMap?.run {
                        if (isEmpty()) {
                            null
                        } else {
                            this
                        }
                    }
                        ?.forEach {
                            put(it.key, it.value)
                        }
                }
            ),
            callback
        )
    }

    override fun setGameSoundStatus(enabled: Boolean, callback: ((CallBackEntity) -> Unit)?) {
        sendCommand(
            "setGameSoundStatus",
            hashMapOf<String, Any>(
                "soundStatus" to (if (enabled) 1 else 0)
            ),
            callback
        )
    }

    override fun exitGame(callback: ((CallBackEntity) -> Unit)?) {
        sendCommand("startGame", HashMap(), callback)
    }

    override fun readyGame(params: ReadyGameParams, callback: ((CallBackEntity) -> Unit)?) {
        sendCommand(
            "readyGame", HashMap<String, Any>().apply {
                put(
                    "isReady",
                    if (params.isReady) 1 else 0
                )
            }, callback
        )
    }

    /**
     * This is the single exit point for every command, and it passes the callback through
     * unchanged, possibly null.
     */
    fun sendCommand(
        command: String,
        parameters: HashMap<String, Any>,
        callback: ((CallBackEntity) -> Unit)?
    ) {
        gameManager.sendGameEvent(command, parameters, callback)
    }
}
