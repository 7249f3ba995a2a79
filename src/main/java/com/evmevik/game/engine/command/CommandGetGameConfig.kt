/*
 * Returns the configMap of the GameParams given at construction. The request's parameters are
 * logged but otherwise ignored.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameParams
import com.evmevik.game.Logger

class CommandGetGameConfig(
    private var params: GameParams
) : Command {
    companion object {
        const val NAME = "getGameConfig"
    }

    private val TAG = CommandGetGameConfig::class.java.simpleName

    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:$params")
        return buildConfigMap()
    }

    private fun buildConfigMap(): Map<String, Any?> {
        // With no gameConfig, or a null configMap, the reply is an empty map, not null.
        return params.gameConfig?.configMap ?: mapOf()
    }

    override fun name() = NAME

}
