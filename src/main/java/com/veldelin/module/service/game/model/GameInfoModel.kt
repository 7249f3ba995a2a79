/*
 * Holds the room and game details that GameManager hands to loadMG when it opens a game.
 */
package com.veldelin.module.service.game.model

data class GameInfoModel(
    val roomId: String,         //房间ID
    val gameId: String,         //游戏ID
    val uid: String,
    val code: String,
    val lan: String, //游戏使用的语言
    val gameMode: Int?, //游戏模式
    val hideFaqBtn: Boolean?, //是否隐藏Faq按钮
)
