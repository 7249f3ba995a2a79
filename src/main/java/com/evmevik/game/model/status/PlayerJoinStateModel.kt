package com.evmevik.game.model.status

/**
 * 玩家加入房间model
 */
data class PlayerJoinStateModel(
    val uid: String = "",
    val gameId: String = "",
    val seatIndex: Int? = 0,
    val teamId: Int? = 0,
    val timestamp: Long = 0,
    var extData: Map<*, *>? = null
)
