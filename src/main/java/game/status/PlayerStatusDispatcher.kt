/*
 * Turns raw player status events into typed models and overridable hooks. onPlayerStatusChanged is
 * final: it reads gameId, timestamp and data from the map once, builds the model for the status
 * string, and calls the matching hook. Unrecognised statuses go to onPlayerOther with those shared
 * fields. Missing or differently typed values fall back to defaults instead of throwing, and each
 * default hook only logs.
 */
package game.status

import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.GameLogger
import com.evmevik.game.model.status.PlayerCaptainStateModel
import com.evmevik.game.model.status.PlayerJoinStateModel
import com.evmevik.game.model.status.PlayerLeaveStateModel
import com.evmevik.game.model.status.PlayerReadyStateModel

/**
 * 用户状态
 *
 */
abstract class PlayerStatusDispatcher : OnPlayerStatusChangeListener {

    /**
     * 用户状态变化分发
     */
    final override fun onPlayerStatusChanged(status: String, params: Map<String, Any>) {
        // Safe cast: a missing or non-String gameId becomes an empty string instead of an error.
        val gameId = params["gameId"] as? String ?: ""

        // Only a boxed Long is accepted; for example, a timestamp that arrives as an Int or a
        // Double fails the cast and becomes 0.
        val timestamp = params["timestamp"] as? Long ?: 0L

        // Null when "data" is absent or not a map; each model receives it unchanged as extData.
        val data = params["data"] as? Map<*, *>

        when (status) {
            "status_player_leave" -> {
                // A missing or non-String uid becomes an empty string here and in the join and
                // ready branches.
                onPlayerLeave(
                    PlayerLeaveStateModel(
                        uid = params["uid"] as? String ?: "",
                        gameId = gameId, timestamp = timestamp, extData = data,
                    )
                )
            }

            "status_player_in" -> {
                // seatIndex and teamId stay null unless the value is a Long; toInt keeps only the
                // low 32 bits, so a value outside the Int range changes.
                onPlayerJoin(
                    PlayerJoinStateModel(
                        uid = params["uid"] as? String ?: "",
                        gameId = gameId,
                        seatIndex = (params["seatIndex"] as? Long)?.toInt(),
                        teamId = (params["teamId"] as? Long)?.toInt(),
                        timestamp = timestamp,
                        extData = data,
                    )
                )
            }

            "status_player_ready" -> {
                // isReady is true only for the Long 1; for example, Long 2, an Int 1, a Boolean
                // true or a missing key all give false.
                onPlayerReady(
                    PlayerReadyStateModel(
                        uid = params["uid"] as? String ?: "",
                        gameId = gameId,
                        isReady = ((params["isReady"] as? Long)?.toInt() ?: 0) == 1,
                        timestamp = timestamp,
                        extData = data,
                    )
                )
            }

            "status_player_captain" -> {
                // The captain event reads curCaptainUID instead of uid, and a missing value
                // defaults to an empty string.
                onPlayerCaptain(
                    PlayerCaptainStateModel(
                        curCaptainUID = params["curCaptainUID"] as? String ?: "",
                        gameId = gameId,
                        timestamp = timestamp,
                        extData = data,
                    )
                )
            }

            else -> {
                // Unknown statuses get no model; the hook receives the shared fields and the raw
                // data map.
                onPlayerOther(
                    status = status,
                    gameId = gameId,
                    timestamp = timestamp,
                    data = data,
                )
            }
        }
    }

    // 离开
    open fun onPlayerLeave(params: PlayerLeaveStateModel) {
        GameLogger.instance.info("OnPlayerStatusChange", "onStatusPlayerLeave")
    }

    // 进入
    open fun onPlayerJoin(params: PlayerJoinStateModel) {
        GameLogger.instance.info("OnPlayerStatusChange", "onStatusPlayerIn")
    }

    // 隊長變化
    open fun onPlayerCaptain(params: PlayerCaptainStateModel) {
        GameLogger.instance.info("OnPlayerStatusChange", "onStatusPlayerCaptain")
    }

    // 准备状态变化
    open fun onPlayerReady(params: PlayerReadyStateModel) {
        GameLogger.instance.info("OnPlayerStatusChange", "onStatusPlayerReady")
    }

    // 其他状态变化
    open fun onPlayerOther(status: String, gameId: String, timestamp: Long, data: Map<*, *>?) {
        GameLogger.instance.info(
            "OnPlayerStatusChange",
            "onStatusPlayerOther run status:$status, gameId:$gameId, timestamp:$timestamp"
        )
    }
}
