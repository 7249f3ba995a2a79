/*
 * Funnels game stats into report, which logs each event and sends it through StatFacade. Each
 * event carries type, tag_id set to the game id, a fixed cver and the extra params. The other
 * methods only build the params map or the type string.
 */
package com.evmevik.game

import com.evmevik.game.GameLogger
import app.stat.StatFacade

object GameStatLogger {
    fun logEngineEvent(
        action: String,
        type: SocialGameClient.EngineType,
        gameId: String,
        vararg logParams: Pair<String, String>
    ) {
        val params = mapOf(*logParams)
        val typeStr = engineTypeName(type)
        report(action, typeStr, gameId, params)
    }

    fun logEvent(
        action: String,
        type: String,
        gameId: String,
        vararg logParams: Pair<String, String>
    ) {
        val params = mapOf(*logParams)
        report(action, type, gameId, params)
    }

    fun logSimpleEvent(
        action: String,
        type: String,
        gameId: String,
    ) {
        val params = mapOf<String, String>()
        report(action, type, gameId, params)
    }

    fun report(
        action: String,
        type: String,
        gameId: String,
        params: Map<String, String>
    ) {
        // An empty action is dropped with no log and no send.
        if (action.isEmpty()) {
            return
        }
        GameLogger.info("GameStat", "action -> $action type -> $type gameId -> $gameId params -> $params")
        StatFacade.fetchStat(action).put("type", type).put("tag_id", gameId).put("cver", "1.4.9").putAll(params).send();
    }

    fun engineTypeName(type: SocialGameClient.EngineType): String {
        // Every type other than WEB, NATIVE included, maps to cocos.
        return if (type == SocialGameClient.EngineType.WEB) "web" else "cocos"
    }
}
