package com.evmevik.game.model.status

/**
 * 玩家当前队长模型
 */
data class PlayerCaptainStateModel(
    // 当前队长的id
    val curCaptainUID: String = "",
    val gameId: String = "",
    val timestamp: Long = 0,
    var extData: Map<*, *>? = null
)
