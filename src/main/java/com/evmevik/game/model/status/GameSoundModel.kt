package com.evmevik.game.model.status

/**
 * 游戏声音播放参数
 */
data class GameSoundModel(val soundUrl: String, val filePath: String?, val times: Int, var extData: Map<*, *>? = null)
