/*
 * Bundles a game status code, message, game id, timestamp and optional data map.
 */
package com.evmevik.game.model.status

data class GameStatusParams(
    val code: Int,
    val msg: String,
    val gameId: String,
    val timestamp: Long,
    val data: Map<String, Any>?
)
