/*
 * Answers the getUserInfos command by recording a stat event, then turning the context's user info
 * into a string-keyed map through a JSON round trip.
 */
package com.evmevik.game.engine.command

import com.evmevik.common.utils.JsonUtils
import com.evmevik.game.GameContext
import com.evmevik.game.GameLogger
import com.evmevik.game.GameStatLogger

class GetUserInfosCommand(private var params: GameContext) : Command {

    private val tag: String = GetUserInfosCommand::class.java.simpleName
    override fun name(): String = COMMAND_NAME

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *> {
        GameLogger.instance.debug(tag, "parameters:$parameters")
        GameStatLogger.logSimpleEvent(
            "fl_game_get_user_info",
            "cocos",
            params.info.gameId
        )
        // The user info is serialized to JSON and parsed straight back, which gives a plain map
        // instead of the object itself.
        return parseUserInfos(JsonUtils.toJson(params.userInfo))
    }

    // 获取玩家信息
    @Suppress("UNCHECKED_CAST")
    fun parseUserInfos(json: String): Map<String, Any> {
        // Any exception while parsing yields an empty map instead of failing the command.
        return try {
            JsonUtils.parseMap(json, String::class.java, Any::class.java)
        } catch (ex: Exception) {
            emptyMap()
        }
    }

    companion object {
        const val COMMAND_NAME = "getUserInfos"
    }
}
