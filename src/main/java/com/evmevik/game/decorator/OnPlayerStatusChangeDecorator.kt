/*
 * Maps raw player status callbacks to typed models and per-status hooks, reading values straight
 * from the map with no JSON step. The shared gameId, timestamp and data values are read once and
 * passed to every branch, while status-specific keys are read inside each branch. Each default
 * hook only logs. onPlayerStatusChanged is final, so subclasses override the hooks rather than the
 * parsing.
 */
package com.evmevik.game.decorator

import com.evmevik.game.Logger
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.model.status.PlayerCaptainStateModel
import com.evmevik.game.model.status.PlayerJoinStateModel
import com.evmevik.game.model.status.PlayerLeaveStateModel
import com.evmevik.game.model.status.PlayerReadyStateModel

abstract class OnPlayerStatusChangeDecorator : OnPlayerStatusChangeListener {
    final override fun onPlayerStatusChanged(status: String, params: Map<String, Any>) {
        val gameId = params["gameId"] as? String ?: ""
        // Safe casts with defaults keep a missing or differently typed entry from throwing. Only a
        // Long is accepted, so a timestamp sent as Int 5 or Double 5.0 becomes 0L, and a
        // non-String gameId becomes an empty string.
        val timestamp = params["timestamp"] as? Long ?: 0L
        @Suppress("UNCHECKED_CAST")
        val data = params["data"] as? Map<String, Any>
        when (status) {
            "status_player_in" -> {
                val uid = params["uid"] as? String ?: ""
                // Seat and team stay null when they are absent or not a Long, so the join model
                // must accept a missing position.
                val seatIndex = (params["seatIndex"] as? Long)?.toInt()
                val teamId = (params["teamId"] as? Long)?.toInt()
                onPlayerIn(PlayerJoinStateModel(uid, gameId, seatIndex, teamId, timestamp, data))
            }

            "status_player_leave" -> {
                val uid = params["uid"] as? String ?: ""
                onPlayerLeave(PlayerLeaveStateModel(uid, gameId, timestamp, data))
            }

            "status_player_ready" -> {
                val uid = params["uid"] as? String ?: ""
                // Readiness is a numeric flag. Long 1 gives true, while 0, 2, a missing key or a
                // Boolean true all give false.
                val isReady = (params["isReady"] as? Long)?.toInt() ?: 0
                onPlayerReady(
                    PlayerReadyStateModel(
                        uid, gameId, isReady == 1, timestamp, data
                    )
                )
            }

            "status_player_captain" -> {
                val curCaptainUID = params["curCaptainUID"] as? String ?: ""
                onPlayerCaptain(PlayerCaptainStateModel(curCaptainUID, gameId, timestamp, data))
            }
            else -> {
                // Unknown statuses still receive the shared values already parsed above.
                onPlayerOther(status, gameId, timestamp, data)
            }
        }
    }


    open fun onPlayerIn(params: PlayerJoinStateModel) {
        Logger.i("OnPlayerStatusChange", "onStatusPlayerIn")
    }

    open fun onPlayerLeave(params: PlayerLeaveStateModel) {
        Logger.i("OnPlayerStatusChange", "onStatusPlayerLeave")
    }

    open fun onPlayerReady(params: PlayerReadyStateModel) {
        Logger.i("OnPlayerStatusChange", "onStatusPlayerReady")
    }

    open fun onPlayerCaptain(params: PlayerCaptainStateModel) {
        Logger.i("OnPlayerStatusChange", "onStatusPlayerCaptain")
    }

    open fun onPlayerOther(
        status: String, gameId: String, timestamp: Long, data: Map<*, *>?
    ) {
        Logger.i(
            "OnPlayerStatusChange",
            "onStatusPlayerOther run status:$status, gameId:$gameId, timestamp:$timestamp"
        )
    }

    companion object
}
