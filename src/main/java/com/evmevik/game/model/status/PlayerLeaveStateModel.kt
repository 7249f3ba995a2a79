package com.evmevik.game.model.status

/**
 * 玩家离开房间model
 */
data class PlayerLeaveStateModel(
    val uid: String = "",
    val gameId: String = "",
    val timestamp: Long = 0,
    var extData: Map<*, *>? = null
)
