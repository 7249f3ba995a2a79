/*
 * Records a user-info request with GameStat under the current game id. It then returns the
 * userInfo from GameParams as a plain string-keyed map, made by serializing it to JSON with
 * GsonUtils and parsing that JSON back.
 */
package com.evmevik.game.engine.command

import com.evmevik.common.utils.GsonUtils
import com.evmevik.game.GameParams
import com.evmevik.game.GameStat
import com.evmevik.game.Logger

class CommandGetUserInfos(
    private var params: GameParams
) : Command {
    companion object {
        const val NAME = "getUserInfos"
    }
    private val TAG = CommandGetUserInfos::class.java.simpleName


    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:$params")
        // this.params is the constructor's GameParams; the bare params is the request map, which
        // is only logged.
        GameStat.track(
            "fl_game_get_user_info", "cocos",
            this.params.gameInfo.gameId
        )
        val json = GsonUtils.toJson(this.params.userInfo)
        return parseUserInfos(json)
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseUserInfos(json: String): Map<String, Any?> {
        try {
            return GsonUtils.parseMap(
                json, String::class.java,
                Any::class.java
            ) as Map<String, Any?>
        } catch (e: Exception) {
            // A failed parse gives the caller an empty map instead of an exception.
            return mapOf()
        }
    }

    override fun name() = NAME
}
