/*
 * Sends game statistics events. Every public method funnels into report(), which drops empty
 * actions, logs the event and submits it through StatisticsProxy. Each event carries a type, a
 * tag_id holding the game id, a fixed client version and any extra key/value pairs.
 */
package com.evmevik.game

import com.evmevik.common.stat.StatisticsProxy

/**
 * 记录统计
 */
object GameStat {

    /**
     * Any engine type other than WEB is reported as "cocos".
     */
    fun engineName(type: SocialGameClient.EngineType) = if (type == SocialGameClient.EngineType.WEB) "web" else "cocos"


    fun trackWithEngine(
        action: String,
        type: SocialGameClient.EngineType,
        gameId: String,
        vararg logParams: Pair<String, String>
    ) {
        // toMap keeps the last value when the same key appears twice, e.g. ("a","1"),("a","2")
        // gives a=2.
        report(action, engineName(type), gameId, logParams.toMap())
    }

    fun track(
        action: String,
        type: String,
        gameId: String
    ) = report(action, type, gameId, mapOf())

    fun trackWithParams(
        action: String,
        type: String,
        gameId: String,
        vararg logParams: Pair<String, String>
    ) = report(action, type, gameId, logParams.toMap())

    private fun report(
        action: String,
        type: String,
        gameId: String,
        params: Map<String, String> = mapOf()
    ) {

        // Returns before logging, so an empty action leaves no trace at all.
        if (action.isEmpty()) return

        Logger.i(
            "GameStat",
            "action -> $action type -> $type gameId -> $gameId params -> $params"
        )
        StatisticsProxy
            .getStatReporter(action)
            .addParam("type", type)
            .addParam("tag_id", gameId)
            .addParam("cver", "1.4.5")
            .putAll(params)
            .commit()
    }
}
