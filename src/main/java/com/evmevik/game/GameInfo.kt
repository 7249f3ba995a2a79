package com.evmevik.game

/**
 * gameId: 游戏标识。
 * data: 一个 Map 集合，用于传递可选的补充信息。
 */
data class GameInfo(
    var gameId: String,
    var roomId: String = "",
    val data: Map<String, Any?>? = emptyMap(),
)
